/*
 * Test screen with one button that opens BoutiqueJarActivity. The click handler packs a channel
 * code and product id, both "1", plus the resource ids of the layouts, views and images that
 * activity should use, into a Bundle under string keys and starts it.
 */
package com.dorvotro.boutiquejar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class LocationTest extends Activity {
	private Button bt;

	// 跳转到罐子

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.drawable.test);
		bt = (Button) findViewById(R.id.bt);

		// The receiving activity reads these values by the exact key strings used below, so any
		// renamed key must change on both sides.
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LocationTest.this,
						BoutiqueJarActivity.class);

				// 创建Bundle
				Bundle bundle = new Bundle();

				// 传值，渠道号 channelcode， 默认值 “1”
				bundle.putString("channelcode", "1");
				// 产品ID productid，默认值“1”
				bundle.putString("productid", "1");

				// 给Bundle添加资源
				// 主布局
				bundle.putInt("main_layout", R.drawable.boutique_jar);
				System.out.println(R.drawable.boutique_jar);
				// 列表项布局
				bundle.putInt("b_item_layout", R.drawable.b_item);
				// These ids name views inside the list item layout passed just above.
				bundle.putInt("R_id_b_iv_icon", R.id.b_iv_icon);
				bundle.putInt("R_id_b_gamename", R.id.b_gamename);
				bundle.putInt("R_id_b_intro", R.id.b_intro);
				bundle.putInt("R_id_b_downinfo", R.id.b_downinfo);

				bundle.putInt("_gujian", R.id.b_lv_dandantang);
				bundle.putInt("_gujian", R.id.b_lv_gujian);
				bundle.putInt("_dandantang", R.id.b_lv_dandantang);
				bundle.putInt("_fengkuanglaotou", R.id.b_lv_fengkuanglaotou);
				// 图片
				bundle.putInt("_b_imageview", R.id.b_imageview);

				// listview
				bundle.putInt("_b_listview", R.id.b_listview);
				// imagview的头像图片
				bundle.putInt("_b_ic_launcher", R.drawable.ic_launcher);
				// 横幅图片
				bundle.putInt("_b_banner", R.drawable.b_banner);

				// 绑定
				intent.putExtras(bundle);

				// 开启BoutiqueJarActivity
				startActivity(intent);
			}
		});

	}

}

/*
 * Shows a game-promotion screen whose layout and view ids all arrive as int extras in the
 * launching Intent, so the host app supplies every resource. onCreate saves those extras in the
 * "SP" preferences, inflates the layout and, when a network is connected, starts worker threads
 * that fetch one banner game and a game list from URLs built from channelcode and productid.
 * Workers hand their results to the handler by message code; it runs on the main thread, loads the
 * banner image through LoadImageAsyncTask and binds the list through GameAdapter, which hides the
 * three fixed containers. Click listeners on the banner and the containers are set several times
 * from different places, so whichever setOnClickListener call runs last decides what a click
 * opens.
 */
package com.dorvotro.boutiquejar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvotro.domain.Game;
import com.dorvotro.service.GameService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BoutiqueJarActivity extends Activity {
	protected GameService gameservice;      //业务逻辑层对象
	private RelativeLayout chiyudaren;      //容器
	private RelativeLayout gujian;
	private RelativeLayout dandantang;
	private RelativeLayout fengkuanglaotou;

	/**
	 * Assigned by the list worker thread and again by the handler from the message object; null
	 * until a fetch succeeds.
	 */
	private List<Game> games;         //listview的游戏集合

	private ImageView b_imageview;
	private ListView b_listview;

	/**
	 * Message codes that the worker threads send and the handler switches on; ConstantPort holds
	 * the same three values.
	 */
	public static final int GAMEINFO=11;
	public static final int NETTOAST =13;
	public static final int LOADBANNER=14;	

	private GameAdapter gameadapter;            //适配器
	private LayoutInflater mInflater;             //布局填充器

	/**
	 * Shared result slot of getImageFromAssetsFile, so a failed asset open returns whatever bitmap
	 * was decoded before, or null.
	 */
	private Bitmap image = null;
	private Game game;

	/**
	 * Holds the "SP" preferences; the adapter's row clicks read channelcode and productid back
	 * from it.
	 */
	private SharedPreferences sp;

	/**
	 * Each of these is read with Bundle.getInt, which gives 0 when the key is missing.
	 */
	private Integer main_layout;                                  //接收主界面layout
	private Integer b_item_layout,R_id_b_iv_icon ,R_id_b_gamename ,R_id_b_intro ,R_id_b_downinfo ;       //接收item布局
	private Integer _gujian ,_dandantang ,_fengkuanglaotou ;         //接收精品游戏的三个大的容器
	private Integer _b_imageview , _b_listview ;              //接收图标版的imageview和listview
	private Integer _b_ic_launcher ,_b_banner;                      //接收默认图标，默认横幅
	private String channelcode;
	private String productid;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//全屏，竖屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Window features must be requested before setContentView runs below, otherwise the
		// framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);    //去标题
		super.onCreate(savedInstanceState);

		// getExtras returns null when the Intent carries no extras, so the launcher must always
		// pass them.
		Bundle bundle = getIntent().getExtras();
		channelcode = bundle.getString("channelcode");
		productid = bundle.getString("productid");
		main_layout = bundle.getInt("main_layout");
		b_item_layout = bundle.getInt("b_item_layout");
		R_id_b_iv_icon = bundle.getInt("R_id_b_iv_icon");
		R_id_b_gamename = bundle.getInt("R_id_b_gamename");
		R_id_b_intro = bundle.getInt("R_id_b_intro");
		R_id_b_downinfo = bundle.getInt("R_id_b_downinfo");

		_gujian = bundle.getInt("_gujian");
		_dandantang = bundle.getInt("_dandantang");
		_fengkuanglaotou = bundle.getInt("_fengkuanglaotou");

		_b_imageview = bundle.getInt("_b_imageview");
		_b_listview = bundle.getInt("_b_listview");

		_b_ic_launcher = bundle.getInt("_b_ic_launcher");
		_b_banner = bundle.getInt("_b_banner");

		System.out.println("从外界获取的数据是 +"+channelcode +productid);

		sp = getSharedPreferences("SP", Context.MODE_PRIVATE);        //拿到渠道号和游戏内部标识 ，存入SharedPreferences对象

		Editor editor = sp.edit();

		editor.putString("channelcode", channelcode);
		editor.putString("productid", productid);

		editor.putInt("main_layout", main_layout);        //主布局   
		editor.putInt("b_item_layout", b_item_layout);       //listview的item布局

		editor.putInt("R_id_b_gamename", R_id_b_gamename);
		editor.putInt("R_id_b_intro", R_id_b_intro);
		editor.putInt("R_id_b_downinfo", R_id_b_downinfo);

		editor.putInt("_gujian", _gujian);             //精品游戏的区域
		editor.putInt("_dandantang", _dandantang);
		editor.putInt("_fengkuanglaotou", _fengkuanglaotou);

		editor.putInt("_b_imageview", _b_imageview);     //banner版
		editor.putInt("_b_listview", _b_listview);

		editor.putInt("_b_ic_launcher", _b_ic_launcher);        //banner版，没有链接地图显示的图片
		editor.putInt("_b_banner", _b_banner);

		// commit writes synchronously, so the values are stored before any list row can be clicked
		// and read them back.
		editor.commit();

		// main_layout is a layout resource id from the host app; all the view ids below must exist
		// in it or findViewById returns null.
		setContentView(main_layout);
		gujian = (RelativeLayout) findViewById(_gujian);
		System.out.println("这里输出的值是多少");
		System.out.println(_gujian);
		fengkuanglaotou = (RelativeLayout) findViewById (_fengkuanglaotou);
		dandantang = (RelativeLayout) findViewById (_dandantang);

		b_imageview = (ImageView) findViewById(_b_imageview);
		// Provisional banner click; the worker thread or the LOADBANNER case in the handler
		// replaces it later.
		b_imageview.setOnClickListener(new OnClickListener() {			//默认的点击操作
			@Override
			public void onClick(View v) {
				String path =ConstantPort.redirectservlet + game.getDowngameurl() + "?channelcode=" + channelcode +"&productid=" + productid;
				System.out.println("这里有没有数据"+game.getDowngameurl());
				Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
				startActivity(bannerIntent);
			}
		});

		gameservice = new GameService ();
		// Checks connectivity off the main thread, then either requests the banner or installs
		// offline listeners that post NETTOAST.
		new Thread(){
			@Override
			public void run() {
				super.run();
				System.out.println("新建一个线程，判断联网");
				if (isNetworkAvaiable() == true){			//判断网络连接的状态，来执行对应的操作
					System.out.println("联网成功");
					// While online, a banner click opens unnet_banner_path until the handler binds
					// the fetched game's link.
					b_imageview.setOnClickListener (new OnClickListener() {			//默认的点击操作
						@Override
						public void onClick(View v) {
							String path =ConstantPort.unnet_banner_path ;
							Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
							startActivity(bannerIntent);
						}
					});
					// bannerpath ends in "channelcode=", so channelcode "c1" and productid "p1"
					// give bannerpath + "c1&productid=p1".
					String path = ConstantPort.bannerpath + channelcode + "&productid=" + productid;       //生成请求banner的Url
					System.out.println("banner的请求路径为"+path);
					try {
						// If the request or parsing throws, no LOADBANNER message is sent and the
						// banner keeps its current image and listener.
						Game gamebanner = gameservice.getGameFromJson (path);

						System.out.println("gamebanner是否为空");
						System.out.println(gamebanner==null);
						Message msg = new Message();
						msg.obj  = gamebanner;
						msg.what = LOADBANNER;
						// The handler was created on the main thread, so the banner is handled
						// there and not on this worker.
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}										
				}

				else						//网络没有连接上，
				{
					System.out.println("联网失败");
					// Offline, every click only posts NETTOAST; the handler then swaps in the
					// asset banner and shows the toast.
					b_imageview.setOnClickListener (new OnClickListener() {					//默认的点击操作
						@Override
						public void onClick(View v) {
							System.out.println("给banner设置的点击事件");
							Message msg = new Message();
							msg.what=NETTOAST;
							handler.sendMessage(msg);
						}
					});
					gujian.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							System.out.println("给listview设置的点击事件");
							Message msg = new Message ();
							msg.what = NETTOAST ;
							handler.sendMessage (msg);
						}
					});	
					dandantang.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							Message msg = new Message ();
							msg.what = NETTOAST ;
							handler.sendMessage (msg);
						}
					});	
					fengkuanglaotou.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							Message msg = new Message ();
							msg.what = NETTOAST ;
							handler.sendMessage (msg);
						}
					});	
				}

			}
		}.start();

		// Set on the main thread right after the worker starts, so these may replace or be
		// replaced by the worker's offline listeners depending on timing.
		gujian.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Toast.makeText(BoutiqueJarActivity.this, "网络不给力哦~~", Toast.LENGTH_SHORT).show();
				String path = "http://game-server.example:8090/Game/RedirectServlet";
				Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));
				startActivity(bannerIntent);			
			}
		});

		dandantang.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Toast.makeText(BoutiqueJarActivity.this, "网络不给力哦~~", Toast.LENGTH_SHORT).show();
				String path = "http://game-server.example:8090/Game/RedirectServlet";
				Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
				startActivity(bannerIntent);			
			}
		});

		fengkuanglaotou.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Toast.makeText(BoutiqueJarActivity.this, "网络不给力哦~~", Toast.LENGTH_SHORT).show();
				String path = "http://game-server.example:8090/Game/RedirectServlet";
				Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
				startActivity(bannerIntent);			
			}
		});

		b_listview = (ListView) findViewById (_b_listview);                                 //找到对应listview
		mInflater = LayoutInflater.from(BoutiqueJarActivity.this);        //填充item

		System.out.println("这里开启一个新的线程,给listview解析数据");
		// A second, separate connectivity check; the list is only requested when this one passes.
		if(isNetworkAvaiable () == true)                               //首先判断，是否联网
		{	
			System.out.println("判断是否联网，联网新启一个线程，从网络下载listview数据");
			// Points the three containers at fixed detail pages, then fetches the list and always
			// posts GAMEINFO.
			new Thread(){
				@Override
				public void run() {
					super.run();

					gujian.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							String path = ConstantPort.unnet_gujian_path  ;
							Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
							startActivity(bannerIntent);			
						}
					});
					dandantang.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							String path = "http://gtouch.3g.qq.com/gamedetail.action?id=1170645&sid=00" ;
							Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
							startActivity(bannerIntent);			
						}
					});
					fengkuanglaotou.setOnClickListener(new OnClickListener() {		
						@Override
						public void onClick(View v) {
							String path = "http://gtouch.3g.qq.com/gamedetail.action?id=1169977&sid=00" ;
							Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
							startActivity(bannerIntent);			
						}
					});

					// Built like the banner URL: listviewpath + channelcode + "&productid=" +
					// productid.
					String path = ConstantPort.listviewpath + channelcode + "&productid=" + productid;       //生成请求listview的url
					System.out.println("listview请求路径为"+path);
					try {

						System.out.println("接下来发送请求，获取资源，解析数据");
						// On an exception games keeps its previous value, null on first run, and
						// the handler skips binding for null.
						games = gameservice.getGamesFromJson(path);           			
					} catch (Exception e) {
						e.printStackTrace();										
					}
					// Sent even when the fetch failed, carrying whatever games holds.
					Message msg = new Message();
					msg.obj  = games;
					msg.what = GAMEINFO;
					handler.sendMessage(msg);

				}
			}.start();


		}
		else	                                                   //联网失败，不加载listview数据
		{
			System.out.println("联网失败，无法从网络获取listview数据");
		}



	}

	/**
	 * Used by the NETTOAST case: shows the no-network toast and then opens the redirect servlet
	 * page in a browser without any url parameter.
	 */
	protected void showtoast() {
		Toast.makeText(BoutiqueJarActivity.this, "网络不给力哦~~", Toast.LENGTH_SHORT).show();
		String path = "http://game-server.example:8090/Game/RedirectServlet";
		Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
		startActivity(bannerIntent);				
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs on the
	 * UI thread and may touch views.
	 */
	private Handler handler = new Handler(){       //主线程接收子线程的消息，适配数据

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what)
			{
			case GAMEINFO:
				// Unchecked cast; the GAMEINFO sender always puts a List<Game> or null in obj.
				games = (List<Game>) msg.obj ;		
				if (games!=null)
				{
					System.out.println("子线程向主线程发送适配消息");
					listgame (games);
				}
				break;								
			case NETTOAST:
				// Reads b_banner_geezer.png from assets; if it can't be opened, the previously
				// decoded image or null is shown.
				b_imageview.setImageBitmap(getImageFromAssetsFile ("b_banner_geezer.png"));
				showtoast ();
				break;									
			case LOADBANNER:
				Game game = (Game) msg.obj ;                                   //游戏banner获得适配
				String path = game.getImage();	
				System.out.println("主线程，对banner进行图片适配");
				System.out.println("主线程适配图片的地址为："+path);

				//添加默认的点击事件

				b_imageview.setOnClickListener(new OnClickListener() {			//默认的点击操作
					@Override
					public void onClick(View v) {
						// redirectservlet ends in "url=", so downgameurl "d" gives prefix +
						// "d?channelcode=c1&productid=p1".
						String path =ConstantPort.redirectservlet + game.getDowngameurl() + "?channelcode=" + channelcode +"&productid=" + productid;
						System.out.println("这里有没有数据"+game.getDowngameurl());
						Intent bannerIntent = new Intent(Intent.ACTION_VIEW , Uri.parse(path));             //打开浏览器
						startActivity(bannerIntent);
					}
				});

				// Shows the default banner while loading, then the downloaded bitmap, or the
				// default again when the result is null.
				LoadImageAsyncTask task = new LoadImageAsyncTask(new LoadImageAsyncTask.LoadImageCallBack()
				{
					@Override
					public void beforeImageLoad()
					{
						b_imageview.setImageResource(_b_banner);
					}
					@Override
					public void afterImageLoad(Bitmap result)
					{
						if (result!=null)
						{		
							b_imageview.setImageBitmap (result);
						}
						else
						{
							b_imageview.setImageResource(_b_banner);
						}
					}
				});
				task.execute(path);
				break;
			}

		}

	};

	/**
	 * Returns true only when an active network exists and reports connected; no active network
	 * gives null info and false.
	 */
	private boolean isNetworkAvaiable(){             //判断网络连接情况
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}


	/**
	 * INVISIBLE keeps the three containers' space in the layout while the list is shown;
	 * exceptions are printed and dropped.
	 */
	private void listgame (List<Game> games) {

		try{
			System.out.println("主线程开始适配");
			gameadapter = new GameAdapter(BoutiqueJarActivity.this , games);
			gujian.setVisibility(View.INVISIBLE);       //三个容器不显示
			dandantang.setVisibility(View.INVISIBLE);
			fengkuanglaotou.setVisibility(View.INVISIBLE);
			b_listview.setAdapter(gameadapter);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}




	/**
	 * Decodes the named asset into the shared image field and returns that field.
	 */
	private Bitmap getImageFromAssetsFile(String fileName)    //返回图片    
	{
		AssetManager am = getResources().getAssets();        //获得AssetManager对象
		try {
			InputStream is = am.open(fileName);                     //获取输入流
			image = BitmapFactory.decodeStream(is);                  
			is.close();                                           //关闭输入流               
		} catch (IOException e) {
			e.printStackTrace();
		}
		return image;
	}  








	/**
	 * Binds each Game to a row built from b_item_layout using the view ids passed in the Intent.
	 */
	public class GameAdapter extends BaseAdapter {                //适配器
		private List<Game> games;                    //游戏集合

		public GameAdapter(Context context, List<Game> games)
		{
			this.games = games;
		}


		@Override
		public int getCount() {                               //返回数据集总数
			System.out.println(games.size());
			// Dereferences games directly; listgame only creates the adapter with a non-null list.
			return games.size();
		}

		@Override
		public Object getItem(int position) {
			// No item objects or ids are exposed; row clicks are handled by listeners set in
			// getView.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View converView, ViewGroup parent) {    //主体     
			System.out.println("listview 适配前，先判断converView是否为空");
			System.out.println(converView==null);
			// Reuses a recycled row when the ListView supplies one; inflates with no parent only
			// for new rows.
			if (converView == null)                                                                                                                                                                                                                                               
			{
				converView = mInflater.inflate(b_item_layout, null);		//属性填充器                        
			}  
			System.out.println("listview中加载item");
			final ImageView b_iv_icon = (ImageView) converView.findViewById(R_id_b_iv_icon);    //游戏头像
			TextView b_gamename = (TextView) converView.findViewById(R_id_b_gamename);        //游戏标题
			TextView b_intro = (TextView) converView.findViewById(R_id_b_intro);            //简介信息
			TextView b_downinfo = (TextView) converView.findViewById(R_id_b_downinfo);            //点击下载信息

			// The final local is captured by the click listener and the async callbacks below.
			final Game game =  games.get(position);        //获得listview第i项的对象           

			try
			{
				String path = game.getImage(); //获得图片地址
				System.out.println("listview图片的地址是"+path);
				// Keeps the text after the last slash: ".../img/a.png" gives "a.png"; with no
				// slash lastIndexOf is -1 and the whole string is kept.
				String name = path.substring(path.lastIndexOf("/") + 1);
				System.out.println("图片的名字是" + name);                
				// The cached icon is looked up by that name directly in the root of external
				// storage.
				File imageFile = new File(Environment.getExternalStorageDirectory(), name);   //拼装sd卡下既定目录下的图片
				System.out.println("444444444444444444444444444444444给listview适配，图片资源是否存在");
				System.out.println(imageFile.exists());

				// Without a cached file the icon is downloaded asynchronously, with the launcher
				// icon shown meanwhile and on failure.
				if (false == imageFile.exists())
				{
					final String iconpath = game.getImage();          //拿到图片存储路径
					System.out.println("这里执行了异步任务");
					LoadImageAsyncTask task = new LoadImageAsyncTask(new LoadImageAsyncTask.LoadImageCallBack()    //调用载入图片异步线程
					{
						@Override
						public void beforeImageLoad()
						{
							System.out.println("执行异步任务之前");
							System.out.println(_b_ic_launcher);
							b_iv_icon.setImageResource(_b_ic_launcher);    //默认装载的图片，启动之前
							System.out.println("这是给添加默认的图片");
						}
						@Override
						public void afterImageLoad(Bitmap result)
						{
							if (result!=null)
							{                   
								System.out.println("执行异步任务之后");
								b_iv_icon.setImageBitmap(result);	                        //异步下载图片，启动之后   
							}
							else
							{
								b_iv_icon.setImageResource(_b_ic_launcher);   //下载失败，则设置默认图片
							}
						}
					});
					// The file does not exist, so this clears the row's old icon; the launcher icon
					// from beforeImageLoad and then the async result replace it.
					b_iv_icon.setImageURI(Uri.fromFile(imageFile));
					task.execute(iconpath);  
				}

				else
				{
					String imagepath = Uri.fromFile(imageFile) + "";
					imagepath = imagepath.substring(7);
					System.out.println("截取后的图片地址为：" + imagepath);
					BitmapFactory.Options options = new BitmapFactory.Options();
					// BitmapFactory treats a sample size below 1 as 1, so the file decodes at full
					// size.
					options.inSampleSize= 0 ;
					Bitmap bm = BitmapFactory.decodeFile(imagepath,options);
					b_iv_icon.setImageBitmap(bm);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

			b_gamename.setText(game.getGamename());
			b_intro.setText(game.getPromotedesc());
			b_downinfo.setText(game.getPromotedowloaddesc());

			// Set on every bind so a recycled row opens the game now at this position, not the one
			// it showed before.
			converView.setOnClickListener(new OnClickListener()             //点击item，打开下载链接
			{
				@Override
				public void onClick(View view)
				{
					// Falls back to "none" when the preference is missing, which then goes into
					// the query string as is.
					String channelcode = sp.getString("channelcode","none");        //取得渠道号
					String productid = sp.getString("productid", "none") ;
					//启动浏览器
					String path = ConstantPort.redirectservlet + game.getDowngameurl() + "?channelcode=" + channelcode +"&productid=" + productid;
					Intent browserIntent = new Intent( Intent.ACTION_VIEW , Uri.parse(path));
					startActivity(browserIntent);	
				}
			});

			return converView;                                   //返回item布局
		}                                                    


	}

}

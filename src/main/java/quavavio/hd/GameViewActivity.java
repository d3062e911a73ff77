/*
 * Hosts the full-screen game canvas and the in-app purchase flow, and routes the Back key through
 * the game's shared static state. A purchase starts when a message reaches the static handler: it
 * shows a confirmation dialog whose Yes button calls order with a billing id, order hands the
 * matching paycode to the SDK and shows a waiting dialog, and IAPListener later calls
 * jumptoActivity, which applies the reward and dismisses that dialog. onResume and onPause start
 * and pause music and the play state, and the canvas thread starts about one second after
 * onCreate.
 */
package quavavio.hd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.belbezo.shougame.action.Imp.HeroARPG;
import com.belbezo.shougame.action.Imp.Map;
import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.expand.ExpandActivity;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.GameDataInfo;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.ChengJiu;
import com.belbezo.shougame.gamestate.FailGame;
import com.belbezo.shougame.gamestate.Loading;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.UnPlay;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import mm.purchasesdk.Purchase;

public class GameViewActivity extends Activity
{
	
	/**
	 * Created once in onCreate; the delayed start thread and jumptoActivity both use it, so they
	 * rely on onCreate having run.
	 */
	private MyGameCanvas mg;
	// 支付包装类
	public static Purchase purchase;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	/**
	 * The same listener is given to purchase.init and to every purchase.order call, so all billing
	 * results come back to this activity.
	 */
	private IAPListener mListener;
//	等待对话框
	private ProgressDialog mProgressDialog;
	/**
	 * Static so it can be reached without an activity reference; it stays null until onCreate
	 * builds it, and since onCreate runs on the main thread, handleMessage runs there too, where
	 * dialogs may be shown.
	 */
	public static Handler handler;
	/**
	 * Parallel to costShop: textShop[i] describes the purchase that yields costShop[i] coins, e.g.
	 * index 0 pairs its text with 200.
	 */
	public static final String[] textShop = { "花费2元获得200金币","花费4元获得500金币","花费6元获得1000金币","花费10元获得2000金币","花费20元获得5000金币" };
	public static final int[] costShop = { 200, 500, 1000, 2000, 5000 };
	int shopSelIndex = -1;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView, which is why the full-screen setup
		// comes before the canvas is attached.
		if (mg==null) {
			// 设置全屏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			mg = new MyGameCanvas(this, getWindowManager().getDefaultDisplay());
			setContentView(mg);
			
			ExpandActivity.onCreate();
			// Runs before onResume, which reads PoolActivity.isStart and PoolActivity.music.
			PoolActivity.onCreate(this);
			// 初始化IAPHandler、IAPListener和Purchase对象
			IAPHandler iapHandler = new IAPHandler(this);
			mListener = new IAPListener(this, iapHandler);
			purchase = Purchase.getInstance();
			// App info is set before init; each step only prints its exception, so the game still
			// starts if billing setup fails.
			try {

				purchase.setAppInfo(PayThread.getAppID(), PayThread.getAppKEY());// 专属appKey
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			// ////////////////////////初始化purchase////////////////////////
			try {
				purchase.init(this, mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each what value is checked in its own if; the values differ, so one message opens at
			// most one dialog. Dialogs are built on MyGameCanvas.context and are not cancelable,
			// so only Yes or No closes them.
			handler = new Handler() {
				public void handleMessage(android.os.Message msg) {
					System.out.println("hedl 接收到消息");
					// 激活正式版
					if (msg.what == 16) {
						// Full-version prompt: Yes orders billing id 16; No does nothing.
						new AlertDialog.Builder(MyGameCanvas.context)
								.setMessage("激活正式版，需信息费4元，是否确定购买？ ")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												order(
														GameViewActivity.this,
														16);
											}
										})
								.setNegativeButton("否",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).setCancelable(false).show();
					}
					// Shows the same prompt as 16 and orders the same billing id, 16.
					if (msg.what == 256) {
						new AlertDialog.Builder(MyGameCanvas.context)
						.setMessage("激活正式版，需信息费4元，是否确定购买？ ")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										order(
												GameViewActivity.this,
												16);
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								}).setCancelable(false).show();
					}
					// 购买金币
					if (msg.what == 17) {
						// Coin purchase: Yes orders id 17, whose reward in jumptoActivity adds
						// 2000 gold.
						new AlertDialog.Builder(MyGameCanvas.context)
								.setMessage("购买2000金币，需信息费2元，是否确定购买？ ")
								.setPositiveButton("是",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												order(
														GameViewActivity.this,
														17);
											}
										})
								.setNegativeButton("否",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
											}
										}).setCancelable(false).show();
					}
					// Same purchase as 17, with a prompt saying coins are short; it also orders id
					// 17.
					if (msg.what == 272) {
						new AlertDialog.Builder(MyGameCanvas.context)
						.setMessage("金币不足，购买2000金币，需信息费2元，是否确定购买？ ")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										order(
												GameViewActivity.this,
												17);
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
									}
								}).setCancelable(false).show();
					}
					// 复活
					if (msg.what == 18) {
						// Revive offer: only this dialog's No button sets MyGameCanvas.ismove back
						// to true, as the -999 failure case in jumptoActivity does, so declining
						// leaves ismove as a failed payment would.
						new AlertDialog.Builder(MyGameCanvas.context)
						.setMessage("购买复活，需信息费2元，是否确定购买？ ")
						.setPositiveButton("是",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										order(
												GameViewActivity.this,
												18);
									}
								})
						.setNegativeButton("否",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										MyGameCanvas.ismove=true;
									}
								}).setCancelable(false).show();
					}
					super.handleMessage(msg);
				}
			};
			// The thread waits one second before mg.startThread(); if the sleep is interrupted the
			// trace is printed and the canvas thread still starts.
			new Thread() {
				public void run() {
					try {
						sleep(1 * 1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mg.startThread();// 稍微延迟启动
				};
			}.start();// 启动线程
		}
		System.out.println("onCreate");
	}

	private boolean isFist;
	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume, before the music check.
		MyGameCanvas.isCome=true;
		isFist=true;
		// Music restarts only when the game is not paused and PoolActivity.isStart is true; a
		// session that onPause moved to ONPAUSE stays silent until play resumes.
		if(SnakeView.playState!=SnakeView.ONPAUSE&&PoolActivity.isStart){
			PoolActivity.music.start();
		}
		System.out.println("onResume");

	}

	@Override
	protected void onPause() {
		super.onPause();
		isFist=false;
		// Play is paused only in play state, while still playing and with the shop closed; the
		// music pauses in every case.
		if(MyGameCanvas.gameState==GameState.GS_PLAY&&SnakeView.playState==SnakeView.ONPLAY&&!ShopBuy.isOk){ 
			SnakeView.playState=SnakeView.ONPAUSE;
		}
		PoolActivity.music.pause();
		System.out.println("onPause");
	}
	private int count=0;
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// While NPC data is loading and dataCount is nonzero, every key returns false unhandled,
		// so Back cannot change state mid-load.
		if(XuanGuan.isLoadingNPC&&XuanGuan.dataCount!=0){
			return false;//等待数据交互时屏蔽
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 返回
			if(MyGameCanvas.gameState == GameState.GS_PLAY){
				// In play state Back acts only while Loading.isOver is false.
				if(!Loading.isOver){
					if(SnakeView.playState == SnakeView.ONPLAY){
						// With the shop closed, Back pauses the game and its music.
						if(!ShopBuy.isOk){//没有开商店
							PoolActivity.music.pause();
							SnakeView.playState=SnakeView.ONPAUSE;
						}else{//
							// Back steps down one level: with buyType at -1 it closes the shop,
							// releasing its content, setting ismove and saving XuanGuan.data
							// unless Map.isInfinite; otherwise it only resets buyType to -1, so a
							// second Back closes the shop. The same steps repeat in the ONPASS,
							// level-select and other-state branches.
							if(ShopBuy.buyType==-1){// 关闭商店
								ShopBuy.isOk = false;
								ShopBuy.releaseContent();
								MyGameCanvas.ismove=true;
								if(!Map.isInfinite){
									GameData.writeData(MyGameCanvas.context, XuanGuan.data);
								}
							}else{// 降级退出
								ShopBuy.buyType=-1;
							}
						}
					}else if(SnakeView.playState == SnakeView.ONPASS){
						// After a level is passed, Back closes the achievement panel first, but
						// only when the shop is not open; if both are open the shop is handled;
						// with neither open it returns to the main menu.
						if(ChengJiu.isOk||ShopBuy.isOk){
							if(ChengJiu.isOk&&!ShopBuy.isOk){//成就释放资源
								ChengJiu.isRelease =false;
								ChengJiu.isOk = false;
								ChengJiu.killRes();
							}else{
								if(ShopBuy.buyType==-1){// 关闭商店
									ShopBuy.isOk = false;
									ShopBuy.releaseContent();
									MyGameCanvas.ismove=true;
									if(!Map.isInfinite){
										GameData.writeData(MyGameCanvas.context, XuanGuan.data);
									}
								}else{
									ShopBuy.buyType=-1;
								}
							}
						}else{
							// Returning to the main menu resets the menu plan, play state and pass
							// flag and clears UnPlay's loaded data.
							MyGameCanvas.gameState = GameState.GS_MAIN;
							MenuOn.MenuPlan = MenuOn.INIT;
							SnakeView.playState = SnakeView.ONPLAY;
							SnakeView.isOnpass = false;
							UnPlay.isLoading = false;
							UnPlay.cleanInData();
							UnPlay.replace();
						}
					}else if(SnakeView.playState == SnakeView.ONFAIL){//------------------------退出失败
						// Leaving a failed level resets npcCount to 20 and recycles the fail
						// bitmap; nulling it afterwards keeps the recycled bitmap from being used
						// again.
						Map.npcCount = 20;
						MyGameCanvas.gameState = GameState.GS_MAIN;
						MenuOn.MenuPlan = MenuOn.INIT;
						SnakeView.playState = SnakeView.ONPLAY;
						SnakeView.isOnFail = false;
						FailGame.isLoading = false;
						Utils.bitmapRecycle(FailGame.bit);
						FailGame.bit = null;
					}else{// 播放退出暂停
						// Any other play state: Back resumes a paused game.
						if(SnakeView.playState==SnakeView.ONPAUSE){
							SnakeView.playState=SnakeView.ONPLAY;
						}
					}
				}
				
			}else if(MyGameCanvas.gameState == GameState.GS_MAIN){
				// Main menu cycle: the first Back shows the cancel overlay, a second Back hides
				// it, and if isDraw is set without the overlay, Back only clears isDraw.
				if(MenuOn.MenuPlan == MenuOn.INIT){// 主界面
					if(!MyGameCanvas.menuOn.isDraw && !MyGameCanvas.menuOn.isDrawCancle ){
						MyGameCanvas.menuOn.addCancleBit();
						MyGameCanvas.menuOn.isDrawCancle = true;
					}else if(!MyGameCanvas.menuOn.isDraw && MyGameCanvas.menuOn.isDrawCancle){
						MyGameCanvas.menuOn.cancleIndex1=1;
						MyGameCanvas.menuOn.cancleIndex2=7;
						MyGameCanvas.menuOn.SSX=2;
						// SX is assigned -SCREEN_HEIGHT inside the call and that value is the
						// vertical shift, e.g. a 480-pixel screen shifts menuM3 by -480 and leaves
						// SX at -480.
						MyGameCanvas.menuOn.menuM3.preTranslate(0, MyGameCanvas.menuOn.SX=-MyGameCanvas.SCREEN_HEIGHT);
						MyGameCanvas.menuOn.isDrawCancle = false;
						// The overlay bitmap is freed here; the first branch calls addCancleBit
						// again before the overlay is next shown.
						Utils.bitmapRecycle(MyGameCanvas.menuOn.cancleBitmap);
						MyGameCanvas.menuOn.isLoading = false;
					}else if(MyGameCanvas.menuOn.isDraw && !MyGameCanvas.menuOn.isDrawCancle){
						MyGameCanvas.menuOn.isDraw = false;
					}
				}else if(MenuOn.MenuPlan == MenuOn.PASS){// 关卡选择界面
					if(ShopBuy.isOk){// 商店已打开
						if(ShopBuy.buyType==-1){// 关闭商店
							ShopBuy.isOk = false;
							ShopBuy.releaseContent();
							MyGameCanvas.ismove=true;
							if(!Map.isInfinite){
								GameData.writeData(MyGameCanvas.context, XuanGuan.data);
							}
						}else{
							ShopBuy.buyType=-1;
						}
					}else{
						// With the shop closed, Back leaves level select and resets its indices
						// and draw flags.
						MyGameCanvas.menuOn.setBack();
						MyGameCanvas.menuOn.xg.qieKaiIndex=0;
						MyGameCanvas.menuOn.xg.qieGuanIndex=0;
						MyGameCanvas.menuOn.xg.isDrawXg=false;
						XuanGuan.isLoading = false;
					}
				}
			}else{
				// In any other game state Back only closes the shop or steps out of a purchase.
				if(ShopBuy.isOk){
					if(ShopBuy.buyType==-1){// 关闭商店
						ShopBuy.isOk = false;
						ShopBuy.releaseContent();
						MyGameCanvas.ismove=true;
						if(!Map.isInfinite){
							GameData.writeData(MyGameCanvas.context, XuanGuan.data);
						}
					}else{
						ShopBuy.buyType=-1;
					}
				}
			}
			
			// Every Back that passes the loading guard calls PoolActivity.playPool(0); returning
			// false without calling super keeps Activity's default Back, which finishes it, from
			// running.
			PoolActivity.playPool(0);
			return false ;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void showProgressDialog() {
		// The dialog is built once and reused, and shown only if not already visible, so repeated
		// orders don't stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	/** 取消等待对话框 **/
	public void dismissProgressDialog() {
		// Does nothing when no dialog was ever created or it is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
	// ///////////////////////////////////////////////////////////////////////////支付过程///////////////////////////////////////////////////////////////////////////////////////////////
		/**
		 * 调用计费方法并显示等待对话框
		 * 
		 * @param id
		 *            计费点编号
		 */
		public void order(Context context, int id) {
			try {

				// id selects the paycode via PayThread.getPayCode; the waiting dialog is shown
				// whether or not order threw, and jumptoActivity dismisses it when the listener
				// reports.
				purchase.order(context, PayThread.getPayCode(id), mListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
			showProgressDialog();
		}

		/** 根据计费状况跳转 **/
		public void jumptoActivity(int status) {
			// status is a pay index from PayThread.getPayIndex, or -999 when billing failed; the
			// default case does nothing beyond the final dismiss.
			switch (status) {
			case 16:
			case 256:
				// 解锁
				Toast.makeText(mg.getContext(), "解锁成功", Toast.LENGTH_SHORT)
						.show();
				UnPlay.goNextLv();
				// Persists the unlock under key "unlock" in the CunChu preferences file, so it
				// survives restarts.
				CunChu.setPreference(MyGameCanvas.context,"unlock",567);
				break;
			case 17:
			case 272:
				// 金币
				Toast.makeText(mg.getContext(), "获取成功", Toast.LENGTH_SHORT).show();
				// Gold is added in memory, then the saved record is reread and only its gold
				// overwritten, so other saved fields keep their stored values; e.g. 350 gold
				// becomes 2350 both in memory and on disk.
				XuanGuan.data.gold = XuanGuan.data.gold + 2000;
				GameDataInfo temData = GameData.readData(MyGameCanvas.context);
				temData.gold = XuanGuan.data.gold;
				GameData.writeData(MyGameCanvas.context, temData);
				break;
			case 18:
				// 复活
				Toast.makeText(mg.getContext(), "复活成功", Toast.LENGTH_SHORT).show();
				MyGameCanvas.ismove=true;
				// Revive restores HP to its maximum, clears both the fail and death flags, then
				// calls setReplce on the hero.
				HeroData.heroHp = HeroData.heroHpMax;
				HeroARPG.isFail = false;
				((HeroARPG)MyGameCanvas.sv.arpg).isDie=false;
				MyGameCanvas.sv.arpg.setReplce();
				break;
			case -999:
				// Failed billing only sets MyGameCanvas.ismove back to true.
				if(!MyGameCanvas.ismove){
					MyGameCanvas.ismove=true;
				}
				break;
			default:
				break;
			}
			// Runs for every status, closing the dialog opened in order.
			dismissProgressDialog();
		}
}

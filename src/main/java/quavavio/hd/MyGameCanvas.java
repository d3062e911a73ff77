/*
 * Runs a SurfaceView game screen on two threads. The render thread, started by startThread,
 * repeatedly locks the surface, clears it to black and draws whatever gameState selects. The logic
 * thread thDeal, launched from the logo screen, advances the same state about once per SLEEP_TIME
 * milliseconds. Touch events on the UI thread are routed by gameState to the logo, menu or snake
 * view objects. gameState, ismove and the view objects are static and shared by all three threads.
 * clearResource stops both loops, releases the views, finishes the activity and exits the process.
 */
package quavavio.hd;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.belbezo.shougame.action.Imp.ShopBuy;
import com.belbezo.shougame.gamestate.Menu;
import com.belbezo.shougame.gamestate.MenuOn;
import com.belbezo.shougame.gamestate.PianTou;

/**
 * 显示游戏内容
 * 
 */
public class MyGameCanvas extends SurfaceView implements Runnable,
		SurfaceHolder.Callback {
	/**
	 * Render thread; it is created in the constructor but only started by startThread.
	 */
	private Thread thread;
	/**
	 * Loop condition for both the render and logic threads; dealExitGame clears it to stop them.
	 */
	private volatile boolean isRunning;
	/**
	 * Current screen as a GameState constant, read by paint, lister and thDeal and writable from
	 * other classes through this public static.
	 */
	public static volatile byte gameState;
	private static boolean isFist;
	/**
	 * Gate for logic updates: thDeal calls the per-state deal methods only while this is true, and
	 * drawLogo checks it so that it starts thDeal once.
	 */
	public static volatile boolean ismove = false;
	PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	public static MenuOn menuOn;
	public static SnakeView sv;
	public static Menu mn;
	public static int SCREEN_WIDTH, SCREEN_HEIGHT;
	public static Activity context;
	public static volatile boolean isPause = false;

	/**
	 * Makes the render loop sleep on its first pass only; after that, frames are drawn back to
	 * back.
	 */
	public static boolean isCome = true;
	public static int SLEEP_TIME = 1000;
	private PianTou pianTou;

	/**
	 * The activity is stored in the static context before init runs, because init builds Menu from
	 * it.
	 */
	public MyGameCanvas(Activity context, Display d) {
		super(context);
		setKeepScreenOn(true);
		MyGameCanvas.context = context;
		thread = new Thread(this);
		init(d);
	}

	/** ***********初始化游戏信息************* */

	public void init(Display d) {
		// The holder must be set before startThread, since draw locks every canvas through it.
		holder = getHolder();
		holder.addCallback(this);
		SCREEN_WIDTH = d.getWidth();
		SCREEN_HEIGHT = d.getHeight();
		pianTou = new PianTou();
		mn = new Menu(context);
	}

	/** **********开启绘制线程,进入LOGO状态 */
	public void startThread() {
		isRunning = true;
		gameState = GameState.GS_LOGO;
		thread.start();
	}

	// 按游戏状态绘制画面
	protected void paint(Canvas canvas) {
		switch (gameState) {
		case GameState.GS_INIT:
			drawInit(canvas);
			break;
		case GameState.GS_LOGO:
			drawLogo(canvas);
			break;
		case GameState.GS_MAIN:
			drawMain(canvas);
			break;
		case GameState.GS_PLAY:
			drawPlay(canvas);
			break;
		case GameState.GS_EXITGAME:
			drawExitGame(canvas);
			break;
		case GameState.GS_PAUSE:
			drawPause(canvas);
			break;
		case GameState.GS_GAMEOVER:
			drawGameOver(canvas);
			break;
		}
	}

	/** **************绘画函数进来,刷屏函数************************ */

	public void run() {
		while (isRunning) {
			long startTime = System.currentTimeMillis();
			// SleepTime is measured right after startTime, so it comes out at about 30 ms.
			long SleepTime = 30
					- (System.currentTimeMillis() - startTime);
			if (isCome) {
				isCome = false;
				sleep(SleepTime);
			}
			draw();
		}
	}

	public void sleep(long SleepTime) {
		try {
			Thread.sleep(SleepTime);
		} catch (InterruptedException e) {
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}

	// 手指触动事件,异常一律忽略

	public boolean onTouchEvent(MotionEvent event) {
		try {
			lister(event);
		} catch (Exception exception) {

		}
		// Returning true claims every touch event, even when the handler threw.
		return true;
	}

	public void lister(MotionEvent event) {
		switch (gameState) {
		case GameState.GS_LOGO:
			if (pianTou != null) {
				pianTou.onTouchEventDown(event);
			}
			break;
		case GameState.GS_MAIN:
			if (menuOn != null) {
				menuOn.onTouchEventDown(event);
			}
			break;
		case GameState.GS_PLAY:
			if (sv != null) {
				sv.onDown(event);
			}
		}
	}

	public void draw() {
		// lockCanvas returns null when the surface is not available, so that frame is skipped and
		// unlockCanvasAndPost runs only on a canvas that was locked.
		Canvas canvas = holder.lockCanvas(null);
		if (null != canvas) {
			canvas.drawColor(Color.BLACK);
			paint(canvas);
			holder.unlockCanvasAndPost(canvas);
		}

	}

	public void setPuase(boolean is) {
		// Compares the raw byte value of gameState, so which states allow the change depends on
		// the GameState constant values.
		if (gameState > 2) {
			ismove = is;
		}
	}

	

	void drawInit(Canvas canvas) {// 初始化游戏画面

	}

	void dealInit() {// 初始化后进入LOGO状态

		gameState = GameState.GS_LOGO;
	}

	void drawLogo(Canvas canvas) {// 游戏LOGO

		pianTou.render(canvas);
		// Once the logo has an ID other than -1 and logic is not yet running, the progress dialog
		// is closed and thDeal starts; setting ismove first keeps later frames from starting it
		// again.
		if (pianTou.ID != -1 && !ismove) {
			ismove = true;
			if (PianTou.mypDialog != null) {
				if (PianTou.mypDialog.isShowing())
					PianTou.mypDialog.dismiss();
			}
			thDeal.start();
		}

	}

	void dealLogo() {
		pianTou.upDate();

	}

	void drawMain(Canvas canvas) {// 主菜单界面

		menuOn.render(canvas);
	}

	void dealMain() {
		menuOn.deal();

	}

	void drawExitGame(Canvas canvas) {// 退出游戏界面

	}

	void dealExitGame() {
		// Clearing isRunning ends this loop and the render loop after their current pass.
		isRunning = false;
		clearResource();

	}

	void drawPlay(Canvas canvas) {// 游戏中的画面

		if (null != sv) {
			sv.draw(canvas);
		}
	}

	void dealPlay() {// 游戏中的操作
		if (null != sv) {
			sv.deal();
		}
	}

	void drawPause(Canvas canvas) {// 暂停界面
		
	}

	void dealPause() {// 暂停操作
		


	}

	void drawGameOver(Canvas canvas) {// 游戏结束界面
		

	}

	void dealGameOver() {
		
	}

	public void surfaceCreated(SurfaceHolder holder) {

	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	private SurfaceHolder holder;
	
	//逻辑处理线程
	private final Thread thDeal = new Thread() {
		@Override
		public void run() {
			while (isRunning) {
				long deal = System.currentTimeMillis();
				if (ismove) {
					switch (gameState) {
					case GameState.GS_INIT:
						dealInit();
						break;
					case GameState.GS_LOGO:
						dealLogo();
						break;
					case GameState.GS_MAIN:
						dealMain();
						break;
					case GameState.GS_PLAY:
						dealPlay();
						break;
					case GameState.GS_EXITGAME:
						dealExitGame();
						break;
					case GameState.GS_PAUSE:
						dealPause();
						break;
					case GameState.GS_GAMEOVER:
						dealGameOver();
						break;
					}
				}
				// Pending purchases are processed on every tick, whatever ismove or the state is.
				if (ShopBuy.isOk) {
					ShopBuy.dealBuy();
				}
				// Sleeps whatever remains of the tick: with SLEEP_TIME 1000 and 200 ms of work it
				// sleeps 800 ms, and work longer than 1000 ms means no sleep.
				long Time = SLEEP_TIME
						- (System.currentTimeMillis() - deal);
				if (Time > 0) {
					MyGameCanvas.this.sleep(Time);
				}
			}
		}
	};

	public void clearResource() {
		gameState = GameState.GS_EXITGAME;
		if (null != sv) {
			sv.exitGame();
		}
		if (null != mn) {
			mn.resycle();
		}
		// The activity is finished before context is nulled, since the call needs it; System.exit
		// then ends the process, including both threads.
		if (!context.isFinishing()) {
			context.finish();
		}
		context = null;
		sv = null;
		mn = null;
		System.gc();
		System.exit(0);
	}
}

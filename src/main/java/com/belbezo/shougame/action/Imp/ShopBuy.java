/*
 * Runs an in-game shop screen. It loads its bitmaps on a background thread, draws a main menu with
 * four hero upgrades plus a weapon page, and turns touches into gold spent on the shared
 * XuanGuan.data record. dialog shows a progress dialog and starts loadingBit, which waits for
 * isRelease, loads the images, runs setRectInit on the first load and then sets isOk; draw returns
 * at once and main-menu touches are ignored until then. buyType picks the page: -1 is the main
 * menu, pom to qxj are single-upgrade pages and wun is the weapon page. Tapping rBack on the main
 * menu clears isOk and runs releaseContent, which recycles the bitmaps and sets isRelease so a
 * later load can go ahead.
 */
package com.belbezo.shougame.action.Imp;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Message;
import android.view.MotionEvent;

import com.belbezo.shougame.action.BitmapsSpriteTime;
import com.belbezo.shougame.gamesave.GameData;
import com.belbezo.shougame.gamesave.HeroData;
import com.belbezo.shougame.gamestate.Menu_Help;
import com.belbezo.shougame.gamestate.XuanGuan;
import com.belbezo.shougame.tools.PointFs;
import com.belbezo.shougame.tools.PoolActivity;
import com.belbezo.shougame.tools.Utils;

import quavavio.hd.GameViewActivity;
import quavavio.hd.MyGameCanvas;
import quavavio.hd.R;

public class ShopBuy {

	/**
	 * Width of the grade marker bitmap bitBuy[9], set on the first load; markers are laid out
	 * GRADEUP + 1 pixels apart.
	 */
	private static float GRADEUP;
	private static BitmapsSpriteTime bit;
	/**
	 * Set true by the loading thread as its last step; draw and the main-menu branch of listen
	 * check it before touching any bitmap.
	 */
	public static boolean isOk = false;
	/**
	 * Guards the one-time creation of the sprite and the call to setRectInit, so later loads reuse
	 * the rectangles and matrices built the first time.
	 */
	private static boolean isOnLoading=false;
	private static ProgressDialog mypDialog;
	/**
	 * Main-menu hit areas: rBack leaves the shop, and the other five switch buyType to one upgrade
	 * page or to the weapon page.
	 */
	private final static RectF rBack = new RectF(), rPom = new RectF(),
			rXml = new RectF(), rAtk = new RectF(), rQxj = new RectF(),
			rWun = new RectF();

	/**
	 * Horizontal offset of the sliding prompt, swung between 0 and 20 by upDateMove; isMove says
	 * whether it is currently growing.
	 */
	private static int move_x;
	private static boolean isMove;

	private final static Matrix mWun = new Matrix(Utils.m);
	private final static RectF rBacKX = new RectF(), rBackWun = new RectF();
	/**
	 * Page codes stored in buyType; the weapon slots use their own numbering 1 to 6, shared by
	 * promptIndex, buyOkIndex and the XuanGuan.isFull calls.
	 */
	private final static byte pom = 0, xml = 1, atk = 2, qxj = 3, wun = 4;
	/**
	 * -1 means the main menu; listen sends touches to a different branch for -1, for wun and for
	 * every other value.
	 */
	public static byte buyType = -1;
	/**
	 * countBuy drives the four-step blink in drawBuy; buyOkIndex and promptIndex pick the prompt
	 * drawn on the weapon page, and promptTime counts the frames it has been shown.
	 */
	private static byte countBuy = 0, bringCount, buyOkIndex, promptTime,
			promptIndex;
	private final static RectF rectBaseBuy = new RectF();
	private final static RectF buyGrade = new RectF(), weapUpda = new RectF();

	private static Bitmap[] bitBuy, bitPrompt, bitEf;

	/**
	 * Handshake between the two threads: releaseContent sets it after recycling, and loadingBit
	 * spins until it is true before loading again. It starts true so the first load does not wait.
	 */
	private static volatile boolean isRelease = true;
	/**
	 * Packed layout values filled in setRectInit: shopMoney holds the gold and price positions and
	 * cell sizes, weapShop the weapon grid offsets, and weapTemp the use-count cell size and the
	 * two prompt x positions.
	 */
	private static final PointFs shopMoney = new PointFs(), weapShop = new PointFs(),
			weapTemp = new PointFs();
	/**
	 * WEAP are the six weapon tiles (two rows of three), WEAPBUY the buy button under each tile,
	 * in the same order.
	 */
	private static final RectF[] WEAP = new RectF[6], WEAPBUY = new RectF[6];
	private static final boolean[] isBring = new boolean[6];
	private static byte onBack = -1;
	/**
	 * isDown and isDownProp record a press on a weapon buy button or the upgrade button so its
	 * highlight is hidden; isBuy and isButProp block a second charge within one tap. replace
	 * clears all four.
	 */
	private static boolean[] isDown = new boolean[6],
			isBuy = new boolean[6],isButProp=new boolean[4],isDownProp=new boolean[4];
	private static Bitmap imgBuyMoney;
	private static final RectF rBuyMoney = new RectF();
	private static final PointFs pBuyMoney = new PointFs();
	private static Matrix ma, mW = new Matrix();
	private static final Paint p = new Paint();
	/**
	 * Fade level of the glow drawn by drawEfMx; it drops by 5 per frame, so a reset to 255 fades
	 * out in 51 frames.
	 */
	private static int alpha = 255;
	private static Matrix mX = new Matrix();
	/**
	 * Upgrade prices indexed by the current level 0 to 9. For example, heroPom 3 costs POMM[3] =
	 * 1700, and callers stop at level 10 so the index stays in range.
	 */
	private static final int[] POMM = { 200, 700, 1200, 1700, 2300, 2800, 3500,
			4200, 5000, 6500 };
	private static final int[] XMLM = { 100, 300, 500, 800, 1300, 1800, 2300,
			2800, 3800, 4800 };
	private static final int[] ATKM = { 300, 900, 1500, 2100, 2700, 3200, 4500,
			5000, 5500, 6000 };
	private static final int[] QXJM = { 500, 1500, 2500, 3500, 4500, 6000, 7000,
			8000, 9000, 10000 };
	/**
	 * Prices read by upWeapUp, indexed by heroWeapUP.
	 */
	private static final int[] XDLM = { 1000, 3000, 5000, 10000, 20000, 30000 };

	/**
	 * Weapon grade prices indexed by the current grade; at grade 10 the draw and refill code reads
	 * entry 9 instead.
	 */
	private final static int[] FBM={1000,1100,1300,1500,1800,3000,3200,3500,4000,12000};
	private final static int[] SJGM={500,800,1500,2200,3000,3800,4800,5800,7000,15000};
	private final static int[] GGM={400,1200,1500,1900,2400,3000,3700,4500,5100,12000};
	private final static int[] QTM={1000,1500,2000,2500,3000,4000,5000,6000,8000,18000};
	private final static int[] MGM={500,600,700,800,900,1000,1200,1400,2000,5000};
	private final static int[] PDGM={600,1000,1500,2000,3000,4000,5000,8000,10000,20000};
	/**
	 * Entry point: hides the shop by clearing isOk, shows a cancellable progress dialog and starts
	 * the background load. Cancel only dismisses the dialog; the loading thread still runs to the
	 * end.
	 */
	public static void dialog(boolean isWeap) {
		isOk = false;

		mypDialog = new ProgressDialog(MyGameCanvas.context);

		mypDialog.setMessage("等待.......");

		mypDialog.setButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				mypDialog.dismiss();

			}
		});
		mypDialog.setIndeterminate(false);
		mypDialog.setCancelable(true);
		mypDialog.show();
		loadingBit();

	}

	/**
	 * Loads every shop bitmap on a new thread and sets isOk when done. Because it first waits for
	 * isRelease, a reopen right after leaving waits until releaseContent has recycled the old set.
	 */
	private static void loadingBit() {
		new Thread() {
			public void run() {
				// wait until the previous resources have been released, a short sleep at a time
				while (!isRelease) {
					try {
						sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
				// Clears the press flags left over from the last visit before any touch can reach
				// them.
				replace();
				onBack=-1;

				imgBuyMoney=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.djbuy));
				// Slots 14 and 18 of bitBuy stay null; draw reads 0 to 5, 7 to 13 and 15 to 17.
				bitBuy = new Bitmap[19];
				bitPrompt = new Bitmap[12];
				
				bitPrompt[0]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi1));
				bitPrompt[1]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi2));
				bitPrompt[2]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi3));
				bitPrompt[3]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi4));
				bitPrompt[4]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi5));
				bitPrompt[5]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.guomaitishi6));
				
				bitPrompt[6]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm1));
				bitPrompt[7]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm2));
				bitPrompt[8]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm3));
				bitPrompt[9]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm4));
				bitPrompt[10]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm5));
				bitPrompt[11]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.sm6));
				bitBuy[0] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.sd2);
				bitBuy[1] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.pom);
				bitBuy[2] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.atk);
				bitBuy[3] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.qxj);				
				bitBuy[4] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.xml);
				bitBuy[5] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.wuqisd2);
				bitBuy[6] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.wuqixieda1i);
				bitBuy[7] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.gm2);
				bitBuy[8] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.gm3);
				bitBuy[9]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.zhi));
				bitBuy[10]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.shuzihong));
				bitBuy[11]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.shuzida));
				bitBuy[12]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqsdflag));
				bitBuy[13]=Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.backshop);
				bitBuy[15]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.wqguomai));
				bitBuy[16]=Utils.scaleToFitXYRatio( Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.hgang));
				bitBuy[17]=Utils.scaleToFitXYRatio(Utils.getTosdcardImage(MyGameCanvas.context, R.drawable.shiyongcishu));
				bitEf = new Bitmap[4];

				bitEf[0] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.xs1);
				bitEf[1] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.huangbu);
				bitEf[2] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.bm);
				bitEf[3] = Utils.getTosdcardImage(MyGameCanvas.context,
						R.drawable.bm2);

				// The dialog is dismissed from this worker thread once the images are in memory.
				if (mypDialog != null) {
					mypDialog.dismiss();
				}

				
				// Marks the new bitmaps as live, so a following loadingBit waits until
				// releaseContent has recycled them.
				isRelease = false;
				// setRectInit reads bitmap widths from bitBuy, so it must run after the loads
				// above; the flag keeps it to the first load because it also adds translations to
				// mWun and mW.
				if(!isOnLoading){
				bit = new BitmapsSpriteTime(Menu_Help.hero_wait, 454 - 12, true,
						new int[] { 0, 0, 0, 0, 1, 1, 2, 2, 3, 3, 3, 3, 4, 4, 5, 5 });
				bit.setPosition(Utils.getContentW854(460), Utils.getContentH480(200));
				setRectInit();
				isOnLoading=true;
				GRADEUP=bitBuy[9].getWidth();
				}
				// Starts the glow on the first weapon tile at full alpha; WEAP[0] exists here only
				// because setRectInit has already run.
				mX.set(Utils.m);
				mX.postTranslate(WEAP[0].centerX(), WEAP[0].top);
				// Set last so draw never sees a half-filled bitBuy.
				isOk = true;
				alpha = 255;
				
			}
		}.start();
	}

	/**
	 * Builds every hit rectangle, matrix and PointFs used by draw and listen. Horizontal numbers
	 * pass through Utils.getContentW854 and vertical ones through Utils.getContentH480. It needs
	 * bitBuy[10], [11], [12] and [17] loaded, and each call adds another translation to mWun and
	 * mW.
	 */
	public static void setRectInit() {
		final float back_L = Utils.getContentW854(676), back_T = Utils.getContentH480(93), 
				back_R = Utils.getContentW854(800),
				back_B = Utils.getContentH480(200);
		// ma places the rBack bitmap at the top-left corner of rBack.
		ma = new Matrix(Utils.m);
		ma.postTranslate(back_L, back_T);
		rBuyMoney.set(Utils.getContentW854(543), Utils.getContentH480(420), Utils.getContentW854(845),
				Utils.getContentH480(480));

		pBuyMoney.set(Utils.getContentW854(543), Utils.getContentH480(420));

		rPom.set(Utils.getContentW854(118), Utils.getContentH480(154), Utils.getContentW854(248),
				Utils.getContentH480(277));
		rXml.set(Utils.getContentW854(285), Utils.getContentH480(154), Utils.getContentW854(416),
				Utils.getContentH480(277));
		rAtk.set(Utils.getContentW854(118), Utils.getContentH480(308), Utils.getContentW854(248),
				Utils.getContentH480(436));
		rQxj.set(Utils.getContentW854(285), Utils.getContentH480(308), Utils.getContentW854(416),
				Utils.getContentH480(436));
		

		rWun.set(Utils.getContentW854(463), Utils.getContentH480(174), Utils.getContentW854(591),
				Utils.getContentH480(299));
		mWun.postTranslate( Utils.getContentW854(422),Utils.getContentH480(139));
		mW.postTranslate(Utils.getContentW854(562), Utils.getContentH480(240));
		rBacKX.set(Utils.getContentW854(547), Utils.getContentH480(43), Utils.getContentW854(631),
				Utils.getContentH480(126));
		rBackWun.set(Utils.getContentW854(700), Utils.getContentH480(0), Utils.getContentW800(800),
				Utils.getContentH480(105));
		rBack.set(back_L, back_T, back_R, back_B);
		
		buyGrade.set(Utils.getContentW854(290), Utils.getContentH480(297
		), Utils.getContentW854(316)
		, Utils.getContentH480(323));
		
		rectBaseBuy.set(Utils.getContentW854(338), Utils.getContentH480(338), Utils.getContentW854(491),
				Utils.getContentH480(391));
		weapUpda.set(Utils.getContentW854(340), Utils.getContentH480(304), Utils.getContentW854(366),
				Utils.getContentH480(328));
		
		// Gold readout at (x, y); x1 and y1 are one cell of the ten-cell strip bitBuy[10]. x2, y2
		// are the price position on upgrade pages, x3, y3 one cell of bitBuy[11], and y4 the price
		// row used on the xml page.
		shopMoney.set(Utils.getContentW854(269), Utils.getContentH480(86));
		shopMoney.set1(bitBuy[10].getWidth()/10f, bitBuy[10].getHeight());
		
		shopMoney.set2(Utils.getContentW854(421), Utils.getContentH480(257));
		shopMoney.set3(bitBuy[11].getWidth()/10f, bitBuy[11].getHeight());
		shopMoney.y4=Utils.getContentH480(283);
		
		shopMoney.set5(Utils.getContentW854(477), Utils.getContentH480(370));
		
		// x, x2 and y2 are the x positions of the three weapon columns (y2 is horizontal too), y
		// and y1 the top and bottom row heights, x1 the grade-marker width, x4, y4 the price
		// offset and x5, y5 the offset of the use-count badge.
		weapShop.set(Utils.getContentW854(126), Utils.getContentH480(163));
		weapShop.set1(bitBuy[12].getWidth(), Utils.getContentH480(352));
		weapShop.set2(Utils.getContentW854(335), Utils.getContentW854(547));
		weapShop.set3( Utils.getContentW854(69),Utils.getContentH480(19));
		weapShop.set4(Utils.getContentW854(50), Utils.getContentH480(13));
		weapShop.set5( Utils.getContentW854(145), Utils.getContentH480(48));
		// weapTemp.x and y are one cell of the ten-cell strip bitBuy[17]; x1 and y1 are the x
		// positions of the purchase prompt and the slot prompt.
		weapTemp.set(bitBuy[17].getWidth()/10f, bitBuy[17].getHeight());
		weapTemp.set1(Utils.getContentW854(298), Utils.getContentW854(233));
		// Fresh RectF objects are made on each call, so the arrays must not be read before
		// setRectInit has run.
		for (int i = 0; i < WEAP.length; i++) {
			WEAP[i] = new RectF();
			WEAPBUY[i] = new RectF();
		}

		// Tiles 0 to 2 form the top row and 3 to 5 the bottom row; their buy buttons in WEAPBUY
		// sit just below each tile.
		WEAP[0].set(Utils.getContentW854(126), Utils.getContentH480(57), Utils.getContentW854(230),
				Utils.getContentH480(155));
		WEAP[1].set(Utils.getContentW854(334), Utils.getContentH480(57), Utils.getContentW854(439),
				Utils.getContentH480(155));

		WEAP[2].set(Utils.getContentW854(545), Utils.getContentH480(57), Utils.getContentW854(650),
				Utils.getContentH480(155));
		WEAP[3].set(Utils.getContentW854(126), Utils.getContentH480(248), Utils.getContentW854(230),
				Utils.getContentH480(352));
		WEAP[4].set(Utils.getContentW854(334), Utils.getContentH480(248), Utils.getContentW854(432),
				Utils.getContentH480(352));
		WEAP[5].set(Utils.getContentW854(545), Utils.getContentH480(248), Utils.getContentW854(650),
				Utils.getContentH480(352));

		WEAPBUY[0].set(Utils.getContentW854(120), Utils.getContentH480(200), Utils.getContentW854(235),
				Utils.getContentH480(240));
		WEAPBUY[1].set(Utils.getContentW854(332), Utils.getContentH480(200), Utils.getContentW854(448),
				Utils.getContentH480(240));
		WEAPBUY[2].set(Utils.getContentW854(542), Utils.getContentH480(200), Utils.getContentW854(657),
				Utils.getContentH480(240));
		WEAPBUY[3].set(Utils.getContentW854(120), Utils.getContentH480(391), Utils.getContentW854(235),
				Utils.getContentH480(437));
		WEAPBUY[4].set(Utils.getContentW854(332), Utils.getContentH480(391), Utils.getContentW854(448),
				Utils.getContentH480(437));
		WEAPBUY[5].set(Utils.getContentW854(542), Utils.getContentH480(391), Utils.getContentW854(657),
				Utils.getContentH480(437));
	}
	

	/**
	 * Draws one frame of the current page. It needs isOk and bitBuy, because releaseContent can
	 * null bitBuy from another thread after isOk has been cleared.
	 */
	public static final void draw(Canvas canvas) {
		if(!isOk)
			return;
		if (bitBuy == null) {
			return;
		}
		canvas.drawBitmap(bitBuy[0], Utils.m, null);
		canvas.drawBitmap(bitBuy[13], ma, null);
		canvas.drawBitmap(imgBuyMoney, pBuyMoney.x, pBuyMoney.y, null);
		// The gold amount is split by Utils.getPoints and drawn cell by cell; ef[i] goes to slot
		// len - i, so ef[0] lands rightmost and ef[len] leftmost.
		int[]ef=Utils.getPoints(XuanGuan.data.gold);
		int len=ef.length-1;
		for(int i=len;i>=0;i--){
			Utils.Brush(canvas, null, shopMoney.x+(len-i)*shopMoney.x1, shopMoney.y, 
					shopMoney.x1, shopMoney.y1, 0, ef[i], bitBuy[10], 0);
		}
		// The hero sprite advances one frame per draw call.
		bit.NextFrames();
		bit.paintMa_(canvas, null);
		switch (buyType) {
		case pom:
			canvas.drawBitmap(bitBuy[1], Utils.m, null);
			// One marker per level already bought; level 3 draws markers at buyGrade.left + 0, 1
			// and 2 times (GRADEUP + 1).
			for(int i=0;i<XuanGuan.data.heroPom;i++){
				canvas.drawBitmap(bitBuy[9], buyGrade.left+i*(1+GRADEUP), buyGrade.top, null);
			}
			// At level 10 no price or button is drawn, which also keeps POMM[level] in range.
			if(XuanGuan.data.heroPom<10){
				drawMoney(canvas,POMM[XuanGuan.data.heroPom]);
				if(XuanGuan.data.gold>=POMM[XuanGuan.data.heroPom]&&!isDownProp[0])
					drawBuy(canvas);
			}
			break;
		case xml:
			canvas.drawBitmap(bitBuy[4], Utils.m, null);
			// Below level 10 the price comes from XMLM, and the button needs enough gold, a hero
			// below full HP and no press in progress.
			if(XuanGuan.data.heroHp<10){
				 ef=Utils.getPoints(XMLM[XuanGuan.data.heroHp]);
				 len=ef.length-1;
				for(int i=len;i>=0;i--){
					Utils.Brush(canvas, null, shopMoney.x2+(len-i)*shopMoney.x3, shopMoney.y4, 
			        shopMoney.x3, shopMoney.y3, 0, ef[i], bitBuy[11], 0);
				}
				if(XuanGuan.data.gold>=XMLM[XuanGuan.data.heroHp]&&HeroData.heroHpMax!=HeroData.heroHp&&!isDownProp[1])
					drawBuy(canvas);
				}else if(XuanGuan.data.heroHp>=10){
					// From level 10 the price grows 20 percent of XMLM[9] per extra level: level
					// 10 costs 4800 and level 15 costs (int)(4800 * 2.0) = 9600, the same formula
					// upXml charges.
					ef=Utils.getPoints((int)(XMLM[9] *(0.2f*(XuanGuan.data.heroHp-10)+1)));
					 len=ef.length-1;
					for(int i=len;i>=0;i--){
						Utils.Brush(canvas, null, shopMoney.x2+(len-i)*shopMoney.x3, shopMoney.y4, 
				        shopMoney.x3, shopMoney.y3, 0, ef[i], bitBuy[11], 0);
					}
					if(XuanGuan.data.gold>=XMLM[9] *(0.2f*(XuanGuan.data.heroHp-10)+1)&&HeroData.heroHpMax!=HeroData.heroHp)
						drawBuy(canvas);	
				}
		
			break;
		case atk:
			canvas.drawBitmap(bitBuy[2], Utils.m, null);
			for(int i=0;i<XuanGuan.data.heroAtk;i++){
				canvas.drawBitmap(bitBuy[9], buyGrade.left+i*(1+GRADEUP), buyGrade.top, null);
			}
			if(XuanGuan.data.heroAtk<10){
				drawMoney(canvas,ATKM[XuanGuan.data.heroAtk]);
				if(XuanGuan.data.gold>=ATKM[XuanGuan.data.heroAtk]&&!isDownProp[2])
					drawBuy(canvas);
			}
			break;
		case qxj:
			canvas.drawBitmap(bitBuy[3], Utils.m, null);
			for(int i=0;i<XuanGuan.data.heroHpUp;i++){
				canvas.drawBitmap(bitBuy[9], buyGrade.left+i*(1+GRADEUP), buyGrade.top, null);
			}
			// The button is drawn before the price here; on the other pages the price comes first.
			if(XuanGuan.data.heroHpUp<10){
				if(XuanGuan.data.gold>=QXJM[XuanGuan.data.heroHpUp]&&!isDownProp[3])
					drawBuy(canvas);
				drawMoney(canvas,QXJM[XuanGuan.data.heroHpUp]);
			}
			break;
		// The weapon page draws the tiles, then the purchase prompt or the slot prompt.
		case wun:
			canvas.drawBitmap(bitBuy[5], Utils.m, null);
			drawWeap(canvas);
			drawBuyOkIndex(canvas);
		
			break;
		}

		
		

	}
	/**
	 * Shows the info prompt for the last tapped slot and highlights that tile. Codes map to tiles
	 * as 1:4, 2:1, 3:0, 4:2, 5:5, 6:3, matching bringWeap; 0 draws nothing.
	 */
	private final static void drawBuyPromp(Canvas canvas){
		switch(promptIndex){
		case 1:
			canvas.drawBitmap(bitPrompt[10],weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[4], null);
			upDateMove();
			break;
		case 2:
			canvas.drawBitmap(bitPrompt[7], weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[1], null);
			upDateMove();
			break;
		case 3:
			canvas.drawBitmap(bitPrompt[6], weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[0], null);
			upDateMove();
			break;
		case 4:
			canvas.drawBitmap(bitPrompt[8], weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[2], null);
			upDateMove();
			break;
		case 5:
			canvas.drawBitmap(bitPrompt[11], weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[5], null);
			upDateMove();
			break;
		case 6:
			canvas.drawBitmap(bitPrompt[9], weapTemp.y1+move_x, Utils.PE2, null);
			canvas.drawBitmap(bitEf[1], null, WEAP[3], null);
			upDateMove();
			break;
		}
	
	}
	/**
	 * After a purchase, buyOkIndex names the slot by the same codes and its prompt slides at
	 * weapTemp.x1. upDateMove sets it back to 0 after about 40 frames, and then the slot prompt
	 * from drawBuyPromp takes over. Codes 7 and 8 draw nothing.
	 */
	private final static void drawBuyOkIndex(Canvas canvas){
		switch(buyOkIndex){
		case 0:
			drawBuyPromp(canvas);
			break;
		case 1:
		
			canvas.drawBitmap(bitPrompt[4],weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		case 2:
			canvas.drawBitmap(bitPrompt[1], weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		case 3:
			canvas.drawBitmap(bitPrompt[0], weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		case 4:
			canvas.drawBitmap(bitPrompt[2], weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		case 5:
			canvas.drawBitmap(bitPrompt[5],weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		case 6:
			canvas.drawBitmap(bitPrompt[3],weapTemp.x1+move_x, Utils.PE2, null);
			upDateMove();
			break;
		}
		
	}
	/**
	 * Moves the prompt one pixel per frame, bouncing between 0 and 20, and counts frames for the
	 * purchase prompt.
	 */
	private final static void upDateMove(){
		if(isMove){
			if(move_x<20){
				move_x++;
			}else{
				isMove=false;
			}
		}else{
			if(move_x>0){
				move_x--;
			}else{
				isMove=true;
			}
		}
		promptTime++;
		// promptTime is cleared by setbuyOkIndex, so the purchase prompt lasts 41 frames before
		// falling back to code 0.
		if(promptTime>40){
			buyOkIndex=0;
		}
	}
	/**
	 * Draws one marker per weapon grade in each slot's row, stepping x1 + Utils.PE2 to the right
	 * from that slot's column start, then the buttons, prices, use counts and glow on top.
	 */
	private final static void drawWeap(Canvas canvas) {
		int i;
		for(i=0;i<XuanGuan.data.weaponGra_BI;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.x+i*(weapShop.x1+Utils.PE2), 
					weapShop.y, null);
		}
		
		for(i=0;i<XuanGuan.data.weaponGra_NU;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.x2+i*(weapShop.x1+Utils.PE2), 
					weapShop.y, null);
		}
		for(i=0;i<XuanGuan.data.weaponGra_CR;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.y2+i*(weapShop.x1+Utils.PE2), 
					weapShop.y, null);
		}
		for(i=0;i<XuanGuan.data.weaponGra_FI;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.x+i*(weapShop.x1+Utils.PE2), 
					weapShop.y1, null);
		}
		for(i=0;i<XuanGuan.data.weaponGra_CL;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.x2+i*(weapShop.x1+Utils.PE2), 
					weapShop.y1, null);
		}
		for(i=0;i<XuanGuan.data.weaponGra_PA;i++){
			canvas.drawBitmap(bitBuy[12], weapShop.y2+i*(weapShop.x1+Utils.PE2), 
					weapShop.y1, null);
		}
		drawBuyOn(canvas);
		drawWeapBuyMoney(canvas);
		drawWeapUse(canvas);
		drawEfMx(canvas);
			
	}

	/**
	 * Draws the purchase glow at mX while alpha is above 0. The paint's alpha is updated after
	 * each draw, so each frame uses the value set on the previous frame.
	 */
	private static void drawEfMx(Canvas canvas) {
		if (alpha != 0) {
			canvas.drawBitmap(bitEf[0], mX, p);
			alpha -= 5;
			p.setAlpha(alpha);
			if (alpha < 0) {
				alpha = 0;
			}
		}
	}
	
	/**
	 * Puts a badge on each tile, then two numbers on it: a left-anchored count of grade + 9 (slot
	 * 4 shows 10) and a right-anchored count from the stored U value of that slot.
	 */
	private final static void drawWeapUse(Canvas canvas){
		for(int i=0;i<WEAP.length;i++){
			RectF r=WEAP[i];
			canvas.drawBitmap(bitBuy[16], weapShop.x5+r.left,r.top+weapShop.y5 , null);
		}
		drawUseCount(canvas, weapShop.x5+WEAP[0].left+weapTemp.x/2+Utils.PE2,WEAP[0].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_BI+9);
		drawUseCount(canvas, weapShop.x5+WEAP[1].left+weapTemp.x/2+Utils.PE2,WEAP[1].top+weapShop.y5-Utils.PE2,  XuanGuan.data.weaponGra_NU+9);
		drawUseCount(canvas, weapShop.x5+WEAP[2].left+weapTemp.x/2+Utils.PE2,WEAP[2].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_CR+9);
		drawUseCount(canvas, weapShop.x5+WEAP[3].left+weapTemp.x/2+Utils.PE2,WEAP[3].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_FI+9);
		drawUseCount(canvas, weapShop.x5+WEAP[4].left+weapTemp.x/2+Utils.PE2,WEAP[4].top+weapShop.y5-Utils.PE2,10);
		drawUseCount(canvas, weapShop.x5+WEAP[5].left+weapTemp.x/2+Utils.PE2,WEAP[5].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_PA+9);
		drawUseCount_(canvas, weapShop.x5+WEAP[0].left-weapTemp.x,WEAP[0].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_BIU);
		drawUseCount_(canvas, weapShop.x5+WEAP[1].left-weapTemp.x,WEAP[1].top+weapShop.y5-Utils.PE2,  XuanGuan.data.weaponGra_NUU);
		drawUseCount_(canvas, weapShop.x5+WEAP[2].left-weapTemp.x,WEAP[2].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_CRU);
		drawUseCount_(canvas, weapShop.x5+WEAP[3].left-weapTemp.x,WEAP[3].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_FIU);
		drawUseCount_(canvas, weapShop.x5+WEAP[4].left-weapTemp.x,WEAP[4].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_CLU);
		drawUseCount_(canvas, weapShop.x5+WEAP[5].left-weapTemp.x,WEAP[5].top+weapShop.y5-Utils.PE2,XuanGuan.data.weaponGra_PAU);
	}
	/**
	 * Price of the next grade for each slot. At grade 10 the index is clamped to 9, so the shown
	 * price is the refill price that dealBuyWeap charges at that grade.
	 */
	private final static void drawWeapBuyMoney(Canvas canvas) {
		drawMoney(canvas,weapShop.x+weapShop.x4, weapShop.y+weapShop.y4, FBM[XuanGuan.data.weaponGra_BI==10?9:XuanGuan.data.weaponGra_BI]);
		drawMoney(canvas,weapShop.x2+weapShop.x4, weapShop.y+weapShop.y4, SJGM[XuanGuan.data.weaponGra_NU==10?9:XuanGuan.data.weaponGra_NU]);
		drawMoney(canvas,weapShop.y2+weapShop.x4, weapShop.y+weapShop.y4, GGM[XuanGuan.data.weaponGra_CR==10?9:XuanGuan.data.weaponGra_CR]);
		drawMoney(canvas,weapShop.x+weapShop.x4, weapShop.y1+weapShop.y4, QTM[XuanGuan.data.weaponGra_FI==10?9:XuanGuan.data.weaponGra_FI]);
		drawMoney(canvas,weapShop.x2+weapShop.x4, weapShop.y1+weapShop.y4, MGM[XuanGuan.data.weaponGra_CL==10?9:XuanGuan.data.weaponGra_CL]);
		drawMoney(canvas,weapShop.y2+weapShop.x4, weapShop.y1+weapShop.y4, PDGM[XuanGuan.data.weaponGra_PA==10?9:XuanGuan.data.weaponGra_PA]);
		
	}

	public static final void dealBuy() {

	}


	/**
	 * Draws each slot's buy button only when gold covers its price. At full grade it shows
	 * bitEf[2] or bitEf[3] depending on XuanGuan.isFull; otherwise it shows bitBuy[15] unless that
	 * button is held down. Slot codes follow WEAPBUY order as 3, 2, 4, 6, 1, 5.
	 */
	private static final void drawBuyOn(Canvas canvas){
		if(XuanGuan.data.gold-FBM[XuanGuan.data.weaponGra_BI==10?9:XuanGuan.data.weaponGra_BI]>=0){
	      if(XuanGuan.isFullGrade((byte)3)){
	    	  if(XuanGuan.isFull((byte)3))
	    	  canvas.drawBitmap(bitEf[2], WEAPBUY[0].left, WEAPBUY[0].top, null);
	    	  else
	        canvas.drawBitmap(bitEf[3], WEAPBUY[0].left, WEAPBUY[0].top, null);
	      }else{
	    	  if(!isDown[0])
	        canvas.drawBitmap(bitBuy[15], WEAPBUY[0].left, WEAPBUY[0].top, null);  
	      }
		}
		if(XuanGuan.data.gold-SJGM[XuanGuan.data.weaponGra_NU==10?9:XuanGuan.data.weaponGra_NU]>=0){
		      if(XuanGuan.isFullGrade((byte)2)){
		    	  if(XuanGuan.isFull((byte)2))
		    	  canvas.drawBitmap(bitEf[2], WEAPBUY[1].left, WEAPBUY[1].top, null);
		    	  else
			        canvas.drawBitmap(bitEf[3], WEAPBUY[1].left, WEAPBUY[1].top, null);
		      }else{
		    	  if(!isDown[1])
			        canvas.drawBitmap(bitBuy[15], WEAPBUY[1].left, WEAPBUY[1].top, null);  
		      }
		   }
		if(XuanGuan.data.gold-GGM[XuanGuan.data.weaponGra_CR==10?9:XuanGuan.data.weaponGra_CR]>=0){
		      if(XuanGuan.isFullGrade((byte)4)){
		    	  if(XuanGuan.isFull((byte)4))
		    	  canvas.drawBitmap(bitEf[2], WEAPBUY[2].left, WEAPBUY[2].top, null);
		    	  else
			        canvas.drawBitmap(bitEf[3], WEAPBUY[2].left, WEAPBUY[2].top, null);
		      }else{
		    	  if(!isDown[2])
			        canvas.drawBitmap(bitBuy[15], WEAPBUY[2].left, WEAPBUY[2].top, null);  
		      }
		   }
		if(XuanGuan.data.gold-QTM[XuanGuan.data.weaponGra_FI==10?9:XuanGuan.data.weaponGra_FI]>=0){
		      if(XuanGuan.isFullGrade((byte)6)){
		    	  if(XuanGuan.isFull((byte)6))
		    	  canvas.drawBitmap(bitEf[2], WEAPBUY[3].left, WEAPBUY[3].top, null);
		    	  else
			        canvas.drawBitmap(bitEf[3], WEAPBUY[3].left, WEAPBUY[3].top, null);
		      }else{
		    	  if(!isDown[3])
			        canvas.drawBitmap(bitBuy[15], WEAPBUY[3].left, WEAPBUY[3].top, null);  
		      }
		   }
		if(XuanGuan.data.gold-MGM[XuanGuan.data.weaponGra_CL==10?9:XuanGuan.data.weaponGra_CL]>=0){
		      if(XuanGuan.isFullGrade((byte)1)){
		    	  if(XuanGuan.isFull((byte)1))
		    	  canvas.drawBitmap(bitEf[2], WEAPBUY[4].left, WEAPBUY[4].top, null);
		    	  else
			        canvas.drawBitmap(bitEf[3], WEAPBUY[4].left, WEAPBUY[4].top, null);
		      }else{
		    	  if(!isDown[4])
			        canvas.drawBitmap(bitBuy[15], WEAPBUY[4].left, WEAPBUY[4].top, null);  
		      }
		   }
		if(XuanGuan.data.gold-PDGM[XuanGuan.data.weaponGra_PA==10?9:XuanGuan.data.weaponGra_PA]>=0){
		      if(XuanGuan.isFullGrade((byte)5)){
		    	  if(XuanGuan.isFull((byte)5))
		    	  canvas.drawBitmap(bitEf[2], WEAPBUY[5].left, WEAPBUY[5].top, null);
		    	  else
			        canvas.drawBitmap(bitEf[3], WEAPBUY[5].left, WEAPBUY[5].top, null);
		      }else{
		    	  if(!isDown[5])
			        canvas.drawBitmap(bitBuy[15], WEAPBUY[5].left, WEAPBUY[5].top, null);  
		      }
		   }
	}
	/**
	 * Draws the upgrade button with a blink: countBuy steps 0 to 3 once per call, showing
	 * bitBuy[7] twice and then bitBuy[8] twice.
	 */
	public static void drawBuy(final Canvas canvas) {
		final Matrix m = new Matrix(Utils.m);
		m.postTranslate(rectBaseBuy.left, rectBaseBuy.top);
		switch (countBuy) {
		case 0:
			countBuy++;
			canvas.drawBitmap(bitBuy[7], m, null);
			break;
		case 1:
			countBuy++;
			canvas.drawBitmap(bitBuy[7], m, null);
			break;
		case 2:
			countBuy++;
			canvas.drawBitmap(bitBuy[8], m, null);
			break;
		case 3:
			countBuy = 0;
			canvas.drawBitmap(bitBuy[8], m, null);
			break;
		}
	}
	/**
	 * Touch entry point. Only ACTION_UP supplies real coordinates; any other action leaves x and y
	 * at -100, which no hit rectangle contains, so only UP selects pages or buys.
	 */
	public static void listen(final MotionEvent e) {
		float x = -100, y = -100;
		switch (e.getAction()) {
		case MotionEvent.ACTION_UP:
			x = e.getX();
			y = e.getY();
			break;
		}
		if (x != -100 && y != -100 && isOk && buyType == -1) {
			// Leaving clears isOk before starting the release, so draw stops before the bitmaps
			// are recycled, and ismove is handed back to the canvas.
			if (rBack.contains(x, y)) {
				PoolActivity.playPool(0);
				isOk = false;
				releaseContent();
				MyGameCanvas.ismove = true;
				// Progress is written to storage unless Map.isInfinite is set.
				if(!Map.isInfinite)
					GameData.writeData(MyGameCanvas.context, XuanGuan.data);
			} else if (rPom.contains(x, y)) {
				PoolActivity.playPool(0);
				buyType = pom;
			} else if (rXml.contains(x, y)) {
				PoolActivity.playPool(0);
				buyType = xml;
			} else if (rAtk.contains(x, y)) {
				buyType = atk;
				PoolActivity.playPool(0);
			} else if (rQxj.contains(x, y)) {
				PoolActivity.playPool(0);
				buyType = qxj;
			} else if (rWun.contains(x, y)) {
				PoolActivity.playPool(0);
				buyType = wun;
			}else if (rBuyMoney.contains(x, y)) {
				moneyShop();
			}
		} else if (buyType == wun) {
			// rBackWun returns to the main menu and clears the slot prompt; any other touch is
			// checked against the tiles, then passed whole to listener so DOWN and UP reach the
			// buy buttons.
			if (rBackWun.contains(x, y)) {
				PoolActivity.playPool(0);
				buyType = -1;
				promptIndex=0;
			} else {
				bringWeap(x, y);
				listener(e);
			}
		} else {
			// Upgrade pages: DOWN marks the button pressed using the real coordinates, while the
			// rectangle checks below act only on UP.
			if(e.getAction()==MotionEvent.ACTION_DOWN){
				downProp(e.getX(), e.getY());
			}
			
			if (rBacKX.contains(x, y)) {
				PoolActivity.playPool(0);
				onBack=-1;
				replace();
				buyType = -1;
			
			} else if (rectBaseBuy.contains(x, y)) {
				// pom, atk and qxj stop at level 10; xml checks its own limits inside upXml.
				switch (buyType) {
				case pom:
					if(XuanGuan.data.heroPom<10)
						upPom();
					break;
				case xml:
					upXml();
					break;
				case atk:
					if(XuanGuan.data.heroAtk<10)
						upAtk();
					break;
				case qxj:
					if(XuanGuan.data.heroHpUp<10)
						upHp();
					break;
				
				}

			}
			if(e.getAction()==MotionEvent.ACTION_UP){
				// Clears the press flags after every release, so a new tap is needed for the next
				// purchase.
				replace();
				System.out.println("MotionEventMotionEvent"+onBack);
			}
		}
	}

	/**
	 * Plays the click and marks the button held, which hides it in draw. xml has no level check
	 * here because it has no level cap.
	 */
	private static final void downProp(float x, float y) {
		if(rectBaseBuy.contains(x, y)){
			PoolActivity.playPool(0);
		switch (buyType) {
		case pom:
			if(XuanGuan.data.heroPom<10)
				isDownProp[0]=true;
			break;
		case xml:
			isDownProp[1]=true;
			break;
		case atk:
			if(XuanGuan.data.heroAtk<10)
				isDownProp[2]=true;
			break;
		case qxj:
			if(XuanGuan.data.heroHpUp<10)
				isDownProp[3]=true;
			break;
		}
		}
	}

	/**
	 * Maps a tapped tile to its slot code in promptIndex, which drawBuyPromp reads the next frame.
	 */
	private final static void bringWeap(final float x, final float y) {
		boolean isboo = false;
		if (WEAP[0].contains(x, y)) {
			PoolActivity.playPool(0);
			promptIndex=3;
			isboo = true;

		} else if (WEAP[1].contains(x, y)) {
			PoolActivity.playPool(0);
			isboo = true;
			promptIndex=2;
		} else if (WEAP[2].contains(x, y)) {
			PoolActivity.playPool(0);
			isboo = true;
			promptIndex=4;
		} else if (WEAP[3].contains(x, y)) {
			PoolActivity.playPool(0);
			isboo = true;
			promptIndex=6;
		} else if (WEAP[4].contains(x, y)) {
			PoolActivity.playPool(0);
			isboo = true;
			promptIndex=1;
		} else if (WEAP[5].contains(x, y)) {
			PoolActivity.playPool(0);
			isboo = true;
			promptIndex=5;
		}
		if (isboo) {
			dealBring();
		}
	}

	/**
	 * Restarts the glow at (x, y) at full alpha.
	 */
	private static void setEfMx(final float x, final float y) {
		alpha = 255;
		mX.set(Utils.m);
		mX.postTranslate(x, y);
	}

	/**
	 * Handles UP on a weapon buy button. Below grade 10 it charges the price, raises the grade,
	 * sets the slot's use count to grade + 9 (grade 3 to 4 stores 13), pushes all grades to
	 * Weapon.setWeaponGra and starts the prompt and glow. At grade 10 it charges entry 9 to refill
	 * the count only when XuanGuan.isFull passes; when gold is short it sends message 272.
	 */
	private final static void dealBuyWeap(final float x, final float y) {
		if (WEAPBUY[0].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_BI;
			if(INDEX!=10){
			if(XuanGuan.data.gold-FBM[INDEX]>=0&&!isBuy[0]){
				isBuy[0]=true;
				XuanGuan.data.gold-=FBM[INDEX];
				XuanGuan.data.weaponGra_BI++;
				XuanGuan.data.weaponGra_BIU=(byte) (XuanGuan.data.weaponGra_BI+9);
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);
				setbuyOkIndex((byte) 3);
				setEfMx(WEAP[0].centerX(),WEAP[0].top);
			}else{
				if(!isBuy[0])
				moneyShop1();
			}
			}else{
				// Refill at grade 10: for slot 0 this charges FBM[9] = 12000 and sets the count
				// back to 19.
				if(XuanGuan.isFull((byte)3)){
					
					if(XuanGuan.data.gold-FBM[9]>=0){
							   XuanGuan.data.gold-=FBM[9];
							   XuanGuan.data.weaponGra_BIU=(byte) (XuanGuan.data.weaponGra_BI+9);
							   setEfMx(WEAP[0].centerX(),WEAP[0].top);
							  }else{
							   moneyShop1();
					             }	     
				}
			}
			return;
		} else if (WEAPBUY[1].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_NU;
			if(INDEX!=10){
			if(XuanGuan.data.gold-SJGM[INDEX]>=0&&!isBuy[1]){
				isBuy[1]=true;
				XuanGuan.data.gold-=SJGM[INDEX];
				XuanGuan.data.weaponGra_NU++;
				XuanGuan.data.weaponGra_NUU=(byte) (XuanGuan.data.weaponGra_NU+9);
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);setbuyOkIndex((byte) 2);
				setEfMx(WEAP[1].centerX(),WEAP[1].top);
				
			}else{
				if(!isBuy[1])
				moneyShop1();
			}
			}else{
				if(XuanGuan.isFull((byte)2)){
					if(XuanGuan.data.gold-SJGM[9]>=0){
					   XuanGuan.data.gold-=SJGM[9];
					   XuanGuan.data.weaponGra_NUU=(byte) (XuanGuan.data.weaponGra_NU+9);
					   setEfMx(WEAP[1].centerX(),WEAP[1].top);
					}else{
						moneyShop1();
					}
				}
			}
		} else if (WEAPBUY[2].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_CR;
			if(INDEX!=10){
			if(XuanGuan.data.gold-GGM[INDEX]>=0&&!isBuy[2]){
				isBuy[2]=true;
				XuanGuan.data.gold-=GGM[INDEX];
				XuanGuan.data.weaponGra_CR++;
				XuanGuan.data.weaponGra_CRU=(byte) (XuanGuan.data.weaponGra_CR+9);
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);setbuyOkIndex((byte) 4);
				setEfMx(WEAP[2].centerX(),WEAP[2].top);
			}else{
				if(!isBuy[2])
				moneyShop1();
			}
			}else{
				if(XuanGuan.isFull((byte)4)){
					if(XuanGuan.data.gold-GGM[9]>=0){
							   XuanGuan.data.gold-=GGM[9];
							   XuanGuan.data.weaponGra_CRU=(byte) (XuanGuan.data.weaponGra_CR+9);
							   setEfMx(WEAP[2].centerX(),WEAP[2].top);
							  }else{
							   moneyShop1();
					             }  
				}
			}
		} else if (WEAPBUY[3].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_FI;
			if(INDEX!=10){
			if(XuanGuan.data.gold-QTM[INDEX]>=0&&!isBuy[3]){
				isBuy[3]=true;
				XuanGuan.data.gold-=QTM[INDEX];
				XuanGuan.data.weaponGra_FI++;
				XuanGuan.data.weaponGra_FIU=(byte) (XuanGuan.data.weaponGra_FI+9);
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);setbuyOkIndex((byte) 6);
				setEfMx(WEAP[3].centerX(),WEAP[3].top);
			}else{
				if(!isBuy[3])
				moneyShop1();
			}
			}else{
				if(XuanGuan.isFull((byte)6)){
					if(XuanGuan.data.gold-QTM[9]>=0){
							   XuanGuan.data.gold-=QTM[9];
							   XuanGuan.data.weaponGra_FIU=(byte) (XuanGuan.data.weaponGra_FI+9);
							   setEfMx(WEAP[3].centerX(),WEAP[3].top);
							  }else{
							   moneyShop1();
					             }	 
				}
			}
		} else if (WEAPBUY[4].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_CL;
			if(INDEX!=10){
			if(XuanGuan.data.gold-MGM[INDEX]>=0&&!isBuy[4]){
				isBuy[4]=true;
				XuanGuan.data.gold-=MGM[INDEX];
				XuanGuan.data.weaponGra_CL++;
				// This slot stores a fixed use count of 10 instead of grade + 9, matching the 10
				// drawWeapUse shows for it.
				XuanGuan.data.weaponGra_CLU=10;
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);setbuyOkIndex((byte) 1);
				setEfMx(WEAP[4].centerX(),WEAP[4].top);
			}else{
				if(!isBuy[4])
				moneyShop1();
			}
			}else{
				if(XuanGuan.isFull((byte)1)){
					if(XuanGuan.data.gold-MGM[9]>=0){
							   XuanGuan.data.gold-=MGM[9];
							   XuanGuan.data.weaponGra_CLU=10;
							   setEfMx(WEAP[4].centerX(),WEAP[4].top);
							  }else{
							   moneyShop1();
					             }	
				}
			}
		} else if (WEAPBUY[5].contains(x, y)) {
			final byte INDEX=XuanGuan.data.weaponGra_PA;
			if(INDEX!=10){
			if(XuanGuan.data.gold-PDGM[INDEX]>=0&&!isBuy[5]){
				isBuy[5]=true;
				XuanGuan.data.gold-=PDGM[INDEX];
				XuanGuan.data.weaponGra_PA++;
				XuanGuan.data.weaponGra_PAU=(byte) (XuanGuan.data.weaponGra_PA+9);
				Weapon.setWeaponGra(XuanGuan.data.weaponGra_CL,
						XuanGuan.data.weaponGra_NU,
						XuanGuan.data.weaponGra_BI,
						XuanGuan.data.weaponGra_CR,
						XuanGuan.data.weaponGra_PA,
						XuanGuan.data.weaponGra_FI,
						XuanGuan.data.weaponGra_PU);setbuyOkIndex((byte) 5);
				setEfMx(WEAP[5].centerX(),WEAP[5].top);
			}else{
				if(!isBuy[5])
				moneyShop1();
			}
			}else{
				if(XuanGuan.isFull((byte)5)){
					if(XuanGuan.data.gold-PDGM[9]>=0){
							   XuanGuan.data.gold-=PDGM[9];
							   XuanGuan.data.weaponGra_PAU=(byte) (XuanGuan.data.weaponGra_PA+9);
							   setEfMx(WEAP[5].centerX(),WEAP[5].top);
							  }else{
							   moneyShop1();
					             }	
				}
			}
		}
	}

	/**
	 * Handles DOWN on a weapon buy button: it always clicks, but marks the button held only when
	 * the grade is below 10 and gold covers the price.
	 */
	private final static void listenerDown(final float x, final float y) {
		if (WEAPBUY[0].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_BI;
			if(INDEX!=10)
			if(XuanGuan.data.gold-FBM[INDEX]>=0){
			isDown[0] = true;
			}
		} else if (WEAPBUY[1].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_NU;
			if(INDEX!=10)
			if(XuanGuan.data.gold-SJGM[INDEX]>=0)
			isDown[1] = true;
		} else if (WEAPBUY[2].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_CR;
			if(INDEX!=10)
			if(XuanGuan.data.gold-GGM[INDEX]>=0)
			isDown[2] = true;
		} else if (WEAPBUY[3].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_FI;
			if(INDEX!=10)
			if(XuanGuan.data.gold-QTM[INDEX]>=0)
			isDown[3] = true;
		} else if (WEAPBUY[4].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_CL;
			if(INDEX!=10)
			if(XuanGuan.data.gold-MGM[INDEX]>=0){
			isDown[4] = true;
			}
		} else if (WEAPBUY[5].contains(x, y)) {
			PoolActivity.playPool(0);
			final byte INDEX=XuanGuan.data.weaponGra_PA;
			if(INDEX!=10)
			if(XuanGuan.data.gold-PDGM[INDEX]>=0){
			isDown[5] = true;
			}
		}
	}
	/**
	 * Clears every press and purchase flag; isDownProp and isButProp have 4 entries, so only the
	 * first four rounds of the loop touch them.
	 */
	private final static void replace(){
		for (int i = 0; i < isDown.length; i++) {
			isDown[i] = false;
			isBuy[i] = false;
			if(i<isDownProp.length){
				isDownProp[i]=false;
				isButProp[i]=false;
			}
		}
	}
	/**
	 * Routes weapon page touches: DOWN marks a button held, and UP buys and then clears the flags,
	 * so they last for one press.
	 */
	public final static void listener(final MotionEvent e) {
		float x, y;
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = e.getX();
			y = e.getY();
			listenerDown(x, y);
			break;
		case MotionEvent.ACTION_UP:
			x = e.getX();
			y = e.getY();
			dealBuyWeap(x, y);
			replace();
			break;
		case MotionEvent.ACTION_MOVE:
			break;

		}

	}

	/**
	 * Buys the next pom level: it checks gold against POMM[level], charges it, raises the level
	 * and passes the new values to HeroData.set; without enough gold it sends message 272.
	 */
	private final static void upPom() {
		final byte INDEX=XuanGuan.data.heroPom;
		if(XuanGuan.data.gold-POMM[INDEX]>=0&&!isButProp[0]){
			isButProp[0]=true;
			XuanGuan.data.gold-=POMM[INDEX];
			XuanGuan.data.heroPom++;
			HeroData.set(XuanGuan.data.heroAtk, 0,0, XuanGuan.data.heroPom,false);
		}else{
			if(!isButProp[0])
			moneyShop1();
		}
	}

	/**
	 * Does nothing while HeroData.heroHp equals heroHpMax. Below level 10 it charges from XMLM;
	 * from level 10 the price scales as in draw and has no upper level limit.
	 */
	private final static void upXml() {
		if(HeroData.heroHpMax!=HeroData.heroHp){
		if(XuanGuan.data.heroHp<10){
		final byte INDEX=XuanGuan.data.heroHp;
		if(XuanGuan.data.gold-XMLM[INDEX]>=0&&!isButProp[1]){
			isButProp[1]=true;
			XuanGuan.data.gold-=XMLM[INDEX];
			XuanGuan.data.heroHp++;
			HeroData.set(XuanGuan.data.heroAtk, XuanGuan.data.heroHp, XuanGuan.data.heroHpUp,XuanGuan.data.heroPom,true);
		}else{
			if(!isButProp[1])
			moneyShop1();
		}
		}else if(XuanGuan.data.heroHp>=10){
			// The (int) cast makes the charged amount whole; at level 10 it is 4800 and at level
			// 15 it is 9600.
			if(XuanGuan.data.gold-(int)(XMLM[9] *(0.2f*(XuanGuan.data.heroHp-10)+1))>=0){
			   XuanGuan.data.gold-=(int)(XMLM[9] *(0.2f*(XuanGuan.data.heroHp-10)+1));
				XuanGuan.data.heroHp++;
			      HeroData.set(XuanGuan.data.heroAtk, XuanGuan.data.heroHp, XuanGuan.data.heroHpUp,XuanGuan.data.heroPom,true);
			   }else{
				   moneyShop1();
			   }
		}
		}
	}

	/**
	 * Same steps as upPom using ATKM and heroAtk.
	 */
	private final static void upAtk() {
		final byte INDEX=XuanGuan.data.heroAtk;
		if(XuanGuan.data.gold-ATKM[INDEX]>=0&&!isButProp[2]){
			isButProp[2]=true;
			XuanGuan.data.gold-=ATKM[INDEX];
			XuanGuan.data.heroAtk++;
			HeroData.set(XuanGuan.data.heroAtk, 0, 0,XuanGuan.data.heroPom,false);
		}else{
			if(!isButProp[2])
			moneyShop1();
		}
	}

	/**
	 * Same steps as upPom using QXJM and heroHpUp, passing the HP values on to HeroData.set.
	 */
	private final static void upHp() {
		final byte INDEX=XuanGuan.data.heroHpUp;
		if(XuanGuan.data.gold-QXJM[INDEX]>=0&&!isButProp[3]){
			isButProp[3]=true;
			XuanGuan.data.gold-=QXJM[INDEX];
			XuanGuan.data.heroHpUp++;
			HeroData.set(XuanGuan.data.heroAtk, XuanGuan.data.heroHp,XuanGuan.data.heroHpUp, XuanGuan.data.heroPom,false);
		}else{
			if(!isButProp[3])
			moneyShop1();
		}
	}

	/**
	 * Charges XDLM[heroWeapUP] and raises that level; it has no level check, so heroWeapUP must
	 * stay below 6.
	 */
	private final static void upWeapUp() {
		final byte INDEX=XuanGuan.data.heroWeapUP;
		if(XuanGuan.data.gold-XDLM[INDEX]>=0){
			XuanGuan.data.gold-=XDLM[INDEX];
			XuanGuan.data.heroWeapUP++;
		}else{
			moneyShop1();
		}
	}

	/**
	 * Waits one second on a new thread, recycles the three bitmap arrays, nulls bitBuy and
	 * bitPrompt, then sets isRelease so a waiting loadingBit can continue.
	 */
	public static void releaseContent() {
		new Thread() {
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			 Utils.bitmapRecycle(bitBuy);
			 Utils.bitmapRecycle(bitPrompt);
			 Utils.bitmapRecycle(bitEf);
			 bitPrompt=null;
				bitBuy = null;
				// Set last so a new load starts only after the recycling is done.
				isRelease= true;
			}
		}.start();
	}
	/**
	 * Draws a price at the upgrade-page position shopMoney.x2, y2 with bitBuy[11] cells, ef[0]
	 * rightmost.
	 */
	private final static void drawMoney(Canvas canvas,int count){
		int []ef=Utils.getPoints(count);
		int len=ef.length-1;
		for(int i=len;i>=0;i--){
			Utils.Brush(canvas, null, shopMoney.x2+(len-i)*shopMoney.x3, shopMoney.y2, 
	        shopMoney.x3, shopMoney.y3, 0, ef[i], bitBuy[11], 0);
		}
	}
	/**
	 * Same as the overload above, but at a caller-given position, as used for the six weapon
	 * prices.
	 */
	private final static void drawMoney(Canvas canvas,float x,float y,int count){
		int []ef=Utils.getPoints(count);
		int len=ef.length-1;
		for(int i=len;i>=0;i--){
			Utils.Brush(canvas, null, x+(len-i)*shopMoney.x3, y, 
	        shopMoney.x3, shopMoney.y3, 0, ef[i], bitBuy[11], 0);
		}
	}
	/**
	 * Left-anchored count: the leftmost cell starts at x, and ef[0] ends up rightmost.
	 */
	private final static void drawUseCount(Canvas canvas,float x,float y,int count){
		int[] ef=Utils.getPoints(count);
		int len=ef.length-1;
		for(int i=len;i>=0;i--){
		Utils.Brush(canvas, null, x+(len-i)*weapTemp.x, y, 
				weapTemp.x, weapTemp.y, 0, ef[i], bitBuy[17], 0);
		}
	}
    /**
     * Right-anchored count: ef[i] sits i cells left of x, so ef[0] is at x and longer numbers grow
     * leftward.
     */
    private final static void drawUseCount_(Canvas canvas,float x,float y,int count){
		
		int[] ef=Utils.getPoints(count);
		int len=ef.length-1;
		for(int i=len;i>=0;i--){
		Utils.Brush(canvas, null, x-(i)*weapTemp.x, y, 
				weapTemp.x, weapTemp.y, 0, ef[i], bitBuy[17], 0);
		}
		}
	private final static void dealBring() {
	}

	/**
	 * Resets every isBring flag; within this class isBring is written only here.
	 */
	public static void cleanBring() {
		for (int i = 0; i < isBring.length; i++) {
			isBring[i] = false;
		}
	}
	/**
	 * Starts the purchase prompt for slot code index and restarts its 41-frame timer.
	 */
	private static void setbuyOkIndex(byte index){
		buyOkIndex=index;
		promptTime=0;
	}
	/**
	 * Code 8 matches no case in drawBuyOkIndex, so no prompt shows until setbuyOkIndex runs.
	 */
	private static void setPromptIndex(byte index){
		promptIndex=index;
		buyOkIndex=8;
	}
	/**
	 * Posts message 17 to GameViewActivity.handler; the cast needs MyGameCanvas.context to be a
	 * GameViewActivity.
	 */
	public static void moneyShop(){
		Message message=new Message();
		message.what=17;
		GameViewActivity activity=(GameViewActivity)MyGameCanvas.context;
		GameViewActivity.handler.sendMessage(message);
		
	}
	/**
	 * Posts message 272 to the same handler; the upgrade and weapon code sends it when gold is
	 * short.
	 */
	public static void moneyShop1(){
		Message message=new Message();
		message.what=272;
		GameViewActivity activity=(GameViewActivity)MyGameCanvas.context;
		GameViewActivity.handler.sendMessage(message);
		
	}
}

package quavavio.hd;

/**
 * State codes that MyGameCanvas.gameState is compared against. The values are distinct but not
 * contiguous, so treat them as tags, not indices.
 */
public class GameState {
//	初始 	$_init
	static final byte GS_INIT=1;		
//	LOGO 	$_logo
	static final byte GS_LOGO=2;
//	主菜单 	$_mainmenu
	public static final byte GS_MAIN=3;		
//	游戏中 	$_playing
	public static final byte GS_PLAY=4;		
//	暂停 	$_pausing
	static final byte GS_PAUSE=9;
//	退出 	$_quit
	public static final byte GS_EXITGAME=7;
//	GAME  OVER
	static final byte GS_GAMEOVER=16;
//	测试复体
	static final byte GS_FALSH=18;
}

/*
 * Holds app-wide values: screen and dialog name keys, asset paths for sound effects, particles and
 * Spine data, the layout base size, timing values and lookup tables. Fields without final, such as
 * isNetworkAvailable and BACK_KEY_CODE, can be changed at runtime by any code.
 */
package com.caldetec.constants;

public class Constants {

	/**
	 * Two rows of five values each; it is not final, so its contents can be replaced or changed.
	 */
	public static  int[][] hardLevel =new int[][]{{0,0,1,1,2},{1,1,2,2,3}};
	public static final int useMipMapVersion = 18;//判断当前版本还是否要使用mipmap的版本
	public static String NewGameVersion = "1.0.8";

	/**
	 * Base layout size is 720 by 1280, taller than wide.
	 */
	public static int BASE_WIDTH = 720;
	public static int BASE_HEIGHT = 1280;
	public static int MAX_INTEGER = 99999999;
	
	public static final String _DEBUG					= "-----------------DEBUG:";

	public static final float FAKE_LOAD_TIME = 2f;

	public static final int NEW_PLAYER_NUM = 20;

	public static final String HrdGameScreen              			= "hrdGameScreen5";
	public static final String HrdDailyGameScreen         			= "hrdDailyGameScreen";

	//screen.
	public static final String TestScreen                           = "testScreen";
	public static final String StartScreen                 			= "startScreen5";
	public static final String LoadScreen                 			= "loadScreen";
	
	public static final int FORMER_LEVEL_NUM				     	= 5;
	public static final int SPECIAL_LEVEL_NUM				     	= 10;

	public static final String SFX_BUTTON_PATH                      = "audio/sfx/botton.ogg";
	public static final String SFX_MOVE_PATH                        = "audio/sfx/move.ogg";
	public static final String SFX_FINISH_PATH                      = "audio/sfx/finish.ogg";

	public static final String particleCaidaiPath               	= "particleData/caidai/caidai";
	public static final String particleCaidai               	= 		"particleData/caidai";
	public static final String spineGuidePath                      = "spineData/guide/guide.json";
	public static final String spineCupPath                        = "spineData/cup/cup.json";
	public static final String spinePaiziPath                      = "spineData/paizi/paizi.json";
	public static final String spineTextPath                      = "spineData/text/text.json";
	public static final String spineTargetPath                     = "spineData/target/target.json";
	public static final String spineRatePath                     = "spineData/rate/rate.json";
	public static final String spineIconPath                     = "spineData/icon/icon.json";

	public static final float INTERSTITIAL_WAIT_TIME = 2;
	/**
	 * The product is computed in int and then widened to long, giving 30000 here and 40000 below.
	 */
	public static final long  INTERSTITIAL_TIME = 30 * 1000;//插页广告时间间隔 单位 毫秒
	public static final long  NOVICEINTERSTITIAL_TIME = 40 * 1000;//插页广告时间间隔 单位 毫秒
	public static boolean isNetworkAvailable = true;//是否联网
	public static final int SHOW_RATE_PASS_LEVEL_NUM = 5;
	public static final String[] dialogsName = {"hrdSelectDialog","hrdWinDialog","statisticsDialog"};//dialog name

	/**
	 * The six flurry arrays each have six entries and are read by the same index. The Time arrays
	 * and the Move arrays each give a start, a gap and a MaxI value; for example, index 2 gives
	 * Time 20, 10, 47 and Move 50, 25, 47.
	 */
	public static int[] flurryTimeStart = {3, 10, 20, 30, 30, 40};
	public static int[] flurryTimeGap = {3, 5, 10, 15, 30, 40};
	public static int[] flurryTimeMaxI = {47, 47, 47, 47, 47, 47};
	public static int[] flurryMoveStart = {3, 19, 50, 89, 249, 315};
	public static int[] flurryMoveGap = {3, 10, 25, 40, 50, 60};
	public static int[] flurryMoveMaxI = {47, 47, 47, 47, 47, 47};
	/**
	 * Not final and has no initializer, so it reads 0 until something assigns it.
	 */
	public static int BACK_KEY_CODE;//读取后退按钮的值
}

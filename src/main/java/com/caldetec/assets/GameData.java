/*
 * Plain runtime state for the session, holding the puzzle arrays that Assets.loadHrdLevelData
 * fills and appending finished puzzles to a text file.
 */
package com.caldetec.assets;

import com.caldetec.commonEnum.CommonEnum;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class GameData {
    /**
     * Static, so both timestamps are taken once when the class first loads, not per instance.
     */
    public static long videoStartTime = System.currentTimeMillis();
    public static long instertitialJudgeTime = System.currentTimeMillis();
    public int videoIndex = -1;
    public boolean isNewUser = false;
    public boolean isRateBack = false;
    public boolean isHrdWin = false;
    public boolean isLoadScreenIn = false;
    public int nowUseHardIndex = 0;
    public int prevPuzzleRa = -1;
    public boolean isGoodPhone = true;
    public float clickWatchVideoTime = 0.5f;

    public CommonEnum.GameMode gameMode;
    public CommonEnum.HrdDifficultStage hrdDifficultStage;
    public boolean isContinueHrd;
    public String[] hrdPuzzle3N7;
    public String[] hrdPuzzle4N7;


    public boolean isGuideLevel;//mark whether now is learn mode in guide

    public int hrdLine = 3;             // 表示游戏加载的表级

    public boolean isBVersion;                  //是否是B版本
    public boolean guideChangeToGame = false;
    public boolean hasShowVideo = false;
    public boolean showInstertitialAd = false;//是否显示随机插屏广告标记
    public float readyToShowInterstitialAdTime = 0;

    /**
     * Indexed as [hrdLine-3][difficulty index][puzzle line]; null until loadHrdLevelData runs.
     */
    public String[][][] hrdPuzzle;

    public int winGameMoveStepNum;
    public int winGameTime;
    public static int winDialogHrdAverageTime;//分别用于在dialog中显示的最佳用时和平均用时
    public static int winDialogHrdBestTime;

    public boolean isHrdWinDialogHomeBtn = false;//默认不触发首页按钮动作
    public String[][] noviceHrdPuzzle;

    public int guideIndex;






    /**
     * Appends one line per call to save.txt in the working directory, such as
     * line:4,hardIndex:2,ra:7,puzzle:...,moveNum:30; hardIndex is printed one-based, and
     * prevPuzzleRa must be a valid index into the selected list, which its default of -1 is not.
     */
    public void writeGameData(int moveNum) throws IOException {
        OutputStreamWriter outputStreamWriter = null;
        outputStreamWriter = new OutputStreamWriter(new FileOutputStream("save.txt", true));
        outputStreamWriter.write("line:" + hrdLine + ",hardIndex:" + (nowUseHardIndex + 1) + ",ra:" + prevPuzzleRa + ",puzzle:" + hrdPuzzle[hrdLine - 3][nowUseHardIndex][prevPuzzleRa] + ",moveNum:" + moveNum + "\r\n");
        outputStreamWriter.close();
    }

}

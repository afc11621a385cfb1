/*
 * Persistent player settings and per-size statistics, written out by Configuration.saveData. Each
 * per-size array has six slots reached as line-3 for line values 3 to 8; a slot stays null until a
 * setter creates it, and the getters return 0, false or an empty string for a null slot, except
 * getHrdLoggingDataStruct, which creates one. initABTest assigns or checks the A/B group and
 * copies it into Configuration.gameData.isBVersion.
 */
package com.caldetec.assets;

import com.caldetec.PlatformManager;
import com.caldetec.constants.Constants;
import com.caldetec.struct.hrd.HrdDataStruct;
import com.caldetec.struct.hrd.HrdLoggingDataStruct;
import com.caldetec.struct.hrd.HrdNotCompleteStruct;
import com.caldetec.utils.StringUtil;

public class SettingData {
    public String gameVersion = "";          // AB测试的版本号
    public boolean isNewUser = true;       // 是否是新用户
    public boolean sound = true;               // 开启或关闭声音
    public boolean isNoviceProtect = true;
    public boolean shouldShowRate = false;
    public boolean hasShowRate = false;  //标记评价显示过了标记
    public boolean hasShowGuide = false;  //标记引导显示过了标记
    public boolean hasUseFreeHint = false; // 是否已使用免费提示


    public int recentHrdLine = 0;             // 标记最近玩的难度级数

    /**
     * One entry per line value 3 to 8, at index line-3.
     */
    public boolean isFirstInHrd[] = {false, false, false, false, false, false};

    public int isFirstPlayHrdGameNum[] = {-1, -1, -1, -1, -1, -1,};    //标记难度热身的次数

    public HrdDataStruct[] hrdDataStruct = new HrdDataStruct[6];

    public HrdNotCompleteStruct[] hrdNotCompleteStruct = new HrdNotCompleteStruct[6];

    public HrdLoggingDataStruct[] hrdLoggingDataStruct = new HrdLoggingDataStruct[6];


    public boolean unlockHrd7 = false;
    public boolean unlockHrd8 = false;
    public boolean unlockGuideMethod1 = false;
    public boolean unlockGuideMethod2 = false;
    public boolean unlockGuideMethod3 = false;
    public boolean unlockGuideMethod4 = false;
    public boolean unlockGuideMethod5 = false;

    public int allHrdGameNum = 0;// 到目前为止已经开始玩的局数

    /**
     * A line outside 3 to 8 indexes past the six slots and throws ArrayIndexOutOfBoundsException,
     * as in every line-based method here.
     */
    public int getHrdAverageMoveStepNum(int line) {
        if (hrdDataStruct[line - 3] == null) {
            return 0;
        }
        return hrdDataStruct[line - 3].getHrdAverageMoveStepNum(line);
    }

    public int getHrdAverageTime(int line) {
        if (hrdDataStruct[line - 3] == null)
            return 0;
        return hrdDataStruct[line - 3].getHrdAverageTime(line);
    }

    public int getHrdBestMoveStepNum(int line) {
        if (hrdDataStruct[line - 3] == null) {
            return 0;
        }
        return hrdDataStruct[line - 3].getHrdBestMoveStepNum(line);
    }


    public int getHrdBestTime(int line) {
        if (hrdDataStruct[line - 3] == null) {
            return 0;
        }
        return hrdDataStruct[line - 3].getHrdBestTime(line);
    }


    public int getHrdGameNum(int line) {
        if (hrdDataStruct[line - 3] == null) {
            return 0;
        }
        return hrdDataStruct[line - 3].gameNum;
    }

    /**
     * Unlike the other getters, this one creates and stores an empty struct, so the caller never
     * receives null.
     */
    public HrdLoggingDataStruct getHrdLoggingDataStruct(int line) {
        if (hrdLoggingDataStruct[line - 3] == null) {
            hrdLoggingDataStruct[line - 3] = new HrdLoggingDataStruct();
        }
        return hrdLoggingDataStruct[line - 3];
    }


    public boolean getHrdNotCompleteIsGuideLevel(int line) {
        if (hrdNotCompleteStruct[line - 3] == null) {
            return false;
        }
        return hrdNotCompleteStruct[line - 3].isGuideLevel;
    }

    public int getHrdNotCompleteMoveStepNum(int line) {
        if (hrdNotCompleteStruct[line - 3] == null) {
            return 0;
        }
        return hrdNotCompleteStruct[line - 3].hrdNotCompleteMoveStepNum;
    }


    public String getHrdNotCompletePuzzle(int line) {
        if (hrdNotCompleteStruct[line - 3] == null) {
            return "";
        }
        return hrdNotCompleteStruct[line - 3].hrdNotCompletePuzzle;

    }

    public int getHrdNotCompleteTime(int line) {
        if (hrdNotCompleteStruct[line - 3] == null) {
            return 0;
        }
        return hrdNotCompleteStruct[line - 3].hrdNotCompleteTime;

    }

    /**
     * Needs Configuration.gameData to exist, since each branch sets its isBVersion. An empty
     * gameVersion draws A or B with even odds and stores NewGameVersion plus that letter; a stored
     * value compareVersion finds equal to NewGameVersion is kept and counts as B when it contains
     * B; any other value is reset to NewGameVersion with no letter and group A.
     */
    public void initABTest() {
        if (gameVersion.equals("")) { //表示之前没录过gameVersion
            if (Math.random() < 0.5) {
                gameVersion = Constants.NewGameVersion + "A";
                Configuration.gameData.isBVersion = false;
            } else {
                gameVersion = Constants.NewGameVersion + "B";
                Configuration.gameData.isBVersion = true;
            }
        } else {
            if (StringUtil.compareVersion(gameVersion, Constants.NewGameVersion) == 0) { //之前录过gameVersion的如果跟最新版相同,不改动gameVersion
                if (gameVersion.contains("B")) {
                    Configuration.gameData.isBVersion = true;
                } else {
                    Configuration.gameData.isBVersion = false;
                }
            } else {//version不同的,还原gameVersion
                gameVersion = Constants.NewGameVersion;
                Configuration.gameData.isBVersion = false;
            }
        }
        PlatformManager.instance.showLog("Core GameVersion:" + gameVersion);
    }

    /**
     * Creates the slot on first use, then hands the move count and time to the struct.
     */
    public void setHrdDataStruct(int line, int moveStepNum, int time) {
        if (hrdDataStruct[line - 3] == null) {
            hrdDataStruct[line - 3] = new HrdDataStruct();
        }
        hrdDataStruct[line - 3].setData(moveStepNum, time);
    }

    public void setHrdLoggingDataStruct(int line, int time) {
        if (hrdLoggingDataStruct[line - 3] == null) {
            hrdLoggingDataStruct[line - 3] = new HrdLoggingDataStruct();
        }
        // With four or more recorded games for this size, gameNumOverFive runs before the new time
        // is logged.
        if (getHrdGameNum(line) >= 4) {
            hrdLoggingDataStruct[line - 3].gameNumOverFive();
        }
        // Passes the best time stored at this moment, so whether setHrdDataStruct for this game
        // has already run changes the value compared.
        hrdLoggingDataStruct[line - 3].logging(time, getHrdBestTime(line));
    }

    /**
     * Updates an existing struct in place, so each size keeps only one unfinished game.
     */
    public void setHrdNotCompleteStruct(boolean isGuideLevel, int line, int moveStepNum, int time, String puzzle) {
        if (hrdNotCompleteStruct[line - 3] != null) {
            hrdNotCompleteStruct[line - 3].setData(isGuideLevel, moveStepNum, time, puzzle);
        } else {
            hrdNotCompleteStruct[line - 3] = new HrdNotCompleteStruct(isGuideLevel, moveStepNum, time, puzzle);
        }
    }
}

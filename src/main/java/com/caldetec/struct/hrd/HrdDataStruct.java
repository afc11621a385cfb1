/*
 * Accumulates a player's results from finished games. setData records one game's time and move
 * count: the first five games go into the novice fields and every later game into the regular
 * fields. The getters merge both groups, so averages and bests cover all recorded games. Each
 * setData call also increments the shared total in Configuration.settingData.
 */
package com.caldetec.struct.hrd;

import com.caldetec.assets.Configuration;
import com.caldetec.constants.Constants;

public class HrdDataStruct {

    public int gameNum = 0; // 遊玩遊戲次數

    public int hrdBestTime;
    public int hrdBestMoveStepNum;
    public int hrdUseTime;
    public int hrdUseMoveStepNum;

    public int hrdNoviceBestTime;
    public int hrdNoviceBestMoveStepNum;
    public int hrdNoviceUseTime;
    public int hrdNoviceUseMoveStepNum;

    /**
     * Best fields start at Constants.MAX_INTEGER so that a first recorded result below it replaces
     * them through the comparisons in setData; totals start at zero.
     */
    public HrdDataStruct() {
        hrdBestTime = Constants.MAX_INTEGER;
        hrdBestMoveStepNum = Constants.MAX_INTEGER;
        hrdUseTime = 0;
        hrdUseMoveStepNum = 0;
        hrdNoviceBestTime = Constants.MAX_INTEGER;
        hrdNoviceBestMoveStepNum = Constants.MAX_INTEGER;
        hrdNoviceUseTime = 0;
        hrdNoviceUseMoveStepNum = 0;
    }

    public int getHrdAverageMoveStepNum(int gameSettingStatus) {
        if (gameNum == 0)
            return 0;

        // Integer division over both groups: moves of 20, 25 and 31 give 76 / 3 = 25, and the
        // remainder is dropped.
        return (hrdNoviceUseMoveStepNum + hrdUseMoveStepNum) / gameNum;
    }

    public int getHrdAverageTime(int gameSettingStatus) {
        if (gameNum == 0)
            return 0;

        return (hrdNoviceUseTime + hrdUseTime) / gameNum;
    }

    public int getHrdBestMoveStepNum(int gameSettingStatus) {
        // Whichever group holds the smaller best wins; with no games recorded, both are still
        // Constants.MAX_INTEGER.
        return Math.min(hrdNoviceBestMoveStepNum, hrdBestMoveStepNum);
    }

    public int getHrdBestTime(int gameSettingStatus) {
        return Math.min(hrdNoviceBestTime, hrdBestTime);
    }

    public void setData(int useTime, int useMoveStepNum ) {
        Configuration.settingData.allHrdGameNum++;

        gameNum++;
        // gameNum is already incremented here, so games 1 to 5 count as novice and game 6 onward
        // as regular.
        if (gameNum <= 5) {
            if (hrdNoviceBestTime > useTime) {
                hrdNoviceBestTime = useTime;
            }

            if (hrdNoviceBestMoveStepNum > useMoveStepNum) {
                hrdNoviceBestMoveStepNum = useMoveStepNum;
            }

            hrdNoviceUseTime += useTime;
            hrdNoviceUseMoveStepNum += useMoveStepNum;
        } else {
            if (hrdBestTime > useTime) {
                hrdBestTime = useTime;
            }

            if (hrdBestMoveStepNum > useMoveStepNum) {
                hrdBestMoveStepNum = useMoveStepNum;
            }

            hrdUseTime += useTime;
            hrdUseMoveStepNum += useMoveStepNum;
        }

    }
}

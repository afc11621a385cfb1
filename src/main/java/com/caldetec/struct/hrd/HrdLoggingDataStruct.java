/*
 * Tracks a difficulty stage from successive completion times. logging compares each time with a
 * threshold and with the running average, moving between novice, normal and easy. It resets the
 * counters on each promotion and on each drop to easy. gameNumOverFive marks the first promotion
 * as done, so later calls skip the novice branch.
 */
package com.caldetec.struct.hrd;

import com.caldetec.commonEnum.CommonEnum;

public class HrdLoggingDataStruct {

    /**
     * Number of games since the last reset after which a slow game in the post-novice branch drops
     * the stage to easy.
     */
    int interval = 6;

    public CommonEnum.HrdDifficultStage hrdDifficultStage = CommonEnum.HrdDifficultStage.novice;

    public int gameNum = 0;
    public int hrdUseTime = 0;
    public int loggingNum = 0;
    public int hrdRecentUseTime = 0;

    public void gameNumOverFive() {
        if (loggingNum == 0)
            loggingNum = 1;
    }

    public int getAverageTime() {
        if (gameNum == 0)
            return 0;

        return hrdUseTime / gameNum;
    }


    public void logging(int recentUseTime, int lessTime) {
        // In easy, times are not accumulated; only a time under lessTime lifts the stage back to
        // normal.
        if (hrdDifficultStage == CommonEnum.HrdDifficultStage.easy) {
            if (recentUseTime < lessTime) {
                hrdDifficultStage = CommonEnum.HrdDifficultStage.normal;
            }

        } else {

            hrdRecentUseTime = recentUseTime;
            hrdUseTime += recentUseTime;
            gameNum++;

            if (loggingNum < 1) {
                // The average already includes this game, so a first game never passes: a lone 40
                // gives average 40, and 40 <= 35 fails. After 60 then 40, the average is 50 and 40
                // <= 45 holds, so with lessTime above 40 the stage becomes normal.
                if (recentUseTime < lessTime && recentUseTime <= getAverageTime() - 5) {
                    loggingNum++;
                    gameNum = 0;
                    hrdUseTime = 0;

                    hrdDifficultStage = CommonEnum.HrdDifficultStage.normal;
                } else {
                    hrdDifficultStage = CommonEnum.HrdDifficultStage.novice;
                }
            } else {
                if (recentUseTime >= lessTime) {
                    // gameNum counts games since the last reset, so the sixth slow game after it
                    // drops the stage; the earlier ones keep normal.
                    if (gameNum >= interval) {
                        gameNum = 0;
                        hrdUseTime = 0;
                        hrdDifficultStage = CommonEnum.HrdDifficultStage.easy;
                    } else {
                        hrdDifficultStage = CommonEnum.HrdDifficultStage.normal;
                    }
                } else {
                    loggingNum++;
                    gameNum = 0;
                    hrdUseTime = 0;

                    hrdDifficultStage = CommonEnum.HrdDifficultStage.normal;
                }


            }


        }
    }


}

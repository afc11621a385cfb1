/*
 * Checks SettingData's win statistics per board size and its store of one unfinished board per
 * size, on a new instance that each test also installs as Configuration.settingData.
 */
package com.caldetec.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.Test;

public class SettingDataTest {

    private SettingData data;

    @Before
    public void newData() {
        data = new SettingData();
        Configuration.settingData = data;
    }

    @Test
    public void winsKeepTheBestAndTheAverage() {
        assertEquals(0, data.getHrdGameNum(4));
        // Two wins at size 4, with times 100 and 60 and moves 40 and 80. The best values are the
        // lowest of each (60 and 40), the averages are the means (80 and 60), and allHrdGameNum
        // counts both.
        data.setHrdDataStruct(4, 100, 40);
        data.setHrdDataStruct(4, 60, 80);
        assertEquals(2, data.getHrdGameNum(4));
        assertEquals(60, data.getHrdBestTime(4));
        assertEquals(40, data.getHrdBestMoveStepNum(4));
        assertEquals(80, data.getHrdAverageTime(4));
        assertEquals(60, data.getHrdAverageMoveStepNum(4));
        assertEquals(2, data.allHrdGameNum);
        assertEquals(0, data.getHrdGameNum(5));
    }

    @Test
    public void unfinishedBoardIsKeptPerSizeAndCleared() {
        assertEquals("", data.getHrdNotCompletePuzzle(5));
        // The first argument is the guide-level flag, read back below through
        // getHrdNotCompleteIsGuideLevel.
        data.setHrdNotCompleteStruct(false, 5, 42, 7, "board");
        assertEquals("board", data.getHrdNotCompletePuzzle(5));
        assertEquals(42, data.getHrdNotCompleteTime(5));
        assertEquals(7, data.getHrdNotCompleteMoveStepNum(5));
        assertFalse(data.getHrdNotCompleteIsGuideLevel(5));
        // Storing an empty board clears size 5; size 6 was never set and reads 0.
        data.setHrdNotCompleteStruct(false, 5, 0, 0, "");
        assertEquals("", data.getHrdNotCompletePuzzle(5));
        assertEquals(0, data.getHrdNotCompleteTime(6));
    }
}

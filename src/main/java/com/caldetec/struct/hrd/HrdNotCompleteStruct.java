/*
 * Holds a game left unfinished: a guide-level flag, elapsed time, move count and puzzle text.
 * Either the four-argument constructor or setData fills it, and both assign the same four fields.
 */
package com.caldetec.struct.hrd;

public class HrdNotCompleteStruct {

    public boolean isGuideLevel;
    public int hrdNotCompleteTime;
    public int hrdNotCompleteMoveStepNum;
    /**
     * An empty default gives an instance from the no-argument constructor a non-null puzzle before
     * setData runs.
     */
    public String hrdNotCompletePuzzle = "";

    public HrdNotCompleteStruct() {
    }

    public void setData(boolean isGuideLevel, int hrdNotCompleteTime, int hrdNotCompleteMoveStepNum, String hrdNotCompletePuzzle) {
        this.isGuideLevel = isGuideLevel;
        this.hrdNotCompleteTime = hrdNotCompleteTime;
        this.hrdNotCompleteMoveStepNum = hrdNotCompleteMoveStepNum;
        this.hrdNotCompletePuzzle = hrdNotCompletePuzzle;
    }

    public HrdNotCompleteStruct(boolean isGuideLevel, int hrdNotCompleteTime, int hrdNotCompleteMoveStepNum, String hrdNotCompletePuzzle) {
        this.isGuideLevel = isGuideLevel;
        this.hrdNotCompleteTime = hrdNotCompleteTime;
        this.hrdNotCompleteMoveStepNum = hrdNotCompleteMoveStepNum;
        this.hrdNotCompletePuzzle = hrdNotCompletePuzzle;
    }
}

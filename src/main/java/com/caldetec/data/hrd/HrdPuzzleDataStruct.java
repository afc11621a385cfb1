package com.caldetec.data.hrd;

/**
 * A generated board with its solve cost. Boards with the same values are the same record, so a
 * TreeSet keeps each board once.
 */
public class HrdPuzzleDataStruct implements Comparable<HrdPuzzleDataStruct> {

    private final String puzzleStr;
    private final int moveNum;

    /**
     * The blank is already written as blankValue (n*n) in puzzle; isNeedLast tells whether the
     * shuffle could move it.
     */
    public HrdPuzzleDataStruct(int[] puzzle, boolean isNeedLast, int blankValue, int moveNum) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < puzzle.length; i++) {
            if (i > 0) {
                str.append('.');
            }
            str.append(puzzle[i]);
        }
        this.puzzleStr = str.toString();
        this.moveNum = moveNum;
    }

    /**
     * The values joined by '.', the form the level files hold.
     */
    public String getPuzzleStr() {
        return puzzleStr;
    }

    @Override
    public int compareTo(HrdPuzzleDataStruct another) {
        return puzzleStr.compareTo(another.puzzleStr);
    }

    @Override
    public String toString() {
        return puzzleStr + "," + moveNum;
    }
}

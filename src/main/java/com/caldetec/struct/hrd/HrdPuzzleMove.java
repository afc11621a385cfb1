/*
 * Pairs a move with a text snapshot of the board taken at construction. The constructor hands the
 * move fields to HrdMove and flattens the grid through setPuzzle. The setValue overloads later
 * rewrite the move but leave the snapshot as it was.
 */
package com.caldetec.struct.hrd;

/**
 * 儲存之前步數的拼圖狀態
 */
public class HrdPuzzleMove extends HrdMove {

    protected String puzzle = "";

    public HrdPuzzleMove(HrdMoveType hrdMoveType, int value1, int value2, int value3, int [][]puzzle, int puzzleSize) {
        super(hrdMoveType, value1, value2, value3);
        setPuzzle(puzzle, puzzleSize);
    }

    public String  getPuzzle() {
        return puzzle;
    }

    public void print() {
        // Prints the move as a Java statement that rebuilds it, followed by the snapshot.
        System.out.println("hrdMoveArray.add(new HrdMove(HrdMove.HrdMoveType." + hrdMoveType + "," + value1 + ", " + value2 + ", " + value3 + "));");
        System.out.println(puzzle);
    }

    /**
     * Reads puzzleSize by puzzleSize cells row by row and appends each value followed by '.', so
     * [[1,2],[3,0]] gives "1.2.3.0.". It appends to the current string, so a second call extends
     * it.
     */
    public void setPuzzle(int [][]puzzleArray, int puzzleSize) {
        for (int i = 0 ; i < puzzleSize ; i++) {
            for (int j = 0 ; j < puzzleSize ; j++) {
                puzzle += puzzleArray[i][j] + ".";
            }
        }
    }

    public void setValue(int value1, int value2, int value3) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
    }

    public void setValue(HrdMoveType hrdMoveType, int value1, int value2, int value3) {
        this.hrdMoveType = hrdMoveType;
        setValue(value1, value2, value3);
    }
}

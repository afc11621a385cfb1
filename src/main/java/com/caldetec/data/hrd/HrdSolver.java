/*
 * Solves a square sliding-tile board with fixed move recipes, one layer at a time, and records
 * every move so it can be counted, saved to a file or replayed as scene2d actions. All steps share
 * three pieces of state: the mutable grid, the tracked blank cell and the move list. Every move
 * the solver makes goes through addMoveActionToArray, which changes the grid and appends the
 * record together. solvePuzzle first fills every row except the last two, then each column of the
 * bottom two rows except the last two, then the final 2×2 corner, building all of it from
 * startMoveToTarget, startToBlank and startMoveToBlank. The count methods run the same row phase
 * and return the move count, and printHrdMove replays a range of the list on a bound HrdGroup.
 */
package com.caldetec.data.hrd;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.caldetec.constants.Constants;
import com.caldetec.gameGroup.hrdGroup.HrdGroup;
import com.caldetec.struct.Position;
import com.caldetec.struct.hrd.HrdMove;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/**
 * 华容道求解
 */
public class HrdSolver {

    /**
     * Where the blank is relative to a reference cell, as returned by judgeBlankDirToStart:
     * top/bottom compare rows (top means a smaller row index), left/right compare columns, and in
     * means the same cell.
     */
    public enum Dir{
        topLeft, topRight, bottomLeft, bottomRight, top, bottom, left, right, in;
    }

    /**
     * Extra seconds added to each animated move in printHrdMove and to every runDelay wait.
     */
    final float myDelay = 0.5f;
    /**
     * Side length of the board; row and column indexes both run 0..line - 1.
     */
    int line;
    /**
     * Grid indexed [row][column], with the blank stored as blankNum (the String constructor
     * converts an input 0 to it).
     */
    public int[][] puzzle;
    /**
     * Every move applied to the grid, in order; its size is the step count from getSolveNum, and
     * it is the source for printHrdMove and saveData.
     */
    Array<HrdMove> hrdMoveArray;
    /**
     * Solved layout from HrdPuzzleGenerator, compared cell by cell so that tiles already in place
     * are skipped.
     */
    int[][] correctAns;
    /**
     * Value that stands for the blank: line * line, for example 9 on a 3×3 board.
     */
    int blankNum;
    /**
     * The blank's current cell, set by the constructors and updated by each of the four move
     * methods, so the solving steps need not search for it.
     */
    Position blankPos;
    /**
     * Target of animated replay; it must be bound before printHrdMove or runDelay, which
     * dereference it.
     */
    HrdGroup hrdGroup;
    /**
     * When true, startToBlank swaps its horizontal-first and vertical-first choice; actSolve
     * retries with this set when the first solve does not end solved.
     */
    public boolean flipMoveType = false;

    /**
     * Set by the String constructor on a value outside 0..blankNum or on a repeated value;
     * solvePuzzle then does nothing and the count methods return Constants.MAX_INTEGER.
     */
    boolean hasRepeatNum = false;

    public void bindHrdGroup(HrdGroup hrdGroup) {
        this.hrdGroup = hrdGroup;
    }

    public HrdSolver(String input) {
        // Parses a dot-separated board in row-major order. The side is the truncated square root
        // of the token count: "1.2.3.4.8.5.7.6.9." splits into 9 tokens, because String.split
        // drops the trailing empty token, so line is 3, and tokens past line * line are never
        // read.
        String[] split = input.split("\\.");
        line = (int)Math.sqrt(split.length);
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        blankNum = line * line;
        puzzle = new int[line][line];
        // After the 0-to-blank conversion, values 1..blankNum index this array to detect repeats.
        boolean[] numIn = new boolean[blankNum + 1];
        for (int i = 0; i < blankNum; i++) {
            numIn[i] = false;
        }
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                puzzle[i][j] = Integer.parseInt(split[i * line + j]);
                //出现错误
                if (puzzle[i][j] < 0 || puzzle[i][j] > blankNum) {
                    // An out-of-range value stops parsing at once, before hrdMoveArray is created;
                    // the solve and count methods check hasRepeatNum before they use the list.
                    hasRepeatNum = true;
                    return;
                }
                // Both 0 and blankNum mean the blank, so 0 is converted first and the blank cell
                // is recorded by the next test.
                if (puzzle[i][j] == 0) {
                    puzzle[i][j] = blankNum;
                }
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
                // A repeated value sets the flag but parsing goes on, so the whole grid is still
                // filled.
                if (numIn[puzzle[i][j]]) {
                    hasRepeatNum = true;
                }
                numIn[puzzle[i][j]] = true;
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }
    public HrdSolver(int[][] puzzle, int line) {
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;
        blankNum = line * line;
        // The caller's array is used directly, so every solving move also changes that array; the
        // blank must already be stored as blankNum.
        this.puzzle = puzzle;
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }

    public HrdSolver(int[] puzzle, int line) {
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;
        blankNum = line * line;
        this.puzzle = new int[line][line];
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                // Copies a flat row-major array: element i * line + j lands at [i][j], so index 5
                // on a 3×3 board goes to row 1, column 2.
                this.puzzle[i][j] = puzzle[i * line + j];
            }
        }
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (this.puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }

    public HrdSolver(int line) {
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;
        blankNum = line * line;
        // The board comes from HrdPuzzleGenerator, and the blank is then located by scanning for
        // blankNum.
        puzzle = HrdPuzzleGenerator.generatorPuzzle2D(line, false);
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }

    /**
     * 向动作数组中加入相应的数据，并实际移动
     * @param type
     * @param var1
     * @param var2
     * @param var3
     */
    private void addMoveActionToArray(HrdMove.HrdMoveType type, int var1, int var2, int var3) {
        // Clamps the indexes, applies the move to the grid (which also updates blankPos), then
        // records the clamped arguments, so replaying hrdMoveArray performs exactly the moves the
        // grid saw. The arguments follow the move methods' order: the blank's destination, the
        // fixed row or column, and the blank's current position.
        var1 = changeValueInRange(var1);
        var2 = changeValueInRange(var2);
        var3 = changeValueInRange(var3);
        if (type == HrdMove.HrdMoveType.moveUp) {
            moveUp(var1, var2, var3);
        } else if (type == HrdMove.HrdMoveType.moveDown) {
            moveDown(var1, var2, var3);
        } else if (type == HrdMove.HrdMoveType.moveLeft) {
            moveLeft(var1, var2, var3);
        } else if (type == HrdMove.HrdMoveType.moveRight) {
            moveRight(var1, var2, var3);
        }
        hrdMoveArray.add(new HrdMove(type, var1, var2, var3));
    }

    /**
     * 不能超出右下边界
     * @param value
     * @return
     */
    private int changeValueInRange(int value) {
        // Only the upper bound is clamped: a value of line or more becomes line - 1 (5 becomes 3
        // on a 4×4 board), while negative values pass through unchanged.
        if (value < 0) {
            return value;
        }
        if (value >= line) {
            return line - 1;
        }
        return value;
    }

    /**
     * 个位数前补一个空格，空格格子显示为两个空格
     * @param num
     * @return
     */
    private String formatInteger(int num) {
        // Produces two-character cell text: the blank becomes two spaces and a single digit gets a
        // leading space, so 7 gives " 7" and 12 gives "12".
        if (num == blankNum) {
            return "  ";
        }
        if (num < 10) {
            return " " + num;
        } else {
            return "" + num;
        }
    }

    /**
     * Bounds test for one row or column index; isBlank uses it so that probing past an edge
     * returns false.
     */
    private boolean inRange(int num) {
        return num >= 0 && num < line;
    }

    public static void main(String[] args) throws IOException {
        // Solves a 3×3 board and writes the result to hrd/3/solve0.txt; the last token, 9, equals
        // blankNum, so the blank starts at the bottom right.
        actSolve("1.2.3.4.8.5.7.6.9.", 3, 0);
    }

    /**
     * 以（mainX, mainY）为左上角的2*2方块旋转count次
     * @param mainX
     * @param mainY
     * @param count
     */
    private void moveRound(int mainX, int mainY, int count) {
        // Each pass moves the blank three times around the 2×2 block, which shifts all four cells
        // one step clockwise. With the blank at the top left, the bottom-left tile goes up, the
        // bottom-right tile goes left and the top-right tile goes down, leaving the blank at the
        // top right. If the blank is not in the block, no move is made, but the recursion still
        // counts down.
        if (count > 0) {
            if (isBlank(mainX, mainY)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, mainX + 1, mainY, mainX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, mainY + 1, mainX + 1, mainY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, mainX, mainY + 1, mainX + 1);

            } else if (isBlank(mainX, mainY + 1)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, mainY, mainX, mainY + 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, mainX + 1, mainY, mainX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, mainY + 1, mainX + 1, mainY);

            } else if (isBlank(mainX + 1, mainY)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, mainY + 1, mainX + 1, mainY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, mainX, mainY + 1, mainX + 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, mainY, mainX, mainY + 1);

            } else if (isBlank(mainX + 1, mainY + 1)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, mainX, mainY + 1, mainX + 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, mainY, mainX, mainY + 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, mainX + 1, mainY, mainX);
            }
            printPuzzle();
            moveRound(mainX, mainY, count - 1);
        }
    }

    public static void actSolve(String puzzle, int size, int costLevel) throws IOException {
        HrdSolver solver;
        solver = new HrdSolver(puzzle);
        solver.solvePuzzle();

        // A board that is not solved after the first pass is rebuilt from the string and solved
        // again with the blank's L-shaped paths taken in the other order; whatever the second
        // attempt produces is saved.
        if (!solver.judgeCorrect()) {
            solver = new HrdSolver(puzzle);
            solver.flipMoveType = true;
            solver.solvePuzzle();
        }
        saveData(puzzle, size, costLevel, solver);
    }
    public static void saveData(String puzzle, int size, int costLevel, HrdSolver solver) throws IOException {
        // Writes to hrd/<size>/solve<costLevel>.txt: the board string, then either the step count
        // and one HrdMove.toString per line, or an error line with the board when the grid is not
        // solved.
        OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream("hrd/" + size + "/solve" + costLevel + ".txt"));
        writer.write(puzzle + "\r\n");
        if (solver.judgeCorrect()) {
            writer.write("总步数:" + solver.getSolveNum() + "\r\n");
            for (HrdMove move : solver.hrdMoveArray) {
                writer.write(move.toString() + "\r\n");
            }
        } else {
            writer.write("error:" + puzzle);
        }
        writer.close();
    }

    public boolean canMove() {
        // Always reports true; no condition is checked.
        return true;
    }

    /**
     * 求解前面各行，数据有误时返回最大值
     */
    public int getGetSolveNumInPrevTwoLine() {
        // Solves every row except the last two and returns the number of recorded moves, or
        // Constants.MAX_INTEGER for flagged input. In each row the leftmost line - 1 tiles are
        // placed one by one, tile i * line + j + 1 going to (i, j); for example, 7 goes to (1, 2)
        // on a 4×4 board.
        if (hasRepeatNum) {
            return Constants.MAX_INTEGER;
        }
        for (int i = 0; i < line - 2; i++) {
            for (int j = 0; j < line - 1; j++) {
                if (correctAns[i][j] != puzzle[i][j]) {
                    startMoveToTarget(i * line + j + 1, i, j);
                }
            }
            int num1 = puzzle[i][line - 2], num2 = puzzle[i][line - 1];
            int correctNum1 = correctAns[i][line - 2], correctNum2 = correctAns[i][line - 1];
            //行末两个数字不对
            if (num1 != correctNum1 || num2 != correctNum2) {
                // The row's last value is first parked directly below its slot, at (i + 1, line -
                // 1), and then lifted in.
                int targetValue = correctAns[i][line - 1];
                startMoveToTarget(targetValue, i + 1, line - 1);
                //空格正好在目标位置上
                if (puzzle[i][line - 1] == blankNum) {
                    // The blank is already in the slot, so one move lifts the parked tile up.
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);

                } else {
                    // Otherwise the row is cycled. The blank goes left to column 0, up to row i
                    // (pushing (i, 0) down a row) and right along row i (sliding the row left). It
                    // then drops to lift the parked tile into the last column, and runs back along
                    // rows i + 1 and i to slide the row right and lift the old (i, 0) tile home.
                    // On a 3×3 board with row 0 as 1 2 X, 3 parked at (1, 2) and the blank at (2,
                    // 1), the eight moves end with 1 2 3 in row 0 and X at (1, 1).
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, blankPos.getX(), blankPos.getY());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, 0, blankPos.getX());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, 0);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, line - 2, i + 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, i, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, 0, i);
                }
            }
        }
        return getSolveNum();
    }

    /**
     * Older row phase: it places all but the last two tiles of each upper row, parks the row's
     * second-to-last value (i + 1) * line - 1 in the last column, and leaves the rest of the row
     * to solveLineEndOrder.
     */
    public int getGetSolveNumInPrevTwoLineOld() {
        if (hasRepeatNum) {
            return Constants.MAX_INTEGER;
        }
        printPuzzle();
        for (int i = 0; i < line - 2; i++) {
            for (int j = 0; j < line - 2; j++) {
                if (correctAns[i][j] != puzzle[i][j]) {
                    startMoveToTarget(i * line + j + 1, i, j);
                }
            }
            startMoveToTarget((i + 1) * line - 1, i, line - 1);
            solveLineEndOrder(i);
        }
        return getSolveNum();
    }

    /**
     * Linear scan for a value's cell. It returns a new Position each time, which startMoveToBlank
     * then advances along with the tile, or null if the value is absent.
     */
    public Position getPosition(int value) {
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (puzzle[i][j] == value) {
                    return new Position(i, j);
                }
            }
        }
        return null;
    }

    public int getSolveNum() {
        return hrdMoveArray.size;
    }

    /**
     * 求解前面各行，再查表得到最后两行的步数，数据有误时返回最大值
     */
    public int getSolveNumInLastTwoLineData() throws IOException {
        // Runs the same row phase as getGetSolveNumInPrevTwoLine, then looks up the bottom two
        // rows in a precomputed table instead of solving them; the result is the moves made so far
        // plus the table's count.
        if (hasRepeatNum) {
            return Constants.MAX_INTEGER;
        }
        for (int i = 0; i < line - 2; i++) {
            for (int j = 0; j < line - 1; j++) {
                if (correctAns[i][j] != puzzle[i][j]) {
                    startMoveToTarget(i * line + j + 1, i, j);
                }
            }
            int num1 = puzzle[i][line - 2], num2 = puzzle[i][line - 1];
            int correctNum1 = correctAns[i][line - 2], correctNum2 = correctAns[i][line - 1];
            //行末两个数字不对
            if (num1 != correctNum1 || num2 != correctNum2) {
                int targetValue = correctAns[i][line - 1];
                startMoveToTarget(targetValue, i + 1, line - 1);
                //空格正好在目标位置上
                if (puzzle[i][line - 1] == blankNum) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);

                } else {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, blankPos.getX(), blankPos.getY());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, 0, blankPos.getX());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, 0);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, line - 2, i + 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, i, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, 0, i);
                }
            }
        }

        // Flattens the bottom two rows in row-major order as the lookup key; on a 3×3 board, rows
        // 1 and 2 become six values.
        int[] data = new int[2 * line];
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < line; j++) {
                data[i * line + j] = puzzle[i + line - 2][j];
            }
        }
       return getSolveNum() + useLastTwoLineData(data, line);
    }

    public boolean isBlank(Position position) {
        return isBlank(position.getX(), position.getY());
    }

    public boolean isNumInGrid(int num, Position position) {
        return isNumInGrid(num, position.getX(), position.getY());
    }

    public boolean isOneLineWithBlank(Position position) {
        return isOneLineWithBlank(position.getX(), position.getY());
    }

    /**
     * 判断空格相对（x, y）的方位
     * @return
     */
    public Dir judgeBlankDirToStart(int x, int y) {
        // Compares the blank's row with x first and its column with y second, so a blank at (0, 3)
        // relative to (2, 1) gives topRight: smaller row, larger column.
        if (blankPos.getX() > x) {
            if (blankPos.getY() > y) {
                return Dir.bottomRight;
            } else if (blankPos.getY() == y) {
                return Dir.bottom;
            } else {
                return Dir.bottomLeft;
            }
        } else if (blankPos.getX() == x) {
            if (blankPos.getY() > y) {
                return Dir.right;
            } else if (blankPos.getY() == y) {
                return Dir.in;
            } else {
                return Dir.left;
            }
        } else {
            if (blankPos.getY() > y) {
                return Dir.topRight;
            } else if (blankPos.getY() == y) {
                return Dir.top;
            } else {
                return Dir.topLeft;
            }
        }
    }

    /**
     * Delegates the solved check on the current grid to HrdPuzzleGenerator.
     */
    public boolean judgeCorrect() {
        return HrdPuzzleGenerator.judgeCorrect(line, puzzle);
    }

    /**
     * The blank at row y2 in column y1 travels up to row x; tiles in rows x..y2 - 1 each drop one
     * row, so the name gives the tiles' direction. Requires y2 to be the blank's current row and x
     * <= y2; with x == y2 nothing changes.
     */
    public void moveDown(int x, int y1, int y2) {
        for (int i = y2 - 1; i >= x; i--) {
            puzzle[i + 1][y1] = puzzle[i][y1];
        }
        puzzle[x][y1] = blankNum;
        blankPos.setPos(x, y1);
    }

    /**
     * The blank at column x2 in row x1 travels right to column y, and the tiles in columns x2 +
     * 1..y each shift one column left. Requires x2 to be the blank's current column and y >= x2.
     */
    public void moveLeft(int y, int x1, int x2) {
        for (int i = x2 + 1; i <= y; i++) {
            puzzle[x1][i - 1] = puzzle[x1][i];
        }
        puzzle[x1][y] = blankNum;
        blankPos.setPos(x1, y);
    }

    /**
     * The blank at column x2 in row x1 travels left to column y, pushing the tiles in columns
     * y..x2 - 1 one step right. Requires x2 to be the blank's current column and y <= x2.
     */
    public void moveRight(int y, int x1, int x2) {
        for (int i = x2 - 1; i >= y; i--) {
            puzzle[x1][i + 1] = puzzle[x1][i];
        }
        puzzle[x1][y] = blankNum;
        blankPos.setPos(x1, y);
    }

    /**
     * The blank at row y2 in column y1 travels down to row x, lifting the tiles in rows y2 + 1..x
     * one row. Requires y2 to be the blank's current row and x >= y2.
     */
    public void moveUp(int x, int y1, int y2) {
        for (int i = y2 + 1; i <= x; i++) {
            puzzle[i - 1][y1] = puzzle[i][y1];
        }
        puzzle[x][y1] = blankNum;
        blankPos.setPos(x, y1);
    }

    /**
     * Schedules recorded moves from needPrintIndex up to targetIndex - 1 on the stage, stopping
     * early at the end of the list. Returns targetIndex even when the list was shorter, so a
     * caller can use it as the next start index.
     */
    public int printHrdMove(int needPrintIndex, int targetIndex) {
        float timeEachMove = hrdGroup.getMoveTime();
        // Each move fires this long after the previous one; with a move time of 0.3 seconds, the
        // gap is 0.8 seconds.
        float time = timeEachMove + myDelay;
        // Declared as ParallelAction but built as SequenceAction, its libGDX subclass, so each
        // delay-then-move child starts only after the previous child ends.
        ParallelAction parallelAction = new SequenceAction();
        for (int i = needPrintIndex; i < targetIndex; i++) {
            if (i >= hrdMoveArray.size) {
                break;
            }
            // Final so that the anonymous Runnable captures this iteration's move.
            final HrdMove hrdMove = hrdMoveArray.get(i);
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                parallelAction.addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveUp(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                parallelAction.addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveDown(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                parallelAction.addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveLeft(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                parallelAction.addAction(Actions.sequence(Actions.delay(time), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveRight(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            }
        }
        hrdGroup.getStage().addAction(parallelAction);
        return targetIndex;
    }

    public void printOneLinePuzzle() {}

    /**
     * The body is empty, so every printPuzzle call in the solving steps has no effect.
     */
    public void printPuzzle() {
    }

    public void runDelay(Runnable runnable, float delay) {
        // Runs the runnable on the bound group's stage after delay plus myDelay seconds.
        hrdGroup.getStage().addAction(Actions.sequence(Actions.delay(delay + myDelay), Actions.run(runnable)));
    }

    //整理第y列最后两行的两个数字
    public void solveColumnEndOrder(int y) {
        // Places the two bottom-row values of column y: targetValue1 belongs at (line - 2, y) and
        // targetValue2 at (line - 1, y), for example 9 and 13 when y = 0 on a 4×4 board.
        // solvePuzzle calls this for the columns from left to right.
        int targetValue1 = (line - 2) * line + 1 + y;
        int targetValue2 = (line - 1) * line + 1 + y;
        if (isNumInGrid(targetValue1, line - 2, y) && isNumInGrid(targetValue2, line - 1, y)) {
            return;
        }

        //先把下方数字放到最后一行，再把上方数字放到（line - 1, y）
        startMoveToLineEnd(targetValue2, line - 1);
        startMoveToTarget(targetValue1, line - 1, y);
        // Along the bottom row first, so the blank ends just right of targetValue1.
        startToBlank(line - 1, y + 1, 0);


        //把下方数字移到（line - 1, y + 2）
        startMoveToTarget(targetValue2, line - 1, y + 2);
        // The closing moves need the blank at (line - 1, y + 1). If placing targetValue2 left the
        // blank elsewhere, these cases bring it there from the row above or from (line - 1, y +
        // 3); probes past the right edge just return false from isBlank.
        if (!isBlank(line - 1, y + 1)) {
            if (isBlank(line - 2, y)) {
                //移动到上面
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, y + 1, line - 2, y);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y + 1, line - 2);

            } else if (isBlank(line - 2, y + 1)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y + 1, line - 2);

            } else if (isBlank(line - 2, y + 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, y + 1, line - 2, y + 2);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y + 1, line - 2);

            } else if (isBlank(line - 2, y + 3)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, y + 1, line - 2, y + 3);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y + 1, line - 2);

            } else if (isBlank(line - 1, y + 3)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, y + 3, line - 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, y + 1, line - 2, y + 3);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y + 1, line - 2);
                printPuzzle();
            }
        }
        // Starts from targetValue1 at (line - 1, y), the blank right of it and targetValue2 at
        // (line - 1, y + 2). targetValue2 slides left, and the blank climbs to row line - 2 and
        // runs left to column y. The next two moves then lift targetValue1 up and slide
        // targetValue2 in under it.
        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, y + 2, line - 1, y + 1);
        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, y + 2, line - 1);
        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, y, line - 2, y + 2);
        //把上方数字补上去
        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, y, line - 2);
        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, y + 1, line - 1, y);

        printPuzzle();
    }

    public void solveLastCorner() {
        // Value for (line - 2, line - 2), for example 5 on a 3×3 board. 8 then goes below it and 6
        // to its right; no move targets (line - 1, line - 1), and actSolve checks afterwards
        // whether the board came out solved.
        int targetValue = (line - 2) * line + 1 + line - 2;
        startMoveToTarget(targetValue, line - 2, line - 2);
        startMoveToTarget(targetValue + line, line - 1, line - 2);
        startMoveToTarget(targetValue + 1, line - 2, line - 1);
    }

    /**
     * Older way to finish row x, used after targetValue2 = (x + 1) * line - 1 has been put in the
     * last column. The row's last value, targetValue1, is parked at (x + 2, line - 1), the blank
     * is brought to (x + 1, line - 2), and the 2×2 block with top-left (x, line - 2) is turned
     * with moveRound until targetValue2 sits at (x, line - 1). Fixed moves and two more turns of
     * the block follow.
     */
    public void solveLineEndOrder(int x) {
        int targetValue1 = (x + 1) * line;
        int targetValue2 = targetValue1 - 1;
        startMoveToTarget(targetValue1, x + 2, line - 1);
        printPuzzle();
        startToBlank(x + 1, line - 2, 0);
        // These cases bring the blank into (x + 1, line - 2) from a cell beside or below it; x + 3
        // < line keeps the deeper probes inside the board.
        if (!isBlank(x + 1, line - 2)) {
            if (isBlank(x + 1, line - 1)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, x + 1, line - 1);
            } else if (isBlank(x + 2, line - 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, x + 1, line - 2, x + 2);
            } else if (!isBlank(x, line - 2) && x + 3 < line) {
                if (isBlank(x + 3, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, x + 1, line - 2, x + 3);
                } else if (isBlank(x + 3, line - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, x + 3, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, x + 1, line - 2, x + 3);
                }
            }
        }
        printPuzzle();
        if (!isNumInGrid(targetValue2, x, line - 1)) {
            moveRound(x, line - 2, 1);
            // Each turn rotates the block one step, so targetValue2 reaches (x, line - 1) within
            // four turns when both it and the blank are in the block.
            while (!isNumInGrid(targetValue2, x, line - 1)) {
                moveRound(x, line - 2, 1);
            }
            if (isBlank(x + 1, line - 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, x + 1, line - 2);
                printPuzzle();
            }
            if (isBlank(x, line - 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, x + 1, line - 2, x);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, x + 1, line - 2);
                printPuzzle();
            }
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, x + 2, line - 1, x + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, x + 2, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, x + 1, line - 2, x + 2);
            printPuzzle();
        } else {
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, x + 1, line - 2);
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, x + 2, line - 1, x + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, x + 2, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, x + 1, line - 2, x + 2);
        }
        // Two more clockwise turns; then the blank steps from (x, line - 1) left to (x, line - 2)
        // and down to (x + 1, line - 2).
        moveRound(x, line - 2, 2);
        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, x, line - 1);
        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, x + 1, line - 2, x);
        printPuzzle();
    }

    /**
     * Full solve in three phases on the shared grid: the row phase for rows 0..line - 3,
     * solveColumnEndOrder for columns 0..line - 3 of the bottom two rows, then solveLastCorner. On
     * a 3×3 board that is row 0, then column 0 of rows 1 and 2, then the 2×2 corner. Does nothing
     * when the String constructor flagged bad input.
     */
    public void solvePuzzle() {
        if (hasRepeatNum) {
            return;
        }

        printPuzzle();
        //第0步
        for (int i = 0; i < line - 2; i++) {
            for (int j = 0; j < line - 1; j++) {
                if (correctAns[i][j] != puzzle[i][j]) {
                    startMoveToTarget(i * line + j + 1, i, j);
                }
            }
            int num1 = puzzle[i][line - 2], num2 = puzzle[i][line - 1];
            int correctNum1 = correctAns[i][line - 2], correctNum2 = correctAns[i][line - 1];
            //行末两个数字不对
            if (num1 != correctNum1 || num2 != correctNum2) {
                int targetValue = correctAns[i][line - 1];
                startMoveToTarget(targetValue, i + 1, line - 1);
                //空格正好在目标位置上
                if (puzzle[i][line - 1] == blankNum) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);

                } else {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, blankPos.getX(), blankPos.getY());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, 0, blankPos.getX());
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, 0);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, line - 2, i + 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, 0, i, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, 0, i);
                }
            }
        }

        //第1步
        for (int i = 0; i < line - 2; i++) {
            solveColumnEndOrder(i);
        }

        //第2步
        solveLastCorner();
    }

    /**
     * Same three phases, with getGetSolveNumInPrevTwoLineOld as the row phase.
     */
    public void solvePuzzleOld() {
        //第0步
        getGetSolveNumInPrevTwoLineOld();

        //第1步
        for (int i = 0; i < line - 2; i++) {
            solveColumnEndOrder(i);
        }

        //第2步
        solveLastCorner();
    }

    /**
     * 把指定位置上的数字移动到当前空格的位置
     */
    public void startMoveToBlank(Position target) {
        startMoveToBlank(target.getX(), target.getY());
    }

    /**
     * Moves value to (targetStartRound, line - 1). The blank is taken there first,
     * horizontal-first when the value lies right of the blank and vertical-first otherwise, and
     * then startMoveToBlank walks the value into that cell.
     */
    public void startMoveToLineEnd(int value, int targetStartRound) {
        //数字在空格右侧时先横走，否则先竖走，空格到最后一列
        if (getPosition(value).getY() > blankPos.getY()) {
            startToBlank(targetStartRound, line - 1, 0);
        } else {
            startToBlank(targetStartRound, line - 1, 1);
        }
        printPuzzle();
        //目标移动到空格
        startMoveToBlank(getPosition(value));
        printPuzzle();
    }

    public void startMoveToLineEndNoInfluence(int value, int minRound) {
        Position position = getPosition(value);
        // Staging column: one right of the value's home column (value - 1) % line, clamped to the
        // last column. On a 4×4 board, value 6 stages in column 2 and value 4 in column 3.
        int targetRound = (value - 1) % line + 1;
        if (targetRound >= line) {
            targetRound = line - 1;
        }
        // The blank reaches (minRound, staging column) horizontally first when the value is to its
        // right and vertically first otherwise; the value is then walked into that cell.
        if (position.getY() > blankPos.getY()) {
            //先横走
            startToBlank(minRound, targetRound, 0);
        } else {
            //先竖走
            startToBlank(minRound, targetRound, 1);
        }
        printPuzzle();
        //目标移动到空格
        startMoveToBlank(getPosition(value));
        printPuzzle();
    }

    /**
     * 把数字value移动到（minRound, targetRound）
     */
    public void startMoveToTarget(int value, int minRound, int targetRound) {
        //如果在目标位置的话
        if (puzzle[minRound][targetRound] == value) {
            // The value is already in place, so no moves are recorded.
            return;
        }
        // Stages the value in row minRound, then brings the blank to the target cell and walks the
        // value into it. Each early return catches the value already sitting at (minRound,
        // targetRound); this happens, for example, when a last-column value is sent to the last
        // column, because its staging column is the target column.
        startMoveToLineEndNoInfluence(value, minRound);
        if (puzzle[minRound][targetRound] == value) {
            return;
        }
        printPuzzle();
        //空格在目标行上方时先竖走，否则先横走
        if (minRound > blankPos.getX()) {
            startToBlank(minRound, targetRound, 1);
        } else {
            startToBlank(minRound, targetRound, 0);
        }
        // Checked again because the blank's path may have shifted the value into the target cell,
        // in which case no further walk is needed.
        if (puzzle[minRound][targetRound] == value) {
            return;
        }
        printPuzzle();
        startMoveToBlank(getPosition(value));
        printPuzzle();
    }

    /**
     * 把空格移动到（targetRound, targetColumn）
     * @param targetRound 目标的x
     * @param targetColumn 目标的y
     * @param moveType 0先横走，1先竖走；flipMoveType为true时反过来
     */
    public void startToBlank(int targetRound, int targetColumn, int moveType) {
        // Moves the blank to (targetRound, targetColumn) along at most two straight legs, each of
        // which shifts every tile on it by one cell. moveType 0 goes along the blank's row first,
        // then along the target column; 1 goes along the blank's column first, then along the
        // target row. Example: moving the blank from (0, 3) to (2, 1) with type 0 gives topRight,
        // so moveRight takes the blank to (0, 1) and moveUp takes it down to (2, 1).
        if (flipMoveType) {
            // (moveType + 1) % 2 turns 0 into 1 and 1 into 0.
            moveType += 1;
            moveType %= 2;
        }
        // Dir says where the blank is, and the move names give the tiles' direction, so topRight
        // needs the blank to go left and then down. A shared row or column takes one move, and
        // Dir.in takes none.
        HrdSolver.Dir dir = judgeBlankDirToStart(targetRound, targetColumn);
        // The start coordinates are captured before the first leg changes blankPos; the second leg
        // starts from the corner cell instead.
        int blankPoxX = blankPos.getX();
        int blankPoxY = blankPos.getY();

        if(dir == Dir.topLeft) {
            if (moveType == 0) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, targetColumn, blankPoxX, blankPoxY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, targetRound, targetColumn, blankPoxX);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, targetRound, blankPoxY, blankPoxX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, targetColumn, targetRound, blankPoxY);
            }
        } else if(dir == Dir.topRight) {
            if (moveType == 0) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, targetColumn, blankPoxX, blankPoxY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, targetRound, targetColumn, blankPoxX);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, targetRound, blankPoxY, blankPoxX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, targetColumn, targetRound, blankPoxY);
            }
        } else if(dir == Dir.bottomLeft) {
            if (moveType == 0) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, targetColumn, blankPoxX, blankPoxY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, targetRound, targetColumn, blankPoxX);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, targetRound, blankPoxY, blankPoxX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, targetColumn, targetRound, blankPoxY);
            }
        } else if(dir == Dir.bottomRight) {
            if (moveType == 0) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, targetColumn, blankPoxX, blankPoxY);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, targetRound, targetColumn, blankPoxX);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, targetRound, blankPoxY, blankPoxX);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, targetColumn, targetRound, blankPoxY);
            }
        } else if(dir == Dir.top) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, targetRound, blankPoxY, blankPoxX);
        } else if(dir == Dir.bottom) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, targetRound, blankPoxY, blankPoxX);
        } else if(dir == Dir.left) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, targetColumn, targetRound, blankPoxY);
        } else if(dir == Dir.right) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, targetColumn, targetRound, blankPoxY);
        }
    }

    /**
     * 查找答案 保存在本地中的那些数据
     * @param data
     * @param num
     * @return
     */
    public int useLastTwoLineData(int[] data, int num) throws IOException {
        // Looks the flattened rows up in hrdLast1/<num>costLevel.txt, where each line is a key and
        // a step count separated by ';'. The key is every value followed by a comma, for example
        // 4,5,6,7,8,9, for a solved 3×3 tail. Returns the count on the first matching line, or
        // Constants.MAX_INTEGER when none matches.
        InputStreamReader reader = new InputStreamReader(new FileInputStream("hrdLast1/" + num + "costLevel" + ".txt"));
        BufferedReader bufferedReader = new BufferedReader(reader);
        String s = "";
        for (int value : data) {
            s += String.valueOf(value) + ",";
        }
        while (true) {
            // This local holds a file line and hides the board-size field of the same name.
            String line = bufferedReader.readLine();
            if (line == null) {
                bufferedReader.close();
                return Constants.MAX_INTEGER;
            }
            String[] split = line.split(";");
            if (s.equals(split[0])) {
                bufferedReader.close();
                return Integer.parseInt(split[1]);
            }
        }
    }
    public boolean isBlank(int x, int y) {
        // Bounds-checked, so probing a cell past the edge returns false instead of throwing.
        return inRange(x) && inRange(y) && puzzle[x][y] == blankNum;
    }

    public boolean isNumInGrid(int num, int x, int y) {
        // Unlike isBlank, this indexes the grid directly, so x and y must be inside the board.
        return puzzle[x][y] == num;
    }

    public boolean isOneLineWithBlank(int x, int y) {
        // True when (x, y) shares a row or a column with the blank.
        return x == blankPos.getX() || y == blankPos.getY();
    }

    /**
     * 把数字移动到空格上
     * @param x 不对数的x
     * @param y 不对数的y
     */
    public void startMoveToBlank(int x, int y) {
        // Walks the tile at (x, y) to the cell the blank occupies on entry, one cell at a time,
        // columns first and then rows; blankX and blankY keep that destination even after the
        // blank moves away.
        int targetAnsXNum = puzzle[x][y];
        //目标空格
        int blankX = blankPos.getX(), blankY = blankPos.getY();

        //数字已经在空格位置
        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
            return;
        }
        //先把空格移到数字朝目标方向的相邻格
        boolean failToTarget = true;
        Position positionTargetNum = getPosition(targetAnsXNum);
        // The blank goes to the tile's neighbour on the destination side, so the approach does not
        // shift the tile itself. Example: with the tile at (2, 0) and the blank at (0, 3), the
        // blank goes down column 3 and left to (2, 1).
        if (positionTargetNum.getY() < blankY) {
            startToBlank(positionTargetNum.getX(), positionTargetNum.getY() + 1, 1);
            failToTarget = false;
        } else if (positionTargetNum.getY() > blankY) {
            startToBlank(positionTargetNum.getX(), positionTargetNum.getY() - 1, 1);
            failToTarget = false;
        }
        //同一列时，空格移到数字的上方或下方
        if (failToTarget) {
            if (positionTargetNum.getX() > blankX) {
                startToBlank(positionTargetNum.getX() - 1, positionTargetNum.getY(), 1);
            } else if (positionTargetNum.getX() < blankX) {
                startToBlank(positionTargetNum.getX() + 1, positionTargetNum.getY(), 1);
            }
        }
        printPuzzle();
        // A new Position that the loop advances by hand after each step instead of searching
        // again.
        Position paNum = getPosition(targetAnsXNum);

        //数字每次走一格，先横向再纵向，直到到达原空格位置
        while (!isNumInGrid(targetAnsXNum, blankX, blankY)) {
            //数字往右走
            if (paNum.getY() < blankY) {
                if (isBlank(paNum.getX(), paNum.getY() + 1)) {
                    //把数字右移
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY(), paNum.getX(), paNum.getY() + 1);
                } else {
                    // Otherwise the blank, left of the tile after the previous step, goes around
                    // it, over the top in the bottom row and underneath elsewhere, in four moves
                    // ending with the tile one column further right.
                    if (paNum.getX() == this.line - 1) {
                        //数字在最后一行，空格从上方绕到数字右边
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX() - 1, paNum.getY() - 1, paNum.getX());
                        // Checked after every move, so the walk ends as soon as the tile sits in
                        // the destination.
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY() + 1, paNum.getX() - 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY() + 1, paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY(), paNum.getX(), paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    } else {
                        //空格从下方绕到数字右边
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX() + 1, paNum.getY() - 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY() + 1, paNum.getX() + 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY() + 1, paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY(), paNum.getX(), paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    }
                    printPuzzle();

                }

                // The recorded moves changed the grid, but paNum is updated by hand: one column
                // right.
                paNum.setY(paNum.getY() + 1);

                //数字往左走
            } else if (paNum.getY() > blankY) {
                if (isBlank(paNum.getX(), paNum.getY() - 1)) {
                    //把数字左移
                    //空格在左
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX(), paNum.getY() - 1);
                } else {
                    // Mirror of the rightward case: the blank, right of the tile after the
                    // previous step, loops over or under it to reach its left side.
                    if (paNum.getX() == this.line - 1) {
                        //数字在最后一行，空格从上方绕到数字左边
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX() - 1, paNum.getY() + 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY() - 1, paNum.getX() - 1, paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY() - 1, paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX(), paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    } else {
                        //空格从下方绕到数字左边
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX() + 1, paNum.getY() + 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }

                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY() - 1, paNum.getX() + 1, paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }

                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY() - 1, paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX(), paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    }
                    printPuzzle();

                }
                paNum.setY(paNum.getY() - 1);

                //从下走到上
            } else if (paNum.getX() > blankX) {
                // Moving up takes one move when the blank is above the tile, three when it is
                // beside the tile, and four when it sits below after the previous upward step and
                // must loop round the left side.
                if (isBlank(paNum.getX() - 1, paNum.getY())) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY(), paNum.getX() - 1);
                } else {
                    if (isBlank(paNum.getX(), paNum.getY() - 1)) {
                        //空格从左边绕到数字上方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX() - 1, paNum.getY() - 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX() - 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY(), paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }

                    } else if (isBlank(paNum.getX(), paNum.getY() + 1)) {
                        //空格从右边绕到数字上方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX() - 1, paNum.getY() + 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }

                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY(), paNum.getX() - 1, paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }

                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY(), paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    } else {
                        //空格在数字下方，绕左边到数字上方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY() - 1, paNum.getX() + 1, paNum.getY());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        // This moveDown spans two rows, carrying the blank from below-left of the
                        // tile to above-left, past the tile's own row.
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX() - 1, paNum.getY() - 1, paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX() - 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX(), paNum.getY(), paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    }
                    printPuzzle();

                }
                // One row up.
                paNum.setX(paNum.getX() - 1);
                //从上往下走
            } else if (paNum.getX() < blankX) {
                // Moving down mirrors moving up, with the loop passing below the tile.
                if (isBlank(paNum.getX() + 1, paNum.getY())) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY(), paNum.getX() + 1);
                } else {
                    if (isBlank(paNum.getX(), paNum.getY() - 1)) {
                        //空格从左边绕到数字下方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX() + 1, paNum.getY() - 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX() + 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY(), paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    } else if (isBlank(paNum.getX(), paNum.getY() + 1)) {
                        //空格从右边绕到数字下方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX() + 1, paNum.getY() + 1, paNum.getX());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY(), paNum.getX() + 1, paNum.getY() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY(), paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    } else {
                        //空格在数字上方，绕左边到数字下方
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, paNum.getY() - 1, paNum.getX() - 1, paNum.getY());
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        // This moveUp spans two rows, carrying the blank from above-left of the
                        // tile to below-left.
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, paNum.getX() + 1, paNum.getY() - 1, paNum.getX() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, paNum.getY(), paNum.getX() + 1, paNum.getY() - 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, paNum.getX(), paNum.getY(), paNum.getX() + 1);
                        if (isNumInGrid(targetAnsXNum, blankX, blankY)) {
                            return;
                        }
                    }
                    printPuzzle();
                }
                // One row down; the loop then rechecks whether the tile has reached the
                // destination.
                paNum.setX(paNum.getX() + 1);
            }
        }
    }


}

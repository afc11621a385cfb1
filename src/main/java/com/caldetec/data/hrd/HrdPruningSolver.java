/*
 * Solves a sliding-tile puzzle held as a line-by-line grid of ints, in which the value line*line
 * marks the blank, by a fixed layer-by-layer strategy rather than a search. solvePuzzle places the
 * top line-2 rows left to right and finishes each row's last two cells with solveLineEndOrder. It
 * then places the last two rows column by column with solveColumnEndOrder and ends with
 * solveLastCorner on the bottom-right 2x2 block. Every step goes through addMoveActionToArray,
 * which applies a slide to puzzle, keeps blankPos in step and records an HrdMove, so the move list
 * and the grid stay in agreement. The list can then be counted, written to a file by saveData, or
 * replayed on an HrdGroup stage by printHrdMove.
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

public class HrdPruningSolver {
    /**
     * Where the blank lies relative to a given cell, as returned by judgeBlankDirToStart; rows
     * grow downward, so bottom means a larger row index, and in means the blank is on that cell.
     */
    public enum Dir {
        topLeft, topRight, bottomLeft, bottomRight, top, bottom, left, right, in
    }

    /**
     * Time budget in milliseconds that addMoveActionToArray checks against startTime; it is
     * static, so changing it affects every solver.
     */
    static double maxTime = 500;
    /**
     * Row (getX) and column (getY) of the blank; every move method sets it, and startToBlank,
     * startMoveToBlank and the Dir logic read it, so it must match the cell holding blankNum.
     */
    Position blankPos;
    /**
     * Seconds added to the group's move time before each replayed move, and to each runDelay
     * delay.
     */
    final float myDelay;
    /**
     * Moves in the order they were applied; its size is the step count that getSolveNum reports
     * and saveData writes.
     */
    Array<HrdMove> hrdMoveArray;

    HrdGroup hrdGroup;

    int line;
    /**
     * Value that marks the blank, line*line.
     */
    int blankNum;
    int[][] puzzle;
    /**
     * Solved layout from HrdPuzzleGenerator; read to pick which value belongs in each cell.
     */
    int[][] correctAns;
    /**
     * Set when the object is built, so each solver, including the second one actSolve creates,
     * gets its own maxTime budget.
     */
    double
            startTime = System.currentTimeMillis();

    /**
     * When true, startToBlank swaps its type 0 and type 1 paths; actSolve sets it for a second
     * attempt after a failed first solve.
     */
    boolean flipMoveType = false;

    /**
     * Builds a solver over the board an HrdGroup holds and keeps the group for replay. In this and
     * every constructor, if no cell holds line*line then blankPos stays null and the first step
     * that reads it throws a NullPointerException.
     */
    public HrdPruningSolver(HrdGroup hrdGroup) {
        myDelay = 0.5f;
        line = hrdGroup.getLine();
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.hrdGroup = hrdGroup;

        blankNum = line * line;
        this.puzzle = new int[line][line];
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                puzzle[i][j] = hrdGroup.getPuzzle()[i][j];
                // With more than one cell equal to blankNum, the last one in row-major order wins.
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }

        // The copy above only serves to locate the blank; from here puzzle refers to whatever
        // getPuzzle() returns, so moves act on that array.
        puzzle = hrdGroup.getPuzzle();
        hrdMoveArray = new Array<HrdMove>();
    }

    /**
     * Builds a solver over a fresh board from generatorPuzzle2D(line, false) with no HrdGroup, so
     * printHrdMove and runDelay need bindHrdGroup first.
     */
    public HrdPruningSolver(int line) {
        myDelay = 0.5f;
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;

        blankNum = line * line;
        this.puzzle = HrdPuzzleGenerator.generatorPuzzle2D(line, false);
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }

    /**
     * Keeps the caller's array itself, not a copy, so solving rearranges the caller's grid in
     * place.
     */
    public HrdPruningSolver(int[][] puzzle, int line) {
        myDelay = 0.5f;
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;

        blankNum = line * line;
        this.puzzle = puzzle;
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
        hrdMoveArray = new Array<HrdMove>();
    }

    public HrdPruningSolver(int[] puzzle, int line) {
        myDelay = 0.5f;
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;

        blankNum = line * line;
        this.puzzle = new int[line][line];
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                this.puzzle[i][j] = puzzle[i * line + j];
            }
        }
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                if (this.puzzle[i][j] == blankNum) {
                    this.blankPos = new Position(i, j);
                }
            }
        }

        hrdMoveArray = new Array<HrdMove>();
    }

    public HrdPruningSolver(String str) {
        myDelay = 0.5f;
        String[] token = str.split("\\.");
        // The side is the square root of the number of dot-separated values.
        line = (int) Math.sqrt(token.length);
        correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);

        blankNum = line * line;
        this.puzzle = new int[line][line];

        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                // A value that is not an integer makes parseInt throw NumberFormatException.
                puzzle[i][j] = Integer.parseInt(token[i * line + j]);
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }

        hrdMoveArray = new Array<HrdMove>();
    }

    /**
     * Solves the board in str, writes the result to hrd/<line>/solve<num>.txt, and retries once
     * with flipped path order if the first result is not solved. The grid size comes from str;
     * line and num only name the output file. An exception during a solve, such as the time-limit
     * one from addMoveActionToArray, is not caught and skips both the retry and the save.
     */
    public static void actSolve(String str, int line, int num) throws IOException {
        HrdPruningSolver hrdPruningSolver = new HrdPruningSolver(str);
        hrdPruningSolver.solvePuzzle();
        if (!hrdPruningSolver.judgeCorrect()) {
            // The retry starts again from the original string because the first attempt left its
            // solver's grid rearranged; the second result is saved whether or not it is solved,
            // and saveData marks an unsolved one.
            hrdPruningSolver = new HrdPruningSolver(str);
            hrdPruningSolver.flipMoveType = true;
            hrdPruningSolver.solvePuzzle();
            saveData(str, line, num, hrdPruningSolver);
        } else {
            saveData(str, line, num, hrdPruningSolver);
        }
    }

    private int changeValueInRange(int i) {
        if (i < 0) return i;
        return i >= line ? line - 1 : i;
    }

    /**
     * Applies one slide to puzzle, then records it. The three values mean what the matching move
     * method's parameters mean, and printHrdMove later passes the same triple unchanged to the
     * HrdGroup.
     */
    public void addMoveActionToArray(final HrdMove.HrdMoveType hrdMoveType, int value1, int value2, int value3) {
        // Once more than maxTime milliseconds have passed since construction, this write to cell
        // [10][10] throws ArrayIndexOutOfBoundsException on any board with fewer than 11 rows, so
        // a solve that runs that long ends with that exception.
        if ((double) System.currentTimeMillis() - startTime > maxTime) {
            puzzle[10][10] = 1;
        }
        // The values are clamped before being both applied and stored, so the recorded move
        // matches what was done to the grid.
        value1 = changeValueInRange(value1);
        value2 = changeValueInRange(value2);
        value3 = changeValueInRange(value3);
        // A type other than these four changes nothing but is still recorded.
        if (hrdMoveType == HrdMove.HrdMoveType.moveUp) {
            moveUp(value1, value2, value3);
        } else if (hrdMoveType == HrdMove.HrdMoveType.moveDown) {
            moveDown(value1, value2, value3);
        } else if (hrdMoveType == HrdMove.HrdMoveType.moveLeft) {
            moveLeft(value1, value2, value3);
        } else if (hrdMoveType == HrdMove.HrdMoveType.moveRight) {
            moveRight(value1, value2, value3);
        }
        hrdMoveArray.add(new HrdMove(hrdMoveType, value1, value2, value3));
    }

    /**
     * Attaches the group that printHrdMove and runDelay drive; needed for solvers built without an
     * HrdGroup.
     */
    public void bindHrdGroup(HrdGroup hrdGroup) {
        this.hrdGroup = hrdGroup;
    }

    /**
     * Reports true for every board; nothing is checked.
     */
    public boolean canMove() {
        return true;
    }


    /**
     * Pads to width two for grid printing: the blank becomes two spaces, 7 becomes a space
     * followed by 7, and 12 stays as is.
     */
    private String formatInteger(int data) {
        if (data == blankNum) return "  ";
        return data < 10 ? " " + data : data + "";
    }

    /**
     * True for a row or column index from 0 to line-1.
     */
    private boolean inRange(int i) {
        return i >= 0 && i < line;
    }

    /**
     * Solves a fixed 16-value board; the grid size is 4 from the string, while 3 and 0 only make
     * the output path hrd/3/solve0.txt.
     */
    public static void main(String[] args) throws IOException {
        actSolve("7.12.14.6.3.4.10.1.13.9.11.8.2.5.15.16", 3, 0);
    }

    /**
     * Runs only the row phase of solvePuzzle, placing rows 0 to line-3, and returns the number of
     * moves recorded so far; the last two rows are left as they fall. Unlike
     * getSolveNumInLastTwoLineData, it skips a cell that already holds its value before trying the
     * blank shortcut.
     */
    public int getGetSolveNumInPrevTwoLineError() {
        printPuzzle();
        for (int i = 0; i < line - 2; ++i) {
            for (int j = 0; j < line - 2; ++j) {
                int num = correctAns[i][j];
                if (puzzle[i][j] != num) {
                    // Shortcut: when the blank sits on the target cell and the wanted tile is
                    // right below it, one moveUp pulls the tile in and drops the blank a row.
                    if (isBlank(i, j)) {
                        if (isNumInGrid(num, i + 1, j)) {
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
                            continue;
                        }
                    }
                    startMoveToTarget(num, i, j);
                }
            }
            printPuzzle();
            // The row's last two cells are handled as a pair, and only when at least one of them
            // is wrong.
            if (puzzle[i][line - 2] != correctAns[i][line - 2] ||
                    puzzle[i][line - 1] != correctAns[i][line - 1]) {
                //先将最后两位作为一个模块来完成
                if (isBlank(i, line - 1) &&
                        puzzle[i][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    // Case: the blank is on the last cell, its neighbour is already right, and the
                    // last cell's tile is just below the blank; one moveUp finishes the row, and
                    // continue goes on to the next row.
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i + 1][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i][line - 1] == correctAns[i][line - 1]) {
                    // Case: the blank is on the second-to-last cell with its tile just below it,
                    // and the last cell is already right; one moveUp finishes the row.
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 2, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i][line - 1] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    // Case: the second-to-last cell's tile sits in the last cell, and the last
                    // cell's tile is below it. moveLeft carries the blank one column right while
                    // shifting the first tile into place, which leaves the blank over the second
                    // tile for the next moveUp to raise.
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, line - 2);
                    //空格在最后
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                // Otherwise the tile valued i*line + line-1 (3 on a 4-wide board's top row) is
                // parked in the row's last cell, the starting layout solveLineEndOrder expects for
                // its num2.
                startMoveToTarget(i * line + (line - 1), i, line - 1);//移到固定位置
                solveLineEndOrder(i);
            }
        }
        // Counts every move recorded, including any made before this call.
        return getSolveNum();
    }

    /**
     * Row-major scan for the cell holding num, returned as a new Position; it gives null when num
     * is absent, and callers here use the result without checking.
     */
    public Position getPosition(int num) {
        //num从1开始算
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                if (puzzle[i][j] == num) {
                    return new Position(i, j);
                }
            }
        }
        //根本不会运行到这里
        return null;
    }

    /**
     * Number of moves recorded so far.
     */
    public int getSolveNum() {
        int res = 0;
        res = hrdMoveArray.size;
        return res;
    }

    /**
     * Places rows 0 to line-3 as solvePuzzle does, then adds the cost that useLastTwoLineData
     * reads for the resulting last two rows from the table file. If that layout is not listed, the
     * total is the move count plus Constants.MAX_INTEGER.
     */
    public int getSolveNumInLastTwoLineData() throws IOException {
        //前 n-2 行
        for (int i = 0; i < line - 2; ++i) {
            for (int j = 0; j < line - 2; ++j) {
                int num = correctAns[i][j];
                // There is no check that the cell is already right: startMoveToTarget returns at
                // once in that case, and the shortcut only fires when the blank is on the cell.
                if (isBlank(i, j)) {
                    if (isNumInGrid(num, i + 1, j)) {
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
                        continue;
                    }
                }
                startMoveToTarget(num, i, j);
            }
            printPuzzle();
            if (puzzle[i][line - 2] != correctAns[i][line - 2] ||
                    puzzle[i][line - 1] != correctAns[i][line - 1]) {
                //先将最后两位作为一个模块来完成
                if (isBlank(i, line - 1) &&
                        puzzle[i][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i + 1][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 2, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i][line - 1] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, line - 2);
                    //空格在最后
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                startMoveToTarget(i * line + (line - 1), i, line - 1);//移到固定位置
                solveLineEndOrder(i);
            }
        }
        //最后两行
        int[] arr = new int[2 * line];
        for (int i = 0; i < 2; ++i) {
            for (int j = 0; j < line; ++j) {
                arr[i * line + j] = puzzle[line - 2 + i][j];
            }
        }
        // Passes the side as its own argument; useLastTwoLineData uses it only in the table file
        // name.
        int addCost = useLastTwoLineData(arr, line);
        return getSolveNum() + addCost;
    }

    /**
     * Row-major values, each followed by a comma, the trailing one included: a 2x2 grid of 1, 2
     * over 3, 4 gives 1,2,3,4, which is the same format useLastTwoLineData builds its keys in.
     */
    public String getOneLinePuzzle() {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < line; ++i) {
            for (int j = 0; j < line; ++j) {
                sb.append(puzzle[i][j] + ",");
            }
        }
        return sb.toString();
    }

    /**
     * Range-checks first, so probing a cell just off the board returns false instead of throwing;
     * branches elsewhere rely on this for cells such as column j+3.
     */
    public boolean isBlank(int i, int j) {
        return inRange(i) && inRange(j) && puzzle[i][j] == blankNum;
    }

    public boolean isBlank(Position position) {
        return isBlank(position.getX(), position.getY());
    }

    /**
     * No range check, unlike isBlank; coordinates must be on the board or the array access throws.
     */
    public boolean isNumInGrid(int num, int i, int j) {
        return puzzle[i][j] == num;
    }

    public boolean isNumInGrid(int num, Position position) {
        return isNumInGrid(num, position.getX(), position.getY());
    }

    /**
     * True when the cell shares a row or a column with the blank, the blank's own cell included.
     */
    public boolean isOneLineWithBlank(int i, int j) {
        return i == blankPos.getX() || j == blankPos.getY();
    }

    public boolean isOneLineWithBlank(Position position) {
        return isOneLineWithBlank(position.getX(), position.getY());
    }

    /**
     * Compares the blank with (i, j), row first, then column: a blank at (3, 0) against (1, 2) has
     * a larger row and a smaller column, giving bottomLeft.
     */
    public Dir judgeBlankDirToStart(int i, int j) {
        //judge where the blank pos is to start pos
        if (blankPos.getX() > i) {
            if (blankPos.getY() > j) {
                return Dir.bottomRight;
            } else if (blankPos.getY() == j) {
                return Dir.bottom;
            } else {
                return Dir.bottomLeft;
            }
        } else if (blankPos.getX() == i) {
            if (blankPos.getY() > j) {
                return Dir.right;
            } else if (blankPos.getY() == j) {
                return Dir.in;
            } else {
                return Dir.left;
            }
        } else {
            if (blankPos.getY() > j) {
                return Dir.topRight;
            } else if (blankPos.getY() == j) {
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
     * @param posBotY row the blank moves to
     * @param posY    column that stays fixed
     * @param posX    row the blank starts in
     */
    public void moveDown(int posBotY, int posY, int posX) {
        // The blank moves up from row posX to row posBotY in column posY while the tiles between
        // shift down one row: with the blank at (3, 1), moveDown(1, 1, 3) copies rows 2 and 1 into
        // rows 3 and 2, then blanks (1, 1). The loop writes over the start cell, so the blank must
        // be there.
        for (int i = posX - 1; i >= posBotY; --i) {
            puzzle[i + 1][posY] = puzzle[i][posY];
        }
        puzzle[posBotY][posY] = blankNum;
        blankPos.setPos(posBotY, posY);
    }

    /**
     * @param posX1 column the blank moves to
     * @param posX  row that stays fixed
     * @param posY1 column the blank starts in
     */
    public void moveLeft(int posX1, int posX, int posY1) {
        // The blank moves right from column posY1 to posX1 in row posX while the tiles between
        // shift left: moveLeft(3, 0, 1) copies columns 2 and 3 into 1 and 2 and blanks (0, 3).
        // When posX1 equals posY1, only blankPos is rewritten.
        for (int i = posY1 + 1; i <= posX1; ++i) {
            puzzle[posX][i - 1] = puzzle[posX][i];
        }
        puzzle[posX][posX1] = blankNum;
        blankPos.setPos(posX, posX1);
    }

    /**
     * @param posY    column the blank moves to
     * @param posX    row that stays fixed
     * @param posEndY column the blank starts in
     */
    public void moveRight(int posY, int posX, int posEndY) {
        printPuzzle();
        // The blank moves left from column posEndY to posY in row posX while the tiles between
        // shift right: moveRight(0, 2, 2) copies columns 1 and 0 into 2 and 1 and blanks (2, 0).
        for (int i = posEndY - 1; i >= posY; --i) {
            puzzle[posX][i + 1] = puzzle[posX][i];
        }
        printPuzzle();
        puzzle[posX][posY] = blankNum;
        blankPos.setPos(posX, posY);
        printPuzzle();
    }

    /**
     * @param posY1   row the blank moves to
     * @param posY    column that stays fixed
     * @param posTopY row the blank starts in
     */
    public void moveUp(int posY1, int posY, int posTopY) {
        printPuzzle();
        // The blank moves down from row posTopY to posY1 in column posY while the tiles between
        // shift up: moveUp(2, 0, 0) copies rows 1 and 2 into 0 and 1 and blanks (2, 0). As in the
        // other moves, the start cell is overwritten, so it must hold the blank.
        for (int i = posTopY + 1; i <= posY1; ++i) {
            puzzle[i - 1][posY] = puzzle[i][posY];
        }
        printPuzzle();
        puzzle[posY1][posY] = blankNum;
        blankPos.setPos(posY1, posY);
    }

    /**
     * Schedules recorded moves from index up to, but not including, number on the group's stage,
     * stopping early at the end of the list, and returns number even when fewer moves exist. It
     * requires a bound HrdGroup; this object's grid is not touched, and only the HrdGroup's own
     * move methods run.
     */
    public int printHrdMove(int index, int number) {
        //number>=index
        float tempDelay = hrdGroup.getMoveTime() + myDelay;
        // A libGDX SequenceAction typed as its parent ParallelAction, so the added steps run one
        // after another: each waits moveTime plus myDelay, then performs one move, e.g. with a
        // moveTime of 0.3 the moves fire 0.8 seconds apart.
        final ParallelAction parallelAction = new SequenceAction();
        for (int i = index; i < number; ++i) {
            if (i >= hrdMoveArray.size) {
                break;
            }
            // Captured as final so each Runnable replays its own move after the loop has moved on.
            final HrdMove hrdMove = hrdMoveArray.get(i);
            if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveUp) {
                parallelAction.addAction(Actions.sequence(Actions.delay(tempDelay), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveUp(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveDown) {
                parallelAction.addAction(Actions.sequence(Actions.delay(tempDelay), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveDown(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveLeft) {
                parallelAction.addAction(Actions.sequence(Actions.delay(tempDelay), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveLeft(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            } else if (hrdMove.getHrdMoveType() == HrdMove.HrdMoveType.moveRight) {
                parallelAction.addAction(Actions.sequence(Actions.delay(tempDelay), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGroup.moveRight(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                    }
                })));
            }
        }
        // Nothing plays until the stage's act loop advances this action.
        hrdGroup.getStage().addAction(parallelAction);
        return number;
    }

    /**
     * Prints each recorded move's detail line to standard output, in order.
     */
    public void printHrdMoveArrayDetail() {
        for (int i = 0; i < hrdMoveArray.size; ++i) {
            System.out.println(hrdMoveArray.get(i).getMoveDetail());
        }
    }

    public void printOneLinePuzzle() {
        System.out.println(getOneLinePuzzle());
    }

    /**
     * Called before and after many individual moves, so anything put here runs very often during a
     * solve.
     */
    public void printPuzzle() {
        // debug output hook, intentionally empty
    }

    /**
     * Runs the task on the group's stage after delay plus myDelay seconds; needs a bound HrdGroup.
     */
    public void runDelay(Runnable runnable, float delay) {
        hrdGroup.getStage().addAction(Actions.sequence(Actions.delay(delay + myDelay), Actions.run(runnable)));
    }

    /**
     * Places the bottom two cells of column j, num1 in row line-2 and num2 in row line-1. It needs
     * j+2 to be a column, which holds for the j < line-2 that solvePuzzle passes.
     */
    public void solveColumnEndOrder(int j) {
        int num1 = correctAns[line - 2][j];
        int num2 = correctAns[line - 1][j];
        if (isNumInGrid(num1, line - 2, j) && isNumInGrid(num2, line - 1, j)) {
            return;//最后两位固定
        }
        //1先观察周围
        //情况1：a0数字正确
        if (isBlank(line - 2, j) &&
                puzzle[line - 2][j + 1] == num1 &&
                puzzle[line - 1][j] == num2) {
            // Case 1: the blank is on num1's cell with num1 to its right and num2 already below;
            // moveLeft slides num1 left into place.
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 2, j);
            return;
        }
        //情况2：a1数字正确
        if (isBlank(line - 2, j) &&
                puzzle[line - 1][j] == num1 &&
                puzzle[line - 1][j + 1] == num2) {
            // Case 2: both tiles are one row low, with num1 below the blank and num2 to num1's
            // right; moveUp raises num1, and moveLeft then pulls num2 into the cell it left.
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j, line - 2);
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 1, j);
            return;
        }
        //情况3：a2数字正确
        if (isBlank(line - 1, j) &&
                puzzle[line - 2][j] == num1 &&
                puzzle[line - 1][j + 1] == num2) {
            // Case 3: num1 is placed, and the blank is on num2's cell with num2 to its right;
            // moveLeft slides it in.
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 1, j);
            return;
        }
        //情况4：a3数字正确
        if (isBlank(line - 1, j) &&
                puzzle[line - 2][j] == num1 &&
                puzzle[line - 1][j + 1] == num2) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, j, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 2, j);
            return;
        }
        //以上情况均不适用
        //将右下角作为转移中心
        startMoveToLineEnd(num2, line - 1);
        // General case, after the call above parks num2 at the bottom-right cell: num1 goes to
        // (line-1, j), the blank to (line-1, j+1), and num2 to (line-1, j+2), two columns right of
        // its home.
        startMoveToTarget(num1, line - 1, j);
        startToBlank(line - 1, j + 1, 0);
        startMoveToTarget(num2, line - 1, j + 2);
        // Placing num2 can pull the blank away from (line-1, j+1). This chain finds the blank in
        // row line-2 at columns j to j+3, or at (line-1, j+3), and each branch ends with moveUp
        // dropping it from (line-2, j+1) back down; if it is anywhere else, no move is made.
        if (!isBlank(line - 1, j + 1)) {
            if (isBlank(line - 2, j)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 2, j);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j + 1, line - 2);
            } else if (isBlank(line - 2, j + 1)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j + 1, line - 2);
            } else if (isBlank(line - 2, j + 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j + 1, line - 2, j + 2);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j + 1, line - 2);
            } else if (isBlank(line - 2, j + 3)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j + 1, line - 2, j + 3);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j + 1, line - 2);
            } else if (isBlank(line - 1, j + 3)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, j + 3, line - 1);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j + 1, line - 2, j + 3);
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j + 1, line - 2);
                printPuzzle();
            }
        }
        //无论如何都是复原
        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 2, line - 1, j + 1);
        // The moveLeft above has slid num2 into (line-1, j+1) and left the blank at (line-1, j+2).
        // These four moves then lift the blank to row line-2, run it left to column j and drop it,
        // so num1 rises into (line-2, j); last, num2 is pulled left into (line-1, j), leaving the
        // blank at (line-1, j+1).
        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, j + 2, line - 1);
        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, line - 2, j + 2);
        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, j, line - 2);
        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, line - 1, j);
        printPuzzle();
    }

    /**
     * Finishes the bottom-right 2x2 block. When the block holds only num1, num2, num3 and the
     * blank, every branch ends with num1 at (line-2, line-2) and the blank at (line-1, line-1),
     * and the other two cells keep the order the moves leave them in.
     */
    public void solveLastCorner() {
        int num1 = correctAns[line - 2][line - 2];
        int num2 = correctAns[line - 1][line - 2];
        int num3 = correctAns[line - 2][line - 1];
        boolean isOn = true;

        // isOn records whether the block contains only those three values and the blank; break
        // leaves just the inner loop, but isOn cannot turn back to true.
        for (int i = line - 2; i < line; ++i) {
            for (int j = line - 2; j < line; ++j) {
                if (puzzle[i][j] == num1) {
                    continue;
                }
                if (puzzle[i][j] == num2) {
                    continue;
                }
                if (puzzle[i][j] == num3) {
                    continue;
                }
                if (puzzle[i][j] == blankNum) {
                    continue;
                }
                isOn = false;
                break;
            }
        }
        if (isOn) {
            // Branches by the blank's cell, then by num1's cell. For example, with the blank
            // top-left and num1 top-right, moveLeft slides num1 left and moveUp sends the blank
            // down to the corner; with num1 bottom-right instead, two moveRound passes do it.
            if (isBlank(line - 2, line - 2)) {
                if (isNumInGrid(num1, line - 2, line - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 1, line - 1)) {
                    //右下角
                    moveRound(line - 2, line - 2, 2);
                } else if (isNumInGrid(num1, line - 1, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                }
            } else if (isBlank(line - 2, line - 1)) {
                if (isNumInGrid(num1, line - 2, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 1, line - 1)) {
                    //右下角
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, line - 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 1, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                }
            } else if (isBlank(line - 1, line - 2)) {
                if (isNumInGrid(num1, line - 2, line - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 1, line - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, line - 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 2, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                }
            } else if (isBlank(line - 1, line - 1)) {
                if (isNumInGrid(num1, line - 2, line - 2)) {
                    //简化完毕
                    return;
                } else if (isNumInGrid(num1, line - 2, line - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, line - 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 1, line - 2);
                } else if (isNumInGrid(num1, line - 1, line - 2)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveDown, line - 2, line - 1, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, line - 2, line - 1);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, line - 1, line - 2, line - 2);
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
                }
            }
        } else {
            // When other tiles are still in the block, the three values are placed one after
            // another with the general routine.
            startMoveToTarget(num1, line - 2, line - 2);
            startMoveToTarget(num2, line - 1, line - 2);
            startMoveToTarget(num3, line - 2, line - 1);
        }
    }

    public void solveLineEndOrder(int i) {
        int num1 = (i + 1) * line;
        int num2 = (i + 1) * line - 1;
        // num1 is parked two rows below its home, at (i+2, line-1), outside the 2x2 block that
        // will rotate.
        startMoveToTarget(num1, i + 2, line - 1);
        printPuzzle();
        // Brings the blank to (i+1, line-2), horizontal leg first; the chain below handles
        // whichever of these cells the blank is actually found in, and leaves it where it is at
        // (i, line-2).
        startToBlank(i + 1, line - 2, 0);
        if (isBlank(i + 1, line - 2)) {

        } else if (isBlank(i + 1, line - 1)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 1, line - 1);
        } else if (isBlank(i + 2, line - 2)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i + 1, line - 2, i + 2);
        } else if (isBlank(i, line - 2)) {
            //nothing
        } else if (i + 3 < line && isBlank(i + 3, line - 2)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i + 1, line - 2, i + 3);
        } else if (i + 3 < line && isBlank(i + 3, line - 1)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 3, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i + 1, line - 2, i + 3);
        }
        printPuzzle();
        // If parking num1 or moving the blank dislodged num2, the block with top-left (i, line-2)
        // is rotated until num2 is back at (i, line-1); the loop relies on num2 and the blank both
        // being in that block.
        if (!isNumInGrid(num2, i, line - 1)) {
            //情况1
            //旋转
            moveRound(i, line - 2, 1);
            while (true) {
                if (isNumInGrid(num2, i, line - 1)) {
                    break;
                }
                moveRound(i, line - 2, 1);
            }
            // These two checks bring the blank from either left cell of the block to (i+1,
            // line-1), directly above num1.
            if (isBlank(i + 1, line - 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i + 1, line - 2);
                printPuzzle();
            }
            if (isBlank(i, line - 2)) {
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 2, i);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i + 1, line - 2);
                printPuzzle();
            }
            // With the blank at (i+1, line-1), moveUp lifts num1 to (i+1, line-1), and the blank
            // then travels left and up to (i+1, line-2).
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 2, line - 1, i + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 2, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i + 1, line - 2, i + 2);
            printPuzzle();
        } else {
            // Same steps when num2 stayed put: moveLeft first carries the blank from (i+1, line-2)
            // to above num1.
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i + 1, line - 2);
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 2, line - 1, i + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i + 2, line - 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i + 1, line - 2, i + 2);
        }
        // Now num2 is at (i, line-1), num1 is below it, and the blank is at (i+1, line-2). Two
        // rotations bring num1 to (i, line-2), num2 to (i+1, line-2) and the blank to (i, line-1);
        // moveRight then slides num1 into the last cell, and moveUp raises num2 into (i, line-2).
        moveRound(i, line - 2, 2);
        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, line - 2, i, line - 1);
        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 2, i);
        printPuzzle();
    }

    /**
     * Rotates the 2x2 block with top-left (i, j), number times. Each pass makes three moves that
     * walk the blank counterclockwise on screen, so each of the three tiles steps one cell
     * clockwise and the blank ends one cell clockwise of where it began. If the blank is not in
     * the block, no move is made, but the recursion still runs number times.
     */
    private void moveRound(int i, int j, int number) {
        if (number <= 0) {
            return;
        }
        // Blank top-left: down, right, up, ending top-right. With the blank at (0, 0), tile A to
        // its right, B below it and C diagonal, B rises to (0, 0), C moves to (1, 0), and A drops
        // to (1, 1).
        if (isBlank(i, j)) {
            //上左下
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, i + 1, j);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, j + 1, i + 1);
        } else if (isBlank(i, j + 1)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, j + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, i + 1, j);
        } else if (isBlank(i + 1, j)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j + 1, i + 1, j);
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, j + 1, i + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, j + 1);
        } else if (isBlank(i + 1, j + 1)) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, j + 1, i + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, j + 1);
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
        }
        printPuzzle();
        moveRound(i, j, number - 1);
    }

    /**
     * Solves in place and appends to hrdMoveArray, leaving the grid in whatever state the strategy
     * reaches for judgeCorrect to check. A 2x2 board skips straight to solveLastCorner.
     */
    public void solvePuzzle() {
        //最后两列和行先空着
        for (int i = 0; i < line - 2; ++i) {
            //1.先固定上行
            for (int j = 0; j < line - 2; ++j) {
                // The inner loop places all but the last two cells of row i, left to right.
                int num = correctAns[i][j];
                if (isBlank(i, j)) {
                    if (isNumInGrid(num, i + 1, j)) {
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, j, i);
                        continue;
                    }
                }
                startMoveToTarget(num, i, j);
            }
            // Same pair handling and the same three one-move cases as in the two counting methods.
            if (puzzle[i][line - 2] != correctAns[i][line - 2] ||
                    puzzle[i][line - 1] != correctAns[i][line - 1]) {
                //先将最后两位作为一个模块来完成
                if (isBlank(i, line - 1) &&
                        puzzle[i][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i + 1][line - 2] == correctAns[i][line - 2] &&
                        puzzle[i][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 2, i);
                    continue;
                }
                if (isBlank(i, line - 2) &&
                        puzzle[i][line - 1] == correctAns[i][line - 2] &&
                        puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, line - 1, i, line - 2);
                    //空格在最后
                    addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i + 1, line - 1, i);
                    continue;
                }
                startMoveToTarget(i * line + (line - 1), i, line - 1);//移到固定位置
                solveLineEndOrder(i);
            }
        }
        //拼完所有行，然后拼列
        for (int j = 0; j < line - 2; ++j) {
            // Skips columns whose two bottom cells already hold their values.
            if (puzzle[line - 2][j] == correctAns[line - 2][j] &&
                    puzzle[line - 1][j] == correctAns[line - 1][j]) {
                continue;//最后两位固定
            } else {
                solveColumnEndOrder(j);
            }
        }
        // Only the bottom-right 2x2 block is left at this point, since every column left of line-2
        // has been handled.
        solveLastCorner();
    }

    /**
     * Moves the tile at that position into the blank's current cell.
     */
    public void startMoveToBlank(Position targetPos1) {
        startMoveToBlank(targetPos1.getX(), targetPos1.getY());
    }

    /**
     * Brings the blank to (row, line-1), then moves tile num into that cell. The blank's path goes
     * vertical first when the tile lies right of the blank's column, otherwise horizontal first;
     * flipMoveType reverses this.
     */
    public void startMoveToLineEnd(int num, int row) {
        //将其放到line end处      row 为第几行
        if (getPosition(num).getY() > blankPos.getY()) {

            startToBlank(row, line - 1, 1);

        } else {

            startToBlank(row, line - 1, 0);

        }

        printPuzzle();
        //移动至目标位置附近

        startMoveToBlank(getPosition(num));
        printPuzzle();

    }

    /**
     * Like startMoveToLineEnd, but the tile is parked at (row, tempLineEndY), one column right of
     * num's column index (num-1) % line, clamped to the last column.
     */
    public void startMoveToLineEndNoInfluence(int num, int row) {
        //将其放到line end处      row 为第几行
        Position position = getPosition(num);
        int tempLineEndY = (num - 1) % line + 1;
        if (tempLineEndY >= line) {
            tempLineEndY = line - 1;
        }

        if (position.getY() > blankPos.getY()) {
            startToBlank(row, tempLineEndY, 1);
        } else {
            startToBlank(row, tempLineEndY, 0);
        }
        printPuzzle();
        //移动至目标位置附近
        startMoveToBlank(getPosition(num));
        printPuzzle();

    }

    /**
     * Moves tile num to (i, j). It first parks the tile in row i via
     * startMoveToLineEndNoInfluence, then sends the blank to (i, j) and walks the tile into it
     * with startMoveToBlank. The checks between steps return as soon as the tile is in place,
     * since a step may already have carried it there.
     */
    public void startMoveToTarget(int num, int i, int j) {
        if (puzzle[i][j] == num) {
            return;
        }
        startMoveToLineEndNoInfluence(num, i);
        if (puzzle[i][j] == num) {
            return;
        }
        printPuzzle();
        // The blank's path is vertical first when the target row is below the blank, otherwise
        // horizontal first (swapped under flipMoveType).
        if (i > blankPos.getX()) {
            startToBlank(i, j, 1);
        } else {
            startToBlank(i, j, 0);
        }
        if (puzzle[i][j] == num) {
            return;
        }
        printPuzzle();
        //移动至目标位置附近
        startMoveToBlank(getPosition(num));
        printPuzzle();
    }

    /**
     * Sends the blank to (i, j) in at most two straight slides: type 0 runs along the blank's row
     * to column j, then along column j to row i, while type 1 runs along the blank's column first.
     * Which tiles shift depends on that choice. With the blank already at (i, j), Dir.in gives no
     * move.
     */
    public void startToBlank(int i, int j, int type) {
        // flipMoveType swaps the two types: (0+1) % 2 = 1 and (1+1) % 2 = 0.
        if (flipMoveType) {
            //对于方向先后产生影响 现象及行为
            type++;
            type %= 2;
        }
        Dir dir = judgeBlankDirToStart(i, j);
        int iBlank = blankPos.getX();
        int jBlank = blankPos.getY();
        // Blank above-left of the target, so it travels right and down: moveLeft shifts tiles left
        // as the blank goes right, and moveUp shifts them up as it goes down. From (0, 0) to (2,
        // 3) with type 0, the blank goes to (0, 3), then to (2, 3).
        if (dir == Dir.topLeft) {
            if (type == 0) {
                //左上
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j, iBlank, jBlank);
                //上左
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i, j, iBlank);
            } else {
                //上左
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i, jBlank, iBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j, i, jBlank);
            }
        } else if (dir == Dir.topRight) {
            if (type == 0) {
                //右上
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, iBlank, jBlank);
                //上右
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i, j, iBlank);
            } else {
                //上右
                addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i, jBlank, iBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, jBlank);
            }
        } else if (dir == Dir.bottomLeft) {
            if (type == 0) {
                //左下
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j, iBlank, jBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, j, iBlank);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, jBlank, iBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j, i, jBlank);
            }
        } else if (dir == Dir.bottomRight) {
            if (type == 0) {
                //右下
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, iBlank, jBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, j, iBlank);
            } else {
                addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, jBlank, iBlank);
                addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, jBlank);
            }
        } else if (dir == Dir.top) {
            // Same column or same row: a single slide is enough.
            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, i, jBlank, iBlank);
        } else if (dir == Dir.bottom) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, i, jBlank, iBlank);
        } else if (dir == Dir.left) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, j, i, jBlank);
        } else if (dir == Dir.right) {
            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, j, i, jBlank);
        }
    }

    /**
     * Looks up a precomputed cost for a last-two-rows layout in hrdLast1/<line>costLevel.txt, read
     * relative to the working directory. Each line is a key, a semicolon and an integer, and the
     * first line whose key equals the joined values wins. A missing file throws
     * FileNotFoundException.
     */
    public int useLastTwoLineData(int[] arr, int line) throws IOException {
        InputStreamReader reader = new InputStreamReader(new FileInputStream("hrdLast1/" + line + "costLevel.txt"));
        BufferedReader in = new BufferedReader(reader);

        // The key is each value followed by a comma, e.g. 4, 9 and 6 become 4,9,6, with the
        // trailing comma, so the keys in the file must end with one too.
        String key = "";
        for (int i = 0; i < arr.length; ++i) {
            key += String.valueOf(arr[i]) + ",";
        }
        String str = "";

        while ((str = in.readLine()) != null) {
            String[] token = str.split(";");
            if (key.equals(token[0])) {
                //find it
                in.close();
                // A matching line whose second field is not an integer makes parseInt throw.
                return Integer.parseInt(token[1]);
            }
        }
        //not find it
        in.close();
        // Layout not listed: the sentinel Constants.MAX_INTEGER is returned instead of a cost.
        return Constants.MAX_INTEGER;
    }

    /**
     * Writes the solver's move list to hrd/<lineMax>/solve<num>.txt in the platform default
     * charset, replacing any existing file; the directory must already exist, or FileOutputStream
     * throws.
     */
    public static void saveData(String hrdCode, int lineMax, int num, HrdPruningSolver hrdPruningSolver) throws IOException {
        OutputStreamWriter out = new OutputStreamWriter(
                new FileOutputStream("hrd/" + lineMax + "/solve" + num + ".txt"));
        if (!hrdPruningSolver.judgeCorrect()) {
            // An unsolved result gets the board string after error: with no line break, so the
            // step-count text follows on the same line.
            out.write("error:" + hrdCode);
        }
        // A step-count line (the label reads total steps), then one line per move from
        // HrdMove.toString, each ending in CRLF.
        out.write("总步数:" + hrdPruningSolver.getSolveNum() + "\r\n");
        for (HrdMove hrdMove :
                hrdPruningSolver.hrdMoveArray) {
            out.write(hrdMove.toString() + "\r\n");
        }
        out.close();
    }

    /**
     * Walks the tile at (i, j) into the cell the blank occupies when the call starts, one cell at
     * a time: first across to the blank's column, then along it to the blank's row. Before each
     * step the blank is routed around the tile to the side the tile is heading to, and each slide
     * that moves the tile leaves the blank behind it. Returns at once when (i, j) is the blank's
     * own cell.
     */
    public void startMoveToBlank(int i, int j) {
        int iBlank = blankPos.getX();
        int jBlank = blankPos.getY();
        int tempType = 0;
        // the tile value is fixed here; the tile itself moves around below
        int num = puzzle[i][j];
        // (iBlank, jBlank) stays fixed as the destination even though blankPos changes with every
        // move below.
        if (isNumInGrid(num, iBlank, jBlank)) {
            return;
        }

        // Seeds the first step by bringing the blank beside the tile on the side toward the
        // destination column, or above or below it when the column already matches; vertical leg
        // first in each case.
        Position startPos = getPosition(num);
        if (startPos.getY() < jBlank) {

            startToBlank(startPos.getX(), startPos.getY() + 1, 1);
            tempType = 1;
        } else if (startPos.getY() > jBlank) {

            startToBlank(startPos.getX(), startPos.getY() - 1, 1);
            tempType = 1;
        }
        if (tempType == 0) {
            if (startPos.getX() > iBlank) {
                startToBlank(startPos.getX() - 1, startPos.getY(), 1);
            } else if (startPos.getX() < iBlank) {
                startToBlank(startPos.getX() + 1, startPos.getY(), 1);
            }
        }
        printPuzzle();
        // From here the tile's cell is tracked by hand: each loop pass ends by shifting tarPos one
        // cell in the direction of travel instead of searching the grid again.
        Position tarPos = getPosition(num);
        //开始移动,直到成功
        while (!isNumInGrid(num, iBlank, jBlank)) {
            // Horizontal steps come first; only once the column matches does the loop move the
            // tile vertically.
            if (tarPos.getY() < jBlank) {
                //向右移动
                if (isBlank(tarPos.getX(), tarPos.getY() + 1)) {
                    //判断右边是空格的逻辑
                    addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY(), tarPos.getX(), tarPos.getY() + 1);
                    if (isNumInGrid(num, iBlank, jBlank)) {
                        return;
                    }
                    printPuzzle();
                } else {
                    // When the blank is not right of the tile, the route assumes it is behind it,
                    // at (x, y-1), where the previous step left it. In the last row it loops
                    // through the row above: up to (x-1, y-1), right to (x-1, y+1), down to (x,
                    // y+1), then moveRight slides the tile right. In other rows the same loop runs
                    // through the row below.
                    if (tarPos.getX() == line - 1) {
                        //目标在最后一行
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX() - 1, tarPos.getY() - 1, tarPos.getX());
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY() + 1, tarPos.getX() - 1, tarPos.getY() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY() + 1, tarPos.getX() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY(), tarPos.getX(), tarPos.getY() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    } else {
                        //目标不在最后一行
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX() + 1, tarPos.getY() - 1, tarPos.getX());
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY() + 1, tarPos.getX() + 1, tarPos.getY() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY() + 1, tarPos.getX() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY(), tarPos.getX(), tarPos.getY() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    }
                }
                // Keeps tarPos on the tile's new cell.
                tarPos.setY(tarPos.getY() + 1);
            } else if (tarPos.getY() > jBlank) {
                //向左移动
                if (isBlank(tarPos.getX(), tarPos.getY() - 1)) {
                    addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX(), tarPos.getY() - 1);
                    if (isNumInGrid(num, iBlank, jBlank)) {
                        return;
                    }
                    printPuzzle();
                } else {
                    // Mirror of the rightward case: the blank starts at (x, y+1) and loops through
                    // the row above in the last row, otherwise the row below, to reach (x, y-1).
                    if (tarPos.getX() == line - 1) {
                        //目标在最后一行
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX() - 1, tarPos.getY() + 1, tarPos.getX());
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY() - 1, tarPos.getX() - 1, tarPos.getY() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY() - 1, tarPos.getX() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX(), tarPos.getY() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    } else {
                        //目标不在最后一行
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX() + 1, tarPos.getY() + 1, tarPos.getX());
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY() - 1, tarPos.getX() + 1, tarPos.getY() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY() - 1, tarPos.getX() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX(), tarPos.getY() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    }
                }
                tarPos.setY(tarPos.getY() - 1);
            } else {
                //纵向移动
                if (tarPos.getX() > iBlank) {
                    // Moving up: a blank directly above swaps at once; otherwise the blank is
                    // beside or below the tile.
                    if (isBlank(tarPos.getX() - 1, tarPos.getY())) {
                        addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY(), tarPos.getX() - 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    } else {
                        // Blank left of the tile: up to (x-1, y-1), right to (x-1, y), then moveUp
                        // raises the tile. The right-hand case mirrors this.
                        if (isBlank(tarPos.getX(), tarPos.getY() - 1)) {
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX() - 1, tarPos.getY() - 1, tarPos.getX());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX() - 1, tarPos.getY() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY(), tarPos.getX() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        } else if (isBlank(tarPos.getX(), tarPos.getY() + 1)) {
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX() - 1, tarPos.getY() + 1, tarPos.getX());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY(), tarPos.getX() - 1, tarPos.getY() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY(), tarPos.getX() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        } else {
                            // Blank below the tile, where the previous upward step left it: left
                            // to (x+1, y-1), up two rows to (x-1, y-1), right to (x-1, y), then
                            // moveUp; this route uses column y-1.
                            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY() - 1, tarPos.getX() + 1, tarPos.getY());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX() - 1, tarPos.getY() - 1, tarPos.getX() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX() - 1, tarPos.getY() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX(), tarPos.getY(), tarPos.getX() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        }
                    }
                    // Each upward pass lowers the tile's row index by one.
                    tarPos.setX(tarPos.getX() - 1);
                } else if (tarPos.getX() < iBlank) {
                    // Moving down mirrors moving up: a blank below swaps at once, a blank beside
                    // the tile goes down and across under it, and a blank above goes around
                    // through column y-1.
                    if (isBlank(tarPos.getX() + 1, tarPos.getY())) {
                        addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY(), tarPos.getX() + 1);
                        if (isNumInGrid(num, iBlank, jBlank)) {
                            return;
                        }
                        printPuzzle();
                    } else {
                        if (isBlank(tarPos.getX(), tarPos.getY() - 1)) {
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX() + 1, tarPos.getY() - 1, tarPos.getX());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX() + 1, tarPos.getY() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY(), tarPos.getX() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        } else if (isBlank(tarPos.getX(), tarPos.getY() + 1)) {
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX() + 1, tarPos.getY() + 1, tarPos.getX());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY(), tarPos.getX() + 1, tarPos.getY() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY(), tarPos.getX() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        } else {
                            // Blank above the tile: left to (x-1, y-1), down two rows to (x+1,
                            // y-1), right to (x+1, y), then moveDown lowers the tile.
                            addMoveActionToArray(HrdMove.HrdMoveType.moveRight, tarPos.getY() - 1, tarPos.getX() - 1, tarPos.getY());
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveUp, tarPos.getX() + 1, tarPos.getY() - 1, tarPos.getX() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveLeft, tarPos.getY(), tarPos.getX() + 1, tarPos.getY() - 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            addMoveActionToArray(HrdMove.HrdMoveType.moveDown, tarPos.getX(), tarPos.getY(), tarPos.getX() + 1);
                            if (isNumInGrid(num, iBlank, jBlank)) {
                                return;
                            }
                            printPuzzle();
                        }
                    }
                    tarPos.setX(tarPos.getX() + 1);
                }
            }
        }
    }
}

/*
 * Plans hints for a line×line sliding puzzle by simulating moves on a private copy of the board
 * and recording each one, then replays the recorded moves on an HrdGroup as timed stage actions.
 * hint and superHint copy the board through setNewData, which also empties the move list, and
 * solve row by row. Upper rows go through blackBoxTestPrevLine, retried with flipped blank routes,
 * the second-to-last row through solveLastPrevLine, and the bottom two rows column by column
 * before the final 2×2 corner. Every planned move passes through addMoveActionToArray, which
 * updates puzzle and blankPos together and appends an HrdPuzzleMove; simplifyHrdPuzzleMoveArray
 * then prunes the list.
 */
package com.caldetec.data.hrd;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Assets;
import com.caldetec.audio.AudioManager;
import com.caldetec.gameGroup.hrdGroup.HrdGroup;
import com.caldetec.struct.Position;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.struct.hrd.HrdMove.HrdMoveType;
import com.caldetec.struct.hrd.HrdPuzzleMove;
import com.caldetec.utils.MathUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

/**
 * Holds mutable planning state (board, blank position, move list), so one instance plans one run
 * at a time; each hint or superHint call restarts from the board passed in. hint and printHrdMove
 * need bindHrdGroup to have been called first.
 */
public class HrdHintSolver {
    /**
     * Display group that receives the hint flag and the replayed moves; it is null until
     * bindHrdGroup sets it.
     */
    HrdGroup hrdGroup;
    boolean hasRepeatNum = false;
    /**
     * Set by blackBoxTestPrevLine and read by startToBlank, where true swaps the horizontal-first
     * and vertical-first routes of the blank.
     */
    public boolean flipMoveType = false;//when put blank to the certain position, the move action may need to reverse
    /**
     * Seconds added to the group's move time between replayed moves in printHrdMove, and added to
     * every runDelay wait.
     */
    final float myDelay = 0.25f;
    /**
     * Working board indexed [row][column]; the planning methods rewrite it as they record moves,
     * so after planning it holds the predicted end state.
     */
    public int[][] puzzle;
    /**
     * Goal board from HrdPuzzleGenerator. solveColumnEndOrder, solveLastCorner, solveLineEndOrder
     * and startMoveToLineEndNoInfluence also compute goal values directly as row * line + column +
     * 1, so the two must agree.
     */
    int[][] correctAns;
    int line;
    int lastLine;
    int lastPrevLine;
    /**
     * Value that marks the empty cell, the largest value on the board: 16 on a 4×4 board, 9 on a
     * 3×3.
     */
    int blankNum;
    /**
     * Planned moves in order; each entry is built from the board right after its move, and
     * simplifyHrdPuzzleMoveArray compares those boards to cut loops.
     */
    Array<HrdPuzzleMove> hrdPuzzleMoveArray;
    /**
     * Row and column of the empty cell; each of the four move methods and setNewData update it,
     * and the routing code reads it to choose paths.
     */
    Position blankPos;


    /**
     * Starts without a board; hint or superHint supply one through setNewData before anything
     * reads puzzle.
     */
    public HrdHintSolver(int line) {
        this.correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;
        this.lastLine = line - 1;
        this.lastPrevLine = line - 2;
        this.blankNum = line * line;
        hrdPuzzleMoveArray = new Array<>();
        blankPos = new Position();
    }

    /**
     * Keeps the caller's array itself rather than a copy, so moves made on this instance write
     * into it until setNewData swaps in a copy. The blank is found by scanning for blankNum; if no
     * cell holds it, blankPos stays null.
     */
    public HrdHintSolver(int[][] puzzle, int line) {
        this.correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
        this.line = line;
        this.lastLine = line - 1;
        this.lastPrevLine = line - 2;
        this.blankNum = line * line;
        hrdPuzzleMoveArray = new Array<>();
        this.puzzle = puzzle;

        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (puzzle[i][j] == blankNum) {
                    blankPos = new Position(i, j);
                }
            }
        }
    }

    /**
     * Names the nine places the blank can be relative to a cell: four diagonal quadrants, four
     * straight sides, and in for the cell itself. The routing code in this class uses the matching
     * constants of HrdSolver.Dir.
     */
    public enum Dir {
        topLeft,
        topRight,
        bottomLeft,
        bottomRight,
        top,
        bottom,
        left,
        right,
        in
    }

    /**
     * True only when every row matches correctAns; stops at the first wrong row.
     */
    public boolean isCorrect() {
        for (int i = 0; i < line; i++) {
            if (!isCorrectLine(i))
                return false;
        }
        return true;
    }

    /**
     * Applies one move to puzzle and records it. All four types share one convention: x is where
     * the blank ends, line is the row (left/right) or column (up/down) it travels along, and y is
     * where it starts; the type names the way the tiles slide, opposite to the blank. Coordinates
     * are clamped by changeValueInRange first, and the clamped values are the ones stored.
     */
    private void addMoveActionToArray(HrdMoveType hrdMoveType, int x, int line, int y) {
        x = changeValueInRange(x);
        line = changeValueInRange(line);
        y = changeValueInRange(y);
        if (hrdMoveType == HrdMoveType.moveUp) {
            moveUp(x, line, y);
        } else if (hrdMoveType == HrdMoveType.moveDown) {
            moveDown(x, line, y);
        } else if (hrdMoveType == HrdMoveType.moveLeft) {
            moveLeft(x, line, y);
        } else if (hrdMoveType == HrdMoveType.moveRight) {
            moveRight(x, line, y);
        }
        //book the move in the array,check if have the same puzzle from the start
        hrdPuzzleMoveArray.add(new HrdPuzzleMove(hrdMoveType, x, line, y, puzzle, this.line));
        printPuzzle();
    }

    /**
     * Finds the first row, top to bottom, that differs from correctAns and plans moves for it, or
     * for the whole bottom two rows when the mismatch is in the last row. Returns that row's
     * index, or -1 when the board already matches and nothing is planned.
     */
    public int hint(int[][] puzzle) {
        // Copying first means the caller's array is not changed by the simulation, so the retry
        // below can restart from the same board.
        setNewData(puzzle);
        int tmpArr = -1;
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                if (puzzle[i][j] != correctAns[i][j]) {
                    tmpArr = i;
                    break;
                }
            }
            if (tmpArr != -1) {
                break;
            }
        }

        if (tmpArr != -1) {
            // The hint flag is set only when there is something to plan.
            hrdGroup.setIsHint(true);
            if (tmpArr == lastLine) {//last line
                for (int i = 0; i < lastPrevLine; i++) {
                    solveColumnEndOrder(i);
                }
                solveLastCorner();
                simplifyHrdPuzzleMoveArray();
            } else if (tmpArr == lastPrevLine) {//last prev line
                solveLastPrevLine(tmpArr);
            } else {
                // The first attempt routes the blank with the default leg order; if the row still
                // does not match, the board and move list are reset from the caller's array and
                // the row is replanned with flipped routes, whose outcome is kept as is.
                if (!blackBoxTestPrevLine(tmpArr, false)) {
                    setNewData(puzzle);
                    blackBoxTestPrevLine(tmpArr, true);
                }
            }
        }
        return tmpArr;
    }

    /**
     * True when (x, y) shares a row or a column with the blank, so one straight move of the blank
     * could reach it.
     */
    public boolean isOneLineWithBlank(int x, int y) {
        return x == blankPos.getX() || y == blankPos.getY();
    }

    public boolean isOneLineWithBlank(Position pos) {
        return isOneLineWithBlank(pos.getX(), pos.getY());
    }

    /**
     * Plans one upper row: columns 0 to lastPrevLine are placed left to right with
     * startMoveToTarget, then the last column by a fixed maneuver. flipBool is stored in
     * flipMoveType for every startToBlank call this triggers. On success the whole list is
     * simplified and true is returned; on false the list is left as planned so the caller can
     * reset it.
     */
    public boolean blackBoxTestPrevLine(int lineNum, boolean flipBool) {
        this.flipMoveType = flipBool;
        for (int i = 0; i < lastLine; i++) {
            if (correctAns[lineNum][i] != puzzle[lineNum][i]) {
                // When both the blank and the wanted value lie left of column i, the blank is
                // first pushed along its row to the last column, shifting the tiles it passes one
                // cell left.
                if (blankPos.getY() <= (i - 1) && getPosition(correctAns[lineNum][i]).getY() <= (i - 1)) {
                    addMoveActionToArray(HrdMoveType.moveLeft, lastLine, blankPos.getX(), blankPos.getY());
                }
                startMoveToTarget(correctAns[lineNum][i], lineNum, i);
            }
        }
        // Both end cells already hold their goal values, so the last column needs no work.
        if (puzzle[lineNum][lastPrevLine] == correctAns[lineNum][lastPrevLine] && puzzle[lineNum][lastLine] == correctAns[lineNum][lastLine]) {

        } else {
            // Parks the row's last value one row down in the last column, directly below its goal
            // cell.
            startMoveToTarget(correctAns[lineNum][lastLine], lineNum + 1, lastLine);
            // If the goal cell is the blank, one upward slide of the parked value finishes the
            // row.
            if (puzzle[lineNum][lastLine] == blankNum) {
                addMoveActionToArray(HrdMoveType.moveUp, lineNum + 1, lastLine, lineNum);
            } else {
                // Traced on a 4×4 with row 0 reading 1, 2, 3, X and 4 parked at (1,3): the blank
                // goes to column 0 of its row and climbs it (1 drops to row 1), row 0 shifts left
                // to 2, 3, X, blank, 4 rises, the blank steps left in row 1, X drops into it, row
                // 0 shifts back right and 1 rises again, giving 1, 2, 3, 4.
                addMoveActionToArray(HrdMoveType.moveRight, 0, blankPos.getX(), blankPos.getY());
                addMoveActionToArray(HrdMoveType.moveDown, lineNum, 0, blankPos.getX());
                addMoveActionToArray(HrdMoveType.moveLeft, lastLine, lineNum, 0);
                addMoveActionToArray(HrdMoveType.moveUp, lineNum + 1, lastLine, lineNum);
                addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, lineNum + 1, lastLine);
                addMoveActionToArray(HrdMoveType.moveDown, lineNum, lastPrevLine, lineNum + 1);
                addMoveActionToArray(HrdMoveType.moveRight, 0, lineNum, lastPrevLine);
                addMoveActionToArray(HrdMoveType.moveUp, lineNum + 1, 0, lineNum);
            }
        }
        if (isCorrectLine(lineNum)) {
            simplifyHrdPuzzleMoveArray();
            return true;
        } else {
            return false;
        }

    }

    /**
     * Number of planned moves currently in the list, after whatever simplification has already
     * run.
     */
    public int getSolveNum() {
        return hrdPuzzleMoveArray.size;
    }

    /**
     * True when pos is in the blank's row left of it, so the tiles from pos to the blank could
     * slide right. canMoveUp and canMoveDown test the same along the blank's column, with the tile
     * below or above the blank.
     */
    public boolean canMoveRight(Position pos) {
        return (pos.getX() == blankPos.getX()) && pos.getY() < blankPos.getY();
    }

    public boolean canMoveUp(Position pos) {
        return (pos.getY() == blankPos.getY()) && pos.getX() > blankPos.getX();
    }

    public boolean canMoveDown(Position pos) {
        return (pos.getY() == blankPos.getY()) && pos.getX() < blankPos.getX();
    }

    public boolean isNumInGrid(int num, Position pos) {
        return isNumInGrid(num, pos.getX(), pos.getY());
    }

    /**
     * Indexes puzzle directly, so x and y must lie within the board.
     */
    public boolean isNumInGrid(int num, int x, int y) {
        return puzzle[x][y] == num;
    }


    /**
     * Scans row by row and returns a new Position for the first cell holding value, or null when
     * none does. The result is a snapshot that later moves do not update, which is why the solving
     * code calls this again after each change.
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

    /**
     * merge the move if can
     *
     * @return 0:use the later,-1 state wrong,1 great,delete both former and later
     */
    public int mergeHrdPuzzleMove(HrdPuzzleMove former, HrdPuzzleMove later) {
        // Only moves along the same row or column (var2) can combine. Two moves of one type whose
        // ranges overlap, as MathUtil.valueInArea reports it, become one move from the first start
        // to the last end. Opposite moves that meet where the first left the blank become one net
        // move, or cancel when the blank returns to its start. later is rewritten in place; on 0
        // the caller drops former.
        if(former.getVar2()== later.getVar2()){
            if(former.getHrdMoveType()==HrdMoveType.moveUp){
                if(later.getHrdMoveType()==HrdMoveType.moveUp){
                    if(MathUtil.valueInArea(later.getVar1(), former.getVar1(), former.getVar3()) || MathUtil.valueInArea(later.getVar3(), former.getVar1(), former.getVar3())){
                        // For moveUp var1 is the lower row where the blank ends and var3 the upper
                        // row where it starts, so the merge keeps the larger end and the smaller
                        // start. Example: blank rows 0→2 then 2→3 in one column merge into
                        // moveUp(3, col, 0).
                        later.setValue(Math.max(former.getVar1(),later.getVar1()), later.getVar2(), Math.min(former.getVar3(),later.getVar3()));
                        return 0;
                    }
                }else if(later.getHrdMoveType()==HrdMoveType.moveDown) {//former up later down
                    // former.var1 is where former left the blank and later.var3 where later picks
                    // it up; the two chain only when these match.
                    if(former.getVar1()==later.getVar3()){
                        // Example: moveUp(3, col, 1) then moveDown(0, col, 3) takes the blank
                        // 1→3→0, a net climb from row 1 to row 0, stored as moveDown(0, col, 1).
                        if(former.getVar3()>later.getVar1()){
                            later.setValue(HrdMoveType.moveDown, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }else if(former.getVar3()==later.getVar1()){
                            // The blank is back where former began, so the caller removes both
                            // moves.
                            return 1;
                        }else{
                            later.setValue(HrdMoveType.moveUp, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }
                    }
                }
            }else if(former.getHrdMoveType()==HrdMoveType.moveDown){
                if(later.getHrdMoveType()==HrdMoveType.moveDown){
                    if(MathUtil.valueInArea(later.getVar1(), former.getVar1(), former.getVar3()) || MathUtil.valueInArea(later.getVar3(), former.getVar1(), former.getVar3())){
                        // For moveDown var1 is the upper end row and var3 the lower start row,
                        // hence the smaller end and the larger start.
                        later.setValue(Math.min(former.getVar1(),later.getVar1()), later.getVar2(), Math.max(former.getVar3(),later.getVar3()));
                        return 0;
                    }
                }else if(later.getHrdMoveType()==HrdMoveType.moveUp){
                    if(former.getVar1()==later.getVar3()){
                        // Same net-move rule as the moveUp then moveDown pair, with the roles of
                        // the two moves swapped.
                        if(former.getVar3()>later.getVar1()){
                            later.setValue(HrdMoveType.moveDown, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }else if(former.getVar3()==later.getVar1()){
                            return 1;
                        }else{
                            later.setValue(HrdMoveType.moveUp, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }
                    }
                    return -1;
                }
            }else if(former.getHrdMoveType()==HrdMoveType.moveLeft){
                if(later.getHrdMoveType()==HrdMoveType.moveLeft){
                    if(MathUtil.valueInArea(later.getVar1(), former.getVar1(), former.getVar3()) || MathUtil.valueInArea(later.getVar3(), former.getVar1(), former.getVar3())){
                        // As with moveUp, the blank of a moveLeft ends at the larger column var1,
                        // so the larger end and smaller start are kept.
                        later.setValue(Math.max(former.getVar1(),later.getVar1()), later.getVar2(), Math.min(former.getVar3(),later.getVar3()));
                        return 0;
                    }
                }else if(later.getHrdMoveType()==HrdMoveType.moveRight){
                    if(former.getVar1()==later.getVar3()){
                        if(former.getVar3()>later.getVar1()){
                            // Example: moveLeft(3, row, 1) then moveRight(0, row, 3) takes the
                            // blank 1→3→0, a net moveRight(0, row, 1).
                            later.setValue(HrdMoveType.moveRight, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }else if(former.getVar3()==later.getVar1()){
                            return 1;
                        }else{
                            later.setValue(HrdMoveType.moveLeft, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }
                    }
                    return -1;
                }
            }else if(former.getHrdMoveType()==HrdMoveType.moveRight){
                if(later.getHrdMoveType()==HrdMoveType.moveRight){
                    if(MathUtil.valueInArea(later.getVar1(), former.getVar1(), former.getVar3()) || MathUtil.valueInArea(later.getVar3(), former.getVar1(), former.getVar3())){
                        // moveRight ends at the smaller column, so merging mirrors moveDown.
                        later.setValue(Math.min(former.getVar1(),later.getVar1()), later.getVar2(), Math.max(former.getVar3(),later.getVar3()));
                        return 0;
                    }
                }else if(later.getHrdMoveType()==HrdMoveType.moveLeft){
                    if(former.getVar1()==later.getVar3()){
                        if(former.getVar3()>later.getVar1()){
                            later.setValue(HrdMoveType.moveRight, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }else if(former.getVar3()==later.getVar1()){
                            return 1;
                        }else{
                            later.setValue(HrdMoveType.moveLeft, later.getVar1(), later.getVar2(), former.getVar3());
                            return 0;
                        }
                    }
                    return -1;
                }
            }
        }
        // Moves on different lines, or moves that do not chain, stay separate.
        return -1;
    }

    /**
     * Plans a full solution from the given board: rows above lastPrevLine one at a time, each
     * retried with flipped routes from its own starting board when the first try fails, then the
     * second-to-last row, then the bottom rows and corner. Unlike hint, the moves for all rows
     * accumulate in one list.
     */
    public void superHint(int[][] puzzle) {
        // Snapshot of the board before the current row, used to restart a failed row; sized from
        // puzzle.length, so the input must be line×line.
        int[][] copyCurrentPuzzle = new int[puzzle.length][puzzle.length];
        setNewData(puzzle);
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                copyCurrentPuzzle[i][j] = puzzle[i][j];
            }
        }

        for (int i = 0; i < line; i++) {
            if (i < lastPrevLine) {//turn one line back
                // Copy of the moves planned for the rows above, taken before this row's attempt
                // adds to the list.
                Array<HrdPuzzleMove> plannedMoves = new Array<>(hrdPuzzleMoveArray);
                if (!blackBoxTestPrevLine(i, false)) {
                    setNewData(copyCurrentPuzzle);
                    // setNewData clears the list, so the moves planned for the earlier rows go back.
                    hrdPuzzleMoveArray.addAll(plannedMoves);
                    // The flipped attempt's result is kept whether or not the row then matches.
                    blackBoxTestPrevLine(i, true);
                }
                // Advances the snapshot to the board after this row, the starting point for the
                // next row's retry.
                for (int j = 0; j < line; j++) {
                    for (int k = 0; k < line; k++) {
                        copyCurrentPuzzle[j][k] = this.puzzle[j][k];
                    }
                }
            } else if (i == lastPrevLine) {//last prev line
                solveLastPrevLine(i);
            } else {
                for (int j = 0; j < lastPrevLine; j++) {
                    solveColumnEndOrder(j);
                }
                solveLastCorner();
                simplifyHrdPuzzleMoveArray();
            }
        }
    }


    /**
     * The body is empty, so the many calls to it in the planning code change neither state nor
     * output.
     */
    public void printPuzzle() {
    }

    /**
     * Also has an empty body.
     */
    public void printOneLinePuzzle() {
    }

    /**
     * Pads a value to two characters: the blank shows as two spaces and values below 10 get a
     * leading space; values of 100 or more come out wider.
     */
    private String formatInteger(int puzzle) {
        if (puzzle == blankNum) {
            return "  ";
        } else if (puzzle < 10) {
            return " " + puzzle;
        } else {
            return puzzle + "";
        }
    }

    /**
     * Coordinates outside the board answer false instead of indexing out of bounds, so callers can
     * probe cells such as columnNum + 3 near the right edge.
     */
    public boolean isBlank(int x, int y) {//beyond boundary is not allowed
        if (inRange(x) && inRange(y) && puzzle[x][y] == blankNum) {
            return true;
        } else {
            return false;
        }
    }

    private boolean inRange(int position) {
        return position >= 0 && position < line;
    }

    /**
     * Batch test: each text line of the file is one puzzle, turned into a line×line array by
     * HrdPuzzleGenerator and fully planned by superHint. The first puzzle that ends unsolved or
     * throws is printed and the process exits with status -1; if all pass the method returns
     * normally.
     */
    public static void check(int line, String path) throws IOException {
        InputStreamReader isr = new InputStreamReader(new FileInputStream(path));
        BufferedReader br = new BufferedReader(isr);
        String tempString = null;
        while ((tempString = br.readLine()) != null) {
            int[][] puzzle = HrdPuzzleGenerator.get2DPuzzleArray(line, HrdPuzzleGenerator.stringPuzzleToArray(tempString));
            try {
                // A new solver per puzzle, so no board, blank or move list carries over between
                // lines.
                HrdHintSolver hrdHintSolver = new HrdHintSolver(line);
                hrdHintSolver.superHint(puzzle);
                if (!hrdHintSolver.isCorrect()) {
                    System.out.println(tempString);
                    System.exit(-1);
                }
            } catch (Exception e) {

                System.out.println(tempString);
                System.exit(-1);
            }

        }
        br.close();
    }

    /**
     * Runs the batch check on the 3×3 and the 4×4 level files, whose paths resolve against the
     * working directory.
     */
    public static void main(String[] args) throws IOException {
        check(3, "hrd/level/3_N7.txt");
        check(4, "hrd/level/4_N7.txt");
    }

    /**
     * lineNum must be a valid row index; every column of that row is compared.
     */
    public boolean isCorrectLine(int lineNum) {
        for (int i = 0; i < line; i++) {
            if (puzzle[lineNum][i] != correctAns[lineNum][i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copies the board into a fresh array, so from then on planning writes only into the copy,
     * records the blank's position, and empties the move list. Everything planned before is
     * dropped, which is why superHint re-adds its saved moves after calling this.
     */
    public void setNewData(int[][] puzzle) {
        if (this.puzzle != null)
            this.puzzle = null;
        this.puzzle = new int[line][line];
        for (int i = 0; i < line; i++) {
            for (int j = 0; j < line; j++) {
                this.puzzle[i][j] = puzzle[i][j];
                if (puzzle[i][j] == blankNum) {
                    blankPos.setPos(i, j);
                }
            }
        }
        hrdPuzzleMoveArray.clear();
    }

    /**
     * The blank, expected at (lineNum, startPoint), moves right to endPoint while the tiles in
     * between each shift one cell left. Example: a row 5, blank, 6, 7 with moveLeft(3, row, 1)
     * becomes 5, 6, 7, blank. The method does not check where the blank is.
     */
    public void moveLeft(int endPoint, int lineNum, int startPoint) {
        for (int i = startPoint; i < endPoint; ) {
            // Java evaluates the left index i before ++i on the right, so each element at i + 1
            // moves into i and the loop advances in the same step.
            puzzle[lineNum][i] = puzzle[lineNum][++i];
        }
        puzzle[lineNum][endPoint] = blankNum;
        blankPos.setPos(lineNum, endPoint);//set blank pos
    }

    /**
     * Mirror of moveLeft: the blank at endPoint moves left to startPoint while the tiles from
     * startPoint to endPoint - 1 shift one cell right; copying from the right end backwards keeps
     * values from being overwritten.
     */
    public void moveRight(int startPoint, int lineNum, int endPoint) {
        for (int i = endPoint - 1; i >= startPoint; i--) {
            puzzle[lineNum][i + 1] = puzzle[lineNum][i];
        }
        puzzle[lineNum][startPoint] = blankNum;
        blankPos.setPos(lineNum, startPoint);
    }

    /**
     * Column form of moveRight: the blank at row endPoint climbs to row startPoint and the tiles
     * above it in that column each shift down one row.
     */
    public void moveDown(int startPoint, int lineNum, int endPoint) {
        for (int i = endPoint - 1; i >= startPoint; i--) {
            puzzle[i + 1][lineNum] = puzzle[i][lineNum];
        }
        puzzle[startPoint][lineNum] = blankNum;
        blankPos.setPos(startPoint, lineNum);
    }

    /**
     * The blank at row startPoint drops to row endPoint and the tiles below it in the column each
     * shift up one row.
     */
    public void moveUp(int endPoint, int lineNum, int startPoint) {
        for (int i = startPoint; i < endPoint; ) {
            // The left index ++i - 1 is evaluated first and equals the old i, then puzzle[i] reads
            // the row below with the new i.
            puzzle[++i - 1][lineNum] = puzzle[i][lineNum];
        }
        puzzle[endPoint][lineNum] = blankNum;
        blankPos.setPos(endPoint, lineNum);
    }


    public void solveLastCorner() {
        int value1 = lastPrevLine * line + 1 + lastPrevLine;
        int value2 = lastLine * line + 1 + lastPrevLine;
        startMoveToTarget(value1, lastPrevLine, lastPrevLine);
        startMoveToTarget(value2, lastLine, lastPrevLine);
        startMoveToTarget(value1 + 1, lastPrevLine, lastLine);
    }

    public void solveColumnEndOrder(int columnNum) {
        int value1 = lastPrevLine * line + 1 + columnNum;
        int value2 = lastLine * line + 1 + columnNum;
        // Both cells already hold their goal values, so the column is skipped.
        if (isNumInGrid(value1, lastPrevLine, columnNum) && isNumInGrid(value2, lastLine, columnNum)) {

        } else {
            startMoveToLineEnd(value2, lastLine);
            startMoveToTarget(value1, lastLine, columnNum);
            startToBlank(lastLine, columnNum + 1, 0);
            startMoveToTarget(value2, lastLine, columnNum + 2);

            // Each branch starts from a different blank position near that gap and ends with the
            // blank at (lastLine, columnNum + 1); when none matches, no move is added here.
            if (isBlank(lastLine, columnNum + 1)) {

            } else if (isBlank(lastPrevLine, columnNum)) {
                addMoveActionToArray(HrdMoveType.moveLeft, columnNum + 1, lastPrevLine, columnNum);
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum + 1, lastPrevLine);
            } else if (isBlank(lastPrevLine, columnNum + 1)) {
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum + 1, lastPrevLine);
            } else if (isBlank(lastPrevLine, columnNum + 2)) {
                addMoveActionToArray(HrdMoveType.moveRight, columnNum + 1, lastPrevLine, columnNum + 2);
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum + 1, lastPrevLine);
            } else if (isBlank(lastPrevLine, columnNum + 3)) {
                addMoveActionToArray(HrdMoveType.moveRight, columnNum + 1, lastPrevLine, columnNum + 3);
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum + 1, lastPrevLine);
            } else if (isBlank(lastLine, columnNum + 3)) {
                addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, columnNum + 3, lastLine);
                addMoveActionToArray(HrdMoveType.moveRight, columnNum + 1, lastPrevLine, columnNum + 3);
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum + 1, lastPrevLine);
                printPuzzle();
            }

            // From 9 at (3,0), blank at (3,1) and 13 at (3,2): 13 slides left, the blank climbs
            // column 2, sweeps left along row 2 pushing its tiles right, drops to (3,0) lifting 9
            // to (2,0), and 13 slides left into (3,0).
            addMoveActionToArray(HrdMoveType.moveLeft, columnNum + 2, lastLine, columnNum + 1);
            addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, columnNum + 2, lastLine);
            addMoveActionToArray(HrdMoveType.moveRight, columnNum, lastPrevLine, columnNum + 2);
            addMoveActionToArray(HrdMoveType.moveUp, lastLine, columnNum, lastPrevLine);
            addMoveActionToArray(HrdMoveType.moveLeft, columnNum + 1, lastLine, columnNum);
            printPuzzle();
        }
    }

    private int changeValueInRange(int value) {
        if (value < 0) {

        } else if (value >= line) {
            value = lastLine;
        }
        return value;
    }

    /**
     * Runs times rounds on the 2×2 block whose top-left cell is (x, y). Each round moves the blank
     * three cells along top-left → bottom-left → bottom-right → top-right → top-left, so the three
     * tiles each advance one cell the other way round. A round in which the blank is outside the
     * block adds no move.
     */
    private void moveRound(int x, int y, int times) {
        if (times > 0) {
            //if blank in (x,y) solve like this
            if (isBlank(x, y)) {
                addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
                addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);
                addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
            }
            //blank in (x,y+1)
            else if (isBlank(x, y + 1)) {
                addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
                addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
                addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);
            }
            //blank in (x+1,y)
            else if (isBlank(x + 1, y)) {
                addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);
                addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
                addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
            }
            //blank in (x+1,y+1)
            else if (isBlank(x + 1, y + 1)) {
                addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
                addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
                addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
            }
            // times counts down to 0, one round per call.
            moveRound(x, y, --times);//recursive re-use
        }
    }

    /**
     * when the line is the (line-2) line
     */
    public void solveLastPrevLine(int lineNum) {
        // Requires PlatformManager.instance to be set, including when reached from main through
        // superHint.
        PlatformManager.instance.clearConsole();
        printPuzzle();
        // Fixes the row's first value at column 0, then walks values 1 to lastLine, keeping each
        // one right after the one before. Both callers pass lastPrevLine, and the checks below
        // compare rows against lastPrevLine directly. maxRightBound holds the larger column of the
        // first value and the latest value placed; refactorLastPrevLineToNormal finally cycles the
        // two rows to bring the first value back to column 0.
        int startValue = correctAns[lineNum][0];
        if (startValue != puzzle[lineNum][0]) {
            startMoveToTarget(startValue, lineNum, 0);
        }
        int maxRightBound = 0;//let the right bound is 0,go through from the second grid
        for (int i = 1; i < line; i++) {//从index=1开始（0的情况最后复位讨论）
            Position targetPos = getPosition(correctAns[lineNum][i]);
            Position former = getPosition(correctAns[lineNum][i - 1]);
            // A previous value in the bottom row with this one at column 0 of row lastPrevLine
            // counts as in order, without moving maxRightBound.
            if (former.getX() == lastLine && targetPos.getX() == lastPrevLine && targetPos.getY() == 0) {//回到区域小左角
                continue;
            }else if(former.getX() == lastPrevLine && targetPos.getX() == lastPrevLine && targetPos.getY() == former.getY()+1) {
                maxRightBound++;
                continue;
            }


            // Before placing, a blank at or left of maxRightBound is swept along its row to the
            // last column, shifting those tiles one cell left.
            if (blankPos.getY() <= maxRightBound) {
                addMoveActionToArray(HrdMoveType.moveLeft, lastLine, blankPos.getX(), blankPos.getY());
            }
            Position target = getPosition(correctAns[lineNum][i]);
            Position former2 = getPosition(correctAns[lineNum][0]);
            //CASE1:   对换行4格相对位置不对，确保安置到最后面后探控制移动区域
            while (target.getY() <= maxRightBound || blankPos.getY() <= maxRightBound) {//当前移位目标或者空格在可移动区域外则重置区域右边界
                if(former2.getX() == lastPrevLine){
                }else if (i > 1 && former2.getX() == lastLine && former2.getY() <= getPosition(correctAns[lineNum][i - 1]).getY()) {
                    //前面的对准了,但是狂转了一圈又不对了...
                    //坑比的是这种如果不对准上一个，那么max的边界没有前移还是会有问题
                } else {
                    break;
                }
                maxRightBound = refactorLastPrevLine(correctAns[lineNum][0], correctAns[lineNum][i - 1]);
                printPuzzle();

                target = getPosition(correctAns[lineNum][i]);
                former2 = getPosition(correctAns[lineNum][0]);
            }

            //CASE2:   对换行3格只差一步:
            if (target.getY() == maxRightBound + 1 && blankPos.getY() <= maxRightBound) {
                dealCase1(target.getX(), target.getY());
                maxRightBound = Math.max(getPosition(correctAns[lineNum][0]).getY(), getPosition(correctAns[lineNum][i]).getY());
                continue;//跳过下面的正常移位
            }

            //CASE3:    正常移格步骤:从[0]后端匹配准的开始挪:可能会把有用的撞丢,max+=1
            //TODO 怎么抓住主要矛盾优先理一行对准而又不会撞丢已经对准的,优先增加连续小级别变动方便视觉对应的概率呢
            //      总结较好的一般对准许多才会有比较好的移动比例
            if (blankPos.getY() > maxRightBound) {//只有部分操作能用到空格，这里不管用space的只管按照归位 XXX或者其他空格不在maxRIghtBound位置 的挪动
                startMoveToTarget(correctAns[lineNum][i],lineNum,getPosition(correctAns[lineNum][i-1]).getY()+1);//挪到Max+1的后面保证推动max的连续上涨
                maxRightBound = Math.max(getPosition(correctAns[lineNum][0]).getY(), getPosition(correctAns[lineNum][i]).getY());
            } else {
                //CASE4:    普遍复位行为:A前面的都归到0对准后再对准A，硬解正
                int target_X = target.getX();
                int target_Y = target.getY();
                // Blank inside the bound: a value at the bound or one past it goes through
                // dealCase1; otherwise the blank is swept right first, and the value is placed at
                // column 0 when the previous value is in the bottom row, else just right of the
                // previous value.
                if (target_Y == maxRightBound || target_Y == maxRightBound + 1) {//空格在最左边或次左或次左进阶
                    //return space to the right corner, go back to the start.
                    dealCase1(target_X, target_Y);
                    maxRightBound = Math.max(getPosition(correctAns[lineNum][0]).getY(), getPosition(correctAns[lineNum][i]).getY());
                } else {
                    addMoveActionToArray(HrdMoveType.moveLeft, lastLine, blankPos.getX(), blankPos.getY());
                    if (getPosition(correctAns[lineNum][i - 1]).getX() == lastLine) {
                        startMoveToTarget(correctAns[lineNum][i], lineNum, 0);
                    }else{
                        startMoveToTarget(correctAns[lineNum][i],lineNum,getPosition(correctAns[lineNum][i-1]).getY()+1);
                    }

                    maxRightBound = Math.max(getPosition(correctAns[lineNum][0]).getY(), getPosition(correctAns[lineNum][i]).getY());
                }
            }
        }
        //复位缺陷行
        refactorLastPrevLineToNormal(maxRightBound);
        simplifyHrdPuzzleMoveArray();
    }


    /**
     * recover former,and solve it's type.
     */
    private int refactorLastPrevLine(int startNum, int former) {
        // Reshapes the chain that starts with startNum and ends with former. If startNum is in row
        // lastPrevLine, the blank is brought under it (through the bottom row and its column 0
        // when not already below it) and startNum is pushed down one row. Otherwise the blank is
        // brought into the bottom row, first stepped aside when it is directly above startNum, and
        // swept to column 0, pushing that row one cell right. Returns the larger column of
        // startNum and former afterwards.
        Position solve = getPosition(startNum);
        if (solve.getX() == lastPrevLine) {
            if (!canMoveDown(solve)) {
                if (blankPos.getX() == lastPrevLine) {
                    addMoveActionToArray(HrdMoveType.moveUp, lastLine, blankPos.getY(), lastPrevLine);//now blank is in the last line
                }
                addMoveActionToArray(HrdMoveType.moveRight, 0, lastLine, blankPos.getY());

            }
            addMoveActionToArray(HrdMoveType.moveDown, solve.getX(), solve.getY(), blankPos.getX());
        } else {
            if (!canMoveRight(solve)) {
                if (canMoveUp(solve)) {
                    addMoveActionToArray(HrdMoveType.moveLeft, lastLine, blankPos.getX(), blankPos.getY());
                }
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, blankPos.getY(), blankPos.getX());
            }
            addMoveActionToArray(HrdMoveType.moveRight, 0, lastLine, blankPos.getY());
        }
        // When the chain holds more than one value, a blank at the bottom-left first climbs to
        // (lastPrevLine, 0), then sweeps right along former's row to former's column, shifting
        // those cells left.
        if (former != startNum) {
            Position formerPos = getPosition(former);//used for execute
            if (blankPos.getX() == lastLine && blankPos.getY() == 0) {//如果是精准的错位那可以用右上角二百五法则简化步骤
                addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, 0, lastLine);
            }
            addMoveActionToArray(HrdMoveType.moveLeft, formerPos.getY(), formerPos.getX(), 0);
        }
        return Math.max(getPosition(startNum).getY(), getPosition(former).getY());
    }

    /**
     * Fixed sequence on columns y - 1 to y + 1 of rows x - 1 and x, with (x, y) holding the
     * target. Traced once the blank stands at (x-1, y+1), with row x-1 reading A, B, blank and row
     * x reading P, T, Q: the moves end with row x-1 reading T, blank, A and row x reading P, B, Q,
     * so T ends one row up and one column left of where it began.
     */
    public void dealCase1(int x, int y) {
        // With the blank directly left of the target it first climbs from the bottom row to row
        // lastPrevLine, so the sweep below runs along the upper row.
        if (blankPos.getX() == x && blankPos.getY() == y - 1) {//用右上结合精简到位
            addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, blankPos.getY(), lastLine);
        }
        addMoveActionToArray(HrdMoveType.moveLeft, y + 1, blankPos.getX(), blankPos.getY());
        addMoveActionToArray(HrdMoveType.moveUp, x, y + 1, x - 1);
        addMoveActionToArray(HrdMoveType.moveRight, y - 1, x, y + 1);
        addMoveActionToArray(HrdMoveType.moveDown, x - 1, y - 1, x);
        // Two rounds on each of the two adjacent 2×2 blocks; in the trace above they turn rows x-1
        // and x from A-blank-free layout P, B, Q / A, P, T into P, T, blank over B, Q, A.
        moveRound(x - 1, y - 1, 2);
        moveRound(x - 1, y, 2);
        addMoveActionToArray(HrdMoveType.moveUp, x, y + 1, x - 1);
        addMoveActionToArray(HrdMoveType.moveRight, y - 1, x, y + 1);
        addMoveActionToArray(HrdMoveType.moveDown, x - 1, y - 1, x);
        addMoveActionToArray(HrdMoveType.moveLeft, y, x - 1, y - 1);
    }

    /**
     * Cycles a loop of cells made of row lastPrevLine from column 0 to the blank's column and the
     * bottom row from column 0 rightward, until (lastPrevLine, 0) holds its goal value; nothing
     * happens when it already does.
     */
    private void refactorLastPrevLineToNormal(int maxRightBound) {
        if (puzzle[lastPrevLine][0] != correctAns[lastPrevLine][0]) {
            // Set from the blank's column on entry; it marks how far right each bottom-row sweep
            // goes and shrinks by one on each further pass.
            int finalRightBoundGoAside = blankPos.getY() - 1;//从为0解开始，并且finalRightBoundGoAside可以作为end的操作列数
            // A blank on the bottom row is first moved up to row lastPrevLine, swept to the last
            // column beforehand when it lies at or left of maxRightBound.
            if (blankPos.getX() == lastLine) {//用右上结合精简到位
                if (blankPos.getY() <= maxRightBound) {
                    addMoveActionToArray(HrdMoveType.moveLeft, lastLine, lastLine, finalRightBoundGoAside + 1);
                }
                addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, blankPos.getY(), lastLine);
            }

            boolean needOrder = true;
            // Each pass sweeps the blank left along row lastPrevLine (shifting it right) and drops
            // it to (lastLine, 0), so the bottom-left value rises into (lastPrevLine, 0). If that
            // is not the goal value, the bottom row shifts left up to the current bound and the
            // blank climbs back for the next pass.
            while (needOrder) {
                addMoveActionToArray(HrdMoveType.moveRight, 0, lastPrevLine, blankPos.getY());
                addMoveActionToArray(HrdMoveType.moveUp, lastLine, 0, lastPrevLine);
                needOrder = puzzle[lastPrevLine][0] == correctAns[lastPrevLine][0] ? false : true;
                if (needOrder) {
                    addMoveActionToArray(HrdMoveType.moveLeft, finalRightBoundGoAside, lastLine, 0);
                    if (blankPos.getX() == lastLine) {//用右上结合精简到位
                        maxRightBound++;
                        if (blankPos.getY() <= maxRightBound) {
                            addMoveActionToArray(HrdMoveType.moveLeft, lastLine, lastLine, finalRightBoundGoAside);
                        }
                        finalRightBoundGoAside--;
                        addMoveActionToArray(HrdMoveType.moveDown, lastPrevLine, blankPos.getY(), lastLine);
                    }
                }
            }
        }
    }


    /**
     * 移动到目标点：By理想态两个的相对位置&数字移动距离应该等于格子移动列数
     *
     * @param target 目标数字
     * @param x      定点x
     * @param y      定点y
     */
    public void startMoveToTarget(int target, int x, int y) {
        // Returns at once when (x, y) already holds target. Otherwise short fixed sequences handle
        // the blank sitting on the goal cell or right next to it with the value in reach; every
        // other case takes the general route at the end.
        if (puzzle[x][y] == target) {
            return;
        }
        // Blank on the goal cell: a value one step above, below, left or right slides in with one
        // move; a farther value falls through to the general route.
        if (blankPos.getX() == x && blankPos.getY() == y) {
            Position pos = getPosition(target);
            if (pos.getY() == blankPos.getY()) {
                if ((pos.getX() - 1) == blankPos.getX()) {//put the space up the target
                    addMoveActionToArray(HrdMoveType.moveUp, pos.getX(), pos.getY(), blankPos.getX());//only one action this case
                    return;
                } else if ((pos.getX() + 1) == blankPos.getX()) {
                    addMoveActionToArray(HrdMoveType.moveDown, pos.getX(), pos.getY(), blankPos.getX());
                    return;
                }
            } else if (pos.getX() == blankPos.getX()) {
                if ((pos.getY() - 1) == blankPos.getY()) {//put the space left the target
                    addMoveActionToArray(HrdMoveType.moveLeft, pos.getY(), pos.getX(), blankPos.getY());
                    return;
                } else if ((pos.getY() + 1) == blankPos.getY()) {
                    addMoveActionToArray(HrdMoveType.moveRight, pos.getY(), pos.getX(), blankPos.getY());
                    return;
                }
            }
        } else if (blankPos.getX() == x) {
            Position pos = getPosition(target);
            // Blank just left of the goal cell: a value above it needs the blank to step in and
            // climb; a value right of it is pulled in by one sweep that shifts both cells left; a
            // value below needs a step in and a drop.
            if (blankPos.getY() == y - 1) {//如果空格在非底行自己左边
                //may go strait,or go some other ways
                if (pos.getX() == x - 1 && pos.getY() == y) {//两格死局
                    addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankPos.getY());
                    addMoveActionToArray(HrdMoveType.moveDown, pos.getX(), pos.getY(), x);
                    return;
                } else if (pos.getX() == x && pos.getY() == y + 1) {//拖着就行
                    addMoveActionToArray(HrdMoveType.moveLeft, pos.getY(), x, blankPos.getY());
                    return;
                } else if (pos.getX() == x + 1 && pos.getY() == y) {//上下左下归一，多挪一步，尝鲜到位
                    addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankPos.getY());
                    addMoveActionToArray(HrdMoveType.moveUp, pos.getX(), pos.getY(), x);
                    return;
                }
            } else if (blankPos.getY() == y + 1) {
                if (pos.getX() == x - 1 && pos.getY() == y) {//同[this]
                    addMoveActionToArray(HrdMoveType.moveRight, y, x, blankPos.getY());
                    addMoveActionToArray(HrdMoveType.moveDown, pos.getX(), pos.getY(), x);
                    return;
                } else if (pos.getX() == x && pos.getY() == y - 1) {//同[this]
                    addMoveActionToArray(HrdMoveType.moveRight, pos.getY(), x, blankPos.getY());
                    return;
                } else if (pos.getX() == x + 1 && pos.getY() == y) {//同[this]
                    addMoveActionToArray(HrdMoveType.moveRight, y, x, blankPos.getY());
                    addMoveActionToArray(HrdMoveType.moveUp, pos.getX(), pos.getY(), x);
                    return;
                }
            }
        } else if (blankPos.getY() == y) {
            Position pos = getPosition(target);
            // Blank just above the goal cell: the same three patterns turned a quarter, with a
            // value below pulled up by one sweep down the column.
            if (blankPos.getX() == x - 1) {//如果空格在自己上边
                //may go strait,or go some other ways
                if (pos.getY() == y - 1 && pos.getX() == x) {//死局
                    addMoveActionToArray(HrdMoveType.moveUp, x, y, blankPos.getX());
                    addMoveActionToArray(HrdMoveType.moveRight, pos.getY(), pos.getX(), y);
                    return;
                } else if (pos.getY() == y && pos.getX() == x + 1) {//[up] go strait
                    addMoveActionToArray(HrdMoveType.moveUp, pos.getX(), y, blankPos.getX());
                    return;
                } else if (pos.getY() == y + 1 && pos.getX() == x) {//[this]
                    addMoveActionToArray(HrdMoveType.moveUp, x, y, blankPos.getX());
                    addMoveActionToArray(HrdMoveType.moveLeft, pos.getY(), pos.getX(), y);
                    return;
                }
            } else if (blankPos.getX() == x + 1) {
                if (pos.getY() == y - 1 && pos.getX() == x) {
                    addMoveActionToArray(HrdMoveType.moveDown, x, y, blankPos.getX());
                    addMoveActionToArray(HrdMoveType.moveRight, pos.getY(), pos.getX(), y);
                    return;
                } else if (pos.getY() == y && pos.getX() == x - 1) {
                    addMoveActionToArray(HrdMoveType.moveDown, pos.getX(), y, blankPos.getX());
                    return;
                } else if (pos.getY() == y + 1 && pos.getX() == x) {
                    addMoveActionToArray(HrdMoveType.moveDown, x, y, blankPos.getX());
                    addMoveActionToArray(HrdMoveType.moveLeft, pos.getY(), pos.getX(), y);
                    return;
                }
            }
        }
        // General route: the value is first dragged into row x at one column right of its own goal
        // column, which already finishes when y is the last column.
        startMoveToLineEndNoInfluence(target, x);
        if (puzzle[x][y] == target) {
            return;
        }
        printPuzzle();
        // The blank is then brought to (x, y), the leg order depending on whether the goal row
        // lies below the blank's row, and startMoveToBlank drags the value into that cell.
        if (x > blankPos.getX()) {
            startToBlank(x, y, 1);
        } else {
            startToBlank(x, y, 0);
        }
        if (puzzle[x][y] == target) {
            return;
        }
        printPuzzle();
        startMoveToBlank(getPosition(target));
        printPuzzle();
    }

    public void startMoveToBlank(Position pos) {
        startMoveToBlank(pos.getX(), pos.getY());
    }


    /**
     * 把目标move到空格所在问题----------------------------------------------------------------------------------------------
     *
     * @param x 定点x
     * @param y 定点y
     */
    public void startMoveToBlank(int x, int y) {
        //return if the target is in the blank
        int blankX = blankPos.getX();
        // blankX and blankY fix the destination, the cell the blank occupies on entry; blankPos
        // moves on with every step while these stay put.
        int blankY = blankPos.getY();
        // The tile is identified by value from here on, since its cell changes as moves run.
        int targetNum = puzzle[x][y];
        // True only when (x, y) holds the blank itself, because the destination holds blankNum.
        if (isNumInGrid(targetNum, blankX, blankY)) {
            return;
        }
        //get current position
        Position var = getPosition(targetNum);
        //弹射
        boolean isStraitlyHandle = false;
        // The blank first goes beside the tile on the side it must travel: to its right when the
        // destination column is further right, to its left when further left, else above or below
        // it toward the destination row.
        if (var.getY() < blankY) {
            //put the space to the target right
            startToBlank(var.getX(), var.getY() + 1, 1);
            isStraitlyHandle = true;
        } else if (var.getY() > blankY) {
            //put the space to the target left
            startToBlank(var.getX(), var.getY() - 1, 1);
            isStraitlyHandle = true;
        }
        if (!isStraitlyHandle) {// 水平移动到
            if (var.getX() > blankX) {
                startToBlank(var.getX() - 1, var.getY(), 1);
            } else if (var.getX() < blankX) {
                startToBlank(var.getX() + 1, var.getY(), 1);
            }
        }
        printPuzzle();
        //move the target to the blank
        var = getPosition(targetNum);
        //need to check whether it's already in blank before whole operate
        while (!isNumInGrid(targetNum, blankX, blankY)) {
            if (var.getY() < blankY) {//水平左移
                if (isBlank(var.getX(), var.getY() + 1)) {
                    addMoveActionToArray(HrdMoveType.moveRight, var.getY(), var.getX(), var.getY() + 1);
                    //check whether it is in the blank
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    } else {
                        printPuzzle();
                    }
                } else if (var.getX() == lastLine) {//底行但是向右不通
                    //bottom line to left and left
                    addMoveActionToArray(HrdMoveType.moveDown, var.getX() - 1, var.getY() - 1, var.getX());
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveLeft, var.getY() + 1, var.getX() - 1, var.getY() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY() + 1, var.getX() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveRight, var.getY(), var.getX(), var.getY() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    } else {
                        printPuzzle();
                    }
                } else {
                    // Away from the bottom row the same loop runs below the tile instead.
                    addMoveActionToArray(HrdMoveType.moveUp, var.getX() + 1, var.getY() - 1, var.getX());
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveLeft, var.getY() + 1, var.getX() + 1, var.getY() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY() + 1, var.getX() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveRight, var.getY(), var.getX(), var.getY() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    } else {
                        printPuzzle();
                    }
                }
                // var is a snapshot from getPosition, so its column is advanced by hand to follow
                // the tile.
                var.setY(var.getY() + 1);//移动过去了一格点击痕迹丢失，target就是跟着blank变的
            } else if (var.getY() > blankY) {//水平右移
                // Same steps mirrored for a tile that must travel left.
                if (isBlank(var.getX(), var.getY() - 1)) {
                    addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX(), var.getY() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    } else {
                        printPuzzle();
                    }
                } else if (var.getX() == lastLine) {//底行但是左边不通
                    //bottom line to right and right
                    addMoveActionToArray(HrdMoveType.moveDown, var.getX() - 1, var.getY() + 1, var.getX());
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveRight, var.getY() - 1, var.getX() - 1, var.getY() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY() - 1, var.getX() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX(), var.getY() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    } else {
                        printPuzzle();
                    }
                } else {// 短距
                    addMoveActionToArray(HrdMoveType.moveUp, var.getX() + 1, var.getY() + 1, var.getX());
                    //blank	var var
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    //blank	blank var
                    addMoveActionToArray(HrdMoveType.moveRight, var.getY() - 1, var.getX() + 1, var.getY() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    //blank	blank
                    //blank	var
                    addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY() - 1, var.getX() + 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    //blank	var var
                    addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX(), var.getY() - 1);
                    if (isNumInGrid(targetNum, blankX, blankY)) {
                        return;
                    }
                    //blank var
                    //blank var
                    printPuzzle();
                }
                var.setY(var.getY() - 1);
            } else {//水平相对，竖直移动
                // Tile below the destination row: it moves up one row per pass, with the blank
                // brought in front of it from its left, its right, or from below.
                if (var.getX() > blankX) {
                    if (isBlank(var.getX() - 1, var.getY())) {
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY(), var.getX() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }
                    } else if (isBlank(var.getX(), var.getY() - 1)) {
                        //category Z solve
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX() - 1, var.getY() - 1, var.getX());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX() - 1, var.getY() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY(), var.getX() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }

                    } else if (isBlank(var.getX(), var.getY() + 1)) {
                        //category Z solve
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX() - 1, var.getY() + 1, var.getX());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveRight, var.getY(), var.getX() - 1, var.getY() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY(), var.getX() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }
                    } else {// N字行  斜穿
                        //category N solve
                        addMoveActionToArray(HrdMoveType.moveRight, var.getY() - 1, var.getX() + 1, var.getY());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX() - 1, var.getY() - 1, var.getX() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX() - 1, var.getY() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX(), var.getY(), var.getX() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }

                    }
                    // Row advanced by hand, as for the columns above.
                    var.setX(var.getX() - 1);
                } else if (var.getX() < blankX) {//到顶点，需要下动

                    // Tile above the destination row: the mirror image, moving down one row per
                    // pass.
                    if (isBlank(var.getX() + 1, var.getY())) {
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY(), var.getX() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }
                    } else if (isBlank(var.getX(), var.getY() - 1)) {
                        //category Z solve
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX() + 1, var.getY() - 1, var.getX());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX() + 1, var.getY() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY(), var.getX() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }

                    } else if (isBlank(var.getX(), var.getY() + 1)) {
                        //category Z solve
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX() + 1, var.getY() + 1, var.getX());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveRight, var.getY(), var.getX() + 1, var.getY() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY(), var.getX() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }

                    } else {// N字行  斜穿
                        //category N solve
                        addMoveActionToArray(HrdMoveType.moveRight, var.getY() - 1, var.getX() - 1, var.getY());
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveUp, var.getX() + 1, var.getY() - 1, var.getX() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        //category U solve
                        addMoveActionToArray(HrdMoveType.moveLeft, var.getY(), var.getX() + 1, var.getY() - 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        }
                        addMoveActionToArray(HrdMoveType.moveDown, var.getX(), var.getY(), var.getX() + 1);
                        if (isNumInGrid(targetNum, blankX, blankY)) {
                            return;
                        } else {
                            printPuzzle();
                        }
                    }
                    var.setX(var.getX() + 1);
                }
            }
        }
    }

    /**
     * Places the last two values of row i in the last two columns, using rows i to i + 2 as
     * working space. value is the row's last value (4 for row 0 on a 4×4) and value2 the one
     * before it (3).
     */
    public void solveLineEndOrder(int i) {
        int value = i * line + line;
        int value2 = value - 1;
        //建深值2底行为空间区域 至原位后操作底行右边格挪到值2后操作右侧格挪到值1相对理想态
        startMoveToTarget(value, i + 2, lastLine);
        printPuzzle();
        // Brings the blank to (i+1, lastPrevLine); the branches after it move the blank there from
        // a neighboring cell when it has not arrived.
        startToBlank(i + 1, lastPrevLine, 0);
        if (isBlank(i + 1, lastPrevLine)) {//底行右不切上格

        } else if (isBlank(i + 1, lastLine)) {//底行右不切上格
            addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, i + 1, lastLine);
        } else if (isBlank(i + 2, lastPrevLine)) {
            addMoveActionToArray(HrdMoveType.moveDown, i + 1, lastPrevLine, i + 2);
        } else if (!isBlank(i, lastPrevLine)) {// N字行
            if (i + 3 < line) {
                if (isBlank(i + 3, lastPrevLine)) {
                    addMoveActionToArray(HrdMoveType.moveDown, i + 1, lastPrevLine, i + 3);
                } else if (isBlank(i + 3, lastLine)) {//底行右不切上格
                    addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, i + 3, lastLine);
                    addMoveActionToArray(HrdMoveType.moveDown, i + 1, lastPrevLine, i + 3);
                }
            }
        }
        printPuzzle();

        if (isNumInGrid(value2, i, lastLine)) {
            addMoveActionToArray(HrdMoveType.moveLeft, lastLine, i + 1, lastPrevLine);
            addMoveActionToArray(HrdMoveType.moveUp, i + 2, lastLine, i + 1);
            addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, i + 2, lastLine);
            addMoveActionToArray(HrdMoveType.moveDown, i + 1, lastPrevLine, i + 2);
        } else {
            // Rotates the top 2×2 block of the last two columns one round at a time until value2
            // reaches (i, lastLine); a round adds no move unless the blank lies inside that block.
            moveRound(i, lastPrevLine, 1);
            while (!isNumInGrid(value2, i, lastLine)) {
                moveRound(i, lastPrevLine, 1);
            }
            //left
            if (isBlank(i + 1, lastPrevLine)) {//左下角切底
                addMoveActionToArray(HrdMoveType.moveLeft, lastLine, i + 1, lastPrevLine);
                printPuzzle();
            }
            //left-up
            if (isBlank(i, lastPrevLine)) {//左左上角切底
                addMoveActionToArray(HrdMoveType.moveUp, i + 1, lastPrevLine, i);
                addMoveActionToArray(HrdMoveType.moveLeft, lastLine, i + 1, lastPrevLine);
                printPuzzle();
            }
            addMoveActionToArray(HrdMoveType.moveUp, i + 2, lastLine, i + 1);
            addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, i + 2, lastLine);
            addMoveActionToArray(HrdMoveType.moveDown, i + 1, lastPrevLine, i + 2);
            printPuzzle();
        }
        //x是空格右边格i,y是底行i格 现在解空格在2上1在右上角
        moveRound(i, lastPrevLine, 2);
        addMoveActionToArray(HrdMoveType.moveRight, lastPrevLine, i, lastLine);
        addMoveActionToArray(HrdMoveType.moveUp, i + 1, lastPrevLine, i);
        printPuzzle();
    }

    public void startToBlank(int x, int y, int para) {
        // flipMoveType swaps 0 and 1, so a retried row takes the other leg order for every blank
        // route.
        if (flipMoveType) {
            para++;
            para %= 2;
        }
        // dir tells where the blank lies relative to (x, y); in adds no move and straight
        // directions need one.
        HrdSolver.Dir dir = judgeBlankDirToStart(x, y);
        int blankX = blankPos.getX();
        int blankY = blankPos.getY();
        if (dir == HrdSolver.Dir.topLeft) {
            // para 0 moves the blank along its own row first and then along the goal column; para
            // 1 moves it along its own column first and then along the goal row.
            if (para == 0) {//先左后上
                addMoveActionToArray(HrdMoveType.moveLeft, y, blankX, blankY);
                addMoveActionToArray(HrdMoveType.moveUp, x, y, blankX);
            } else {//先上后左
                addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
                addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
            }
        } else if (dir == HrdSolver.Dir.topRight) {
            if (para == 0) {//先右后上
                addMoveActionToArray(HrdMoveType.moveRight, y, blankX, blankY);
                addMoveActionToArray(HrdMoveType.moveUp, x, y, blankX);
            } else {//先上后右
                addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
                addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
            }
        } else if (dir == HrdSolver.Dir.bottomLeft) {
            if (para == 0) {//先左后下
                addMoveActionToArray(HrdMoveType.moveLeft, y, blankX, blankY);
                addMoveActionToArray(HrdMoveType.moveDown, x, y, blankX);
            } else {//先下后左
                addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
                addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
            }
        } else if (dir == HrdSolver.Dir.bottomRight) {
            // Example: blank at (3,3) going to (1,1) is bottomRight. para 0 runs along row 3 to
            // column 1, then climbs column 1; para 1 climbs column 3 to row 1, then runs along row
            // 1. The two routes shift different tiles.
            if (para == 0) {//先右后下
                addMoveActionToArray(HrdMoveType.moveRight, y, blankX, blankY);
                addMoveActionToArray(HrdMoveType.moveDown, x, y, blankX);
            } else {//先下后右
                addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
                addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
            }
        } else if (dir == HrdSolver.Dir.top) {
            addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
        } else if (dir == HrdSolver.Dir.bottom) {
            addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
        } else if (dir == HrdSolver.Dir.left) {
            addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
        } else if (dir == HrdSolver.Dir.right) {
            addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
        }
    }

    /**
     * just to line end for [left-X]connecting after the X
     * <p>
     * idea? setX * * * # setY * * 空，对应一遍还是快，改进起来慢，先用着吧
     */
    public void startMoveToLineEndNoInfluence(int correctValue, int x) {
        // Puts correctValue in row x, one column right of its goal column as given by row * line +
        // column + 1, or in the last column when that is its goal column.
        Position position = getPosition(correctValue);
        //the correctValue index in line
        int targetY = (correctValue - 1) % line + 1;
        if (targetY >= line) {
            targetY = lastLine;
        }
        // The blank reaches (x, targetY) horizontal-first when the value lies right of the blank,
        // vertical-first otherwise, and startMoveToBlank then drags the value into that cell.
        if (position.getY() > blankPos.getY()) {
            startToBlank(x, targetY, 0);
        } else {
            startToBlank(x, targetY, 1);
        }
        printPuzzle();
        startMoveToBlank(getPosition(correctValue));
        printPuzzle();
    }

    /**
     * just to line end for X-right connecting after the X
     * <p>
     * idea? setX * * * # setY * * 空，对应一遍还是快，改进起来慢，先用着吧
     */
    public void startMoveToLineEnd(int correctValue, int x) {
        // Like startMoveToLineEndNoInfluence but always aims at the last column of row x;
        // solveColumnEndOrder uses it to park a value in the bottom-right corner.
        Position position = getPosition(correctValue);
        if (position.getY() > blankPos.getY()) {
            startToBlank(x, lastLine, 0);
        } else {
            startToBlank(x, lastLine, 1);
        }
        printPuzzle();
        startMoveToBlank(getPosition(correctValue));
        printPuzzle();
    }


    /**
     * Compares the blank with (x, y) rows first: a larger row is bottom, the same row is left,
     * right or in, and a smaller row is top, each split by comparing columns.
     */
    public HrdSolver.Dir judgeBlankDirToStart(int x, int y) {
        if (blankPos.getX() > x) {
            if (blankPos.getY() > y) {
                return HrdSolver.Dir.bottomRight;
            } else if (blankPos.getY() == y) {
                return HrdSolver.Dir.bottom;
            } else {
                return HrdSolver.Dir.bottomLeft;
            }
        } else if (blankPos.getX() == x) {
            if (blankPos.getY() > y) {
                return HrdSolver.Dir.right;
            } else if (blankPos.getY() == y) {
                return HrdSolver.Dir.in;
            } else {
                return HrdSolver.Dir.left;
            }
        } else {
            if (blankPos.getY() > y) {
                return HrdSolver.Dir.topRight;
            } else if (blankPos.getY() == y) {
                return HrdSolver.Dir.top;
            } else {
                return HrdSolver.Dir.topLeft;
            }
        }

    }


    public void bindHrdGroup(HrdGroup hrdGroup) {
        this.hrdGroup = hrdGroup;
    }

    /**
     * Returns the live list, so changes made by a caller show up in getSolveNum and in later
     * replays.
     */
    public Array<HrdPuzzleMove> getHrdPuzzleMoveArray() {
        return hrdPuzzleMoveArray;
    }

    public void simplifyHrdPuzzleMoveArray() {
        // With zero or one move there is nothing to cut or merge.
        if (hrdPuzzleMoveArray != null && hrdPuzzleMoveArray.size > 1) {
            //merge repeat moves,from front to tail
            for (int i = 0; i < hrdPuzzleMoveArray.size - 1; i++) {
                // Loop cut: for move i the list is searched from the end for the latest move j > i
                // that leaves the same board, and moves i+1 through j are removed since together
                // they return to that board. Example: if moves 2 and 5 leave the same board, moves
                // 3, 4 and 5 go.
                String state = new String(hrdPuzzleMoveArray.get(i).getPuzzle());
                boolean flag = false;
                for (int j = hrdPuzzleMoveArray.size - 1; j > i && !flag; j--) {
                    if (state.equals(hrdPuzzleMoveArray.get(j).getPuzzle())) {
                        flag = true;
                        for (; j >= i + 1; j--) {
                            hrdPuzzleMoveArray.removeIndex(j);
                        }
                    }
                }
            }
            // Merge pass over neighbours via mergeHrdPuzzleMove. On 0 the rewritten later move
            // takes index i and is tried against its new neighbour; on 1 both are removed; on -1
            // the scan moves on.
            for (int i = 0; i < hrdPuzzleMoveArray.size - 1; ) {
                int flag = mergeHrdPuzzleMove(hrdPuzzleMoveArray.get(i), hrdPuzzleMoveArray.get(i + 1));
                if (flag == -1) {
                    i++;
                } else if (flag == 0) {
                    hrdPuzzleMoveArray.removeIndex(i);
                } else {
                    hrdPuzzleMoveArray.removeIndex(i + 1);
                    hrdPuzzleMoveArray.removeIndex(i);
                }
            }


        }
    }

    /**
     * simple ver. of print
     *
     * @return the end index
     */
    public int printHrdMove(int startrPuzzleMoveIndex, int endPuzzleMoveIndex, Runnable runnable) {
        // Replays moves from startrPuzzleMoveIndex up to, not including, endPuzzleMoveIndex,
        // stopping at the list's end, then runs runnable. The returned value is endPuzzleMoveIndex
        // as passed, even when the list ended earlier.
        float delay = (hrdGroup.getMoveTime() + myDelay);
        // SequenceAction extends ParallelAction in libGDX, so the steps run one after another:
        // each waits delay seconds, plays the move sound, applies the move with its recorded
        // coordinates and updates the move count. Example: a move time of 0.2 gives 0.45 s per
        // move, so three moves reach runnable after 1.35 + 0.3 = 1.65 s.
        ParallelAction parallelAction = new SequenceAction();
        int i = startrPuzzleMoveIndex;
        for (; i < endPuzzleMoveIndex && i < hrdPuzzleMoveArray.size; i++) {
            // hrdMove is a new local in each iteration, so every runnable replays its own move.
            HrdMove hrdMove = hrdPuzzleMoveArray.get(i);
            if (hrdMove.getHrdMoveType() == HrdMoveType.moveUp) {
                parallelAction.addAction(
                        sequence(
                                delay(delay),
                                run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                Sound snd = Assets.instance.assetManager.get("audio/sfx/move.ogg");
                                                AudioManager.playSound(snd);
                                                hrdGroup.moveUp(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                                                hrdGroup.updateScreenMoveNum();
                                            }
                                        }
                                )
                        )
                );
            } else if (hrdMove.getHrdMoveType() == HrdMoveType.moveDown) {
                parallelAction.addAction(
                        sequence(
                                delay(delay),
                                run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                Sound snd = Assets.instance.assetManager.get("audio/sfx/move.ogg");
                                                AudioManager.playSound(snd);
                                                hrdGroup.moveDown(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                                                hrdGroup.updateScreenMoveNum();
                                            }
                                        }
                                )
                        )
                );
            } else if (hrdMove.getHrdMoveType() == HrdMoveType.moveLeft) {
                parallelAction.addAction(
                        sequence(
                                delay(delay),
                                run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                Sound snd = Assets.instance.assetManager.get("audio/sfx/move.ogg");
                                                AudioManager.playSound(snd);
                                                hrdGroup.moveLeft(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                                                hrdGroup.updateScreenMoveNum();
                                            }
                                        }
                                )
                        )
                );
            } else if (hrdMove.getHrdMoveType() == HrdMoveType.moveRight) {
                parallelAction.addAction(
                        sequence(
                                delay(delay),
                                run(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                Sound snd = Assets.instance.assetManager.get("audio/sfx/move.ogg");
                                                AudioManager.playSound(snd);
                                                hrdGroup.moveRight(hrdMove.getVar1(), hrdMove.getVar2(), hrdMove.getVar3());
                                                hrdGroup.updateScreenMoveNum();
                                            }
                                        }
                                )
                        )
                );
            }
        }
        // After the last move the sequence waits one move time plus 0.1 s before running runnable.
        parallelAction.addAction(
                sequence(
                        delay(hrdGroup.getMoveTime() + 0.1f),
                        run(runnable)
                )
        );
        // Needs hrdGroup bound and already on a stage, since getStage is read here.
        hrdGroup.getStage().addAction(parallelAction);//finally run the action
        return endPuzzleMoveIndex;
    }

    public void runDelay(Runnable runnable, float delayTime) {
        // Runs runnable on the group's stage after delayTime plus myDelay seconds; the group must
        // already be on a stage.
        delayTime += myDelay;
        hrdGroup.getStage().addAction(
                sequence(
                        delay(delayTime),
                        run(runnable)
                )
        );
    }
}

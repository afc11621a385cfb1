/*
 * Solves a 3x3 sliding puzzle by iterative deepening on a Manhattan-distance bound and keeps the
 * winning path as a list of HrdPuzzleMove records. main loads a board into the shared static map,
 * sets limit to its heuristic and calls dfs repeatedly, raising limit after each pass that finds
 * nothing. dfs pushes a move before recursing and pops it on backtrack, so once flag is set
 * hrdPuzzleMoveArray holds exactly the path taken. simplifyHrdPuzzleMoveArray then cuts repeated
 * boards out of that list and folds neighbouring moves with mergeHrdPuzzleMove. All state is
 * static, so only one search can run at a time.
 */
package com.caldetec.data.hrd;

import com.badlogic.gdx.utils.Array;
import com.caldetec.struct.hrd.HrdMove.HrdMoveType;
import com.caldetec.struct.hrd.HrdPuzzleMove;
import com.caldetec.utils.MathUtil;

public class Hrd3AstarSolver {
    /**
     * Entries i and 3 - i are opposite steps (row -1/+1 at 0 and 3, column +1/-1 at 1 and 2),
     * which dfs relies on to skip undoing its previous step.
     */
    static int[][] nx = {{-1,0},{0,1},{0,-1},{1,0}};
    /**
     * Target (row, column) of each tile value, indexed by the value: tile 1 belongs at (0,0), tile
     * 8 at (2,1) and the blank 0 at (2,2), though hv ignores the blank.
     */
    static int[][] goal = {{2,2},{0,0},{0,1},{0,2},{1,0},{1,1},{1,2},{2,0},{2,1}};
    static int[][] map = new int[3][3];
    static int[] map2 = new int[9];
    /**
     * Once set, every dfs frame returns without undoing its swap or popping its move, so the
     * solved board and path stay in place.
     */
    static boolean flag;
    static int limit;
    /**
     * Depth of the found solution, equal to limit at that moment; stays 0 until one is found.
     */
    static int length;
    /**
     * Moves along the current dfs path in order; on entry to dfs its size equals step.
     */
    static Array<HrdPuzzleMove> hrdPuzzleMoveArray = new Array<>();

    // Depth-limited search bounded by the Manhattan-distance estimate, recording each move made
    public static void dfs(int x, int y, int step, int lastdir){
        if(flag)
            return;
        int i;
        int h = hv(map);
        // The goal is only tested at the bound, so the first pass that succeeds yields a path
        // whose length is exactly that pass's limit.
        if(step == limit) {
            if (h == 0) {
                flag = true;
                length = step;
            }
            return;
        }
        for (i = 0; i < 4; i ++){
            // Skips the step opposite to the previous one so a move is never undone at once;
            // lastdir is a dummy 0 on the first step, hence the step > 0 test.
            if(i + lastdir == 3 && step > 0)
                continue;
            int tx,ty,t;
            tx = x + nx[i][0];
            ty = y + nx[i][1];
            if(tx < 0||tx > 2||ty < 0||ty > 2)
                continue;
            // Swaps the blank at (x,y) with the tile at (tx,ty): the tile enters (x,y) and the
            // blank continues from (tx,ty).
            t = map[x][y];
            map[x][y] = map[tx][ty];
            map[tx][ty] = t;
            // The recorded direction is the tile's, opposite to the blank's; arguments are
            // destination, line, source. E.g. blank at (1,1) with i = 0 moves to (0,1), so the
            // tile slides down from row 0 to row 1 and moveDown(1, 1, 0) is recorded.
            if(i == 0) {
                insertArray(HrdMoveType.moveDown, x, y, tx, map);
            } else if(i == 1) {
                insertArray(HrdMoveType.moveLeft, y, x, ty, map);
            } else if(i == 2) {
                insertArray(HrdMoveType.moveRight, y, x, ty, map);
            } else {
                insertArray(HrdMoveType.moveUp, x, y, tx, map);
            }
            // Recurses only while the new board's heuristic plus the current step count stays
            // within limit, and no branch opens once a solution exists.
            if(hv(map) + step <= limit && !flag) {
                dfs(tx, ty, step + 1, i);
                if(flag)
                    return;
            }
            // Undoes the swap and pops the move so the next direction starts from the same board
            // and path.
            t = map[x][y];
            map[x][y] = map[tx][ty];
            map[tx][ty] = t;
            removeArray();
        }
    }

    /**
     * Sums, over every non-blank tile of the static map, the row and column distance to its goal
     * cell; 0 means solved. A board solved except 8 at (2,2) and the blank at (2,1) scores 1.
     */
    public static int hv(int map2[][]) {
        int ans = 0;
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++) {
                if(map[i][j]!=0)
                {
                    ans += Math.abs(i - goal[map[i][j]][0])  + Math.abs(j - goal[map[i][j]][1]);
                }
            }
        return ans;
    }

    public static void insertArray(HrdMoveType hrdMoveType, int var1, int var2, int var3, int map2[][])
    {
        // The move also receives the board after the swap and board size 3.
        HrdPuzzleMove hrdPuzzleMove = new HrdPuzzleMove(hrdMoveType, var1, var2, var3, map2, 3);
        hrdPuzzleMoveArray.add(hrdPuzzleMove);
    }

    /**
     * Solves one fixed board written as dot-separated tile values in row-major order, 0 being the
     * blank, and prints the depth, the move count and each move.
     */
    public static void main(String[] args){
        int x = 0, y = 0;
        hrdPuzzleMoveArray.clear();
        String[] puzzle = "8.6.7.2.5.4.3.0.1.".split("\\.");
        for(int k = 0; k < 9; k++){
            map2[k] = Integer.parseInt(puzzle[k]);
            // Remembers the blank's cell as the dfs start.
            if (map2[k] == 0) {
                x = k / 3;
                y = k % 3;
                map[x][y] = 0;
            } else map[k / 3][k % 3] = map2[k];
        }
        limit = hv(map);
        flag = false;
        length = 0;
        // Each failed pass raises limit by one and searches again from the same start board.
        while (!flag && length <= 45) {
            dfs(x, y, 0, 0);
            if(!flag)
                limit ++;
        }
        if(flag) {
            System.out.println(length + "  " + hrdPuzzleMoveArray.size);
            for (HrdPuzzleMove i : hrdPuzzleMoveArray) {
                i.print();
            }
        }
    }

    /**
     * Tries to fold the second of two consecutive moves on the same line (equal var2) into one:
     * returns 0 after rewriting the second to cover both, so the caller drops the first; 1 when
     * they cancel, so both go; -1 when they stay apart. Same-direction moves combine when
     * MathUtil.valueInArea accepts either endpoint of the second against the first's var1 and
     * var3, taking max var1 and min var3 for up/left, min and max for down/right.
     */
    public static int mergeHrdPuzzleMove(HrdPuzzleMove hrdPuzzleMove1, HrdPuzzleMove hrdPuzzleMove2)
    {
        if(hrdPuzzleMove1.getVar2() == hrdPuzzleMove2.getVar2()) {
            if (hrdPuzzleMove1.getHrdMoveType() == HrdMoveType.moveUp) {
                if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveUp) {
                    if (MathUtil.valueInArea(hrdPuzzleMove2.getVar1(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())
                            || MathUtil.valueInArea(hrdPuzzleMove2.getVar3(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())) {
                        hrdPuzzleMove2.setValue(Math.max(hrdPuzzleMove1.getVar1(), hrdPuzzleMove2.getVar1()),
                                hrdPuzzleMove2.getVar2(),
                                Math.min(hrdPuzzleMove1.getVar3(), hrdPuzzleMove2.getVar3()));
                        return 0;
                    }
                } else if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveDown) {
                    // The second move keeps its var1 and takes the first's var3. E.g.
                    // moveUp(0,1,1) then moveDown(1,1,0): 0 equals 0 and 1 equals 1, so 1 is
                    // returned.
                    if (hrdPuzzleMove1.getVar1() == hrdPuzzleMove2.getVar3()) {            //相反移动合并
                        if (hrdPuzzleMove1.getVar3() > hrdPuzzleMove2.getVar1()) {            //保留第二个向下
                            hrdPuzzleMove2.setValue(HrdMoveType.moveDown, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        } else if (hrdPuzzleMove1.getVar3() == hrdPuzzleMove2.getVar1()) {    //删掉这两个
                            return 1;
                        } else {                                        //反过来向上
                            hrdPuzzleMove2.setValue(HrdMoveType.moveUp, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        }
                    } else return -1;
                }
            } else if (hrdPuzzleMove1.getHrdMoveType() == HrdMoveType.moveDown) {
                if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveDown) {
                    if (MathUtil.valueInArea(hrdPuzzleMove2.getVar1(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())
                            || MathUtil.valueInArea(hrdPuzzleMove2.getVar3(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())) {
                        hrdPuzzleMove2.setValue(
                                Math.min(hrdPuzzleMove1.getVar1(), hrdPuzzleMove2.getVar1()),
                                hrdPuzzleMove2.getVar2(),
                                Math.max(hrdPuzzleMove1.getVar3(), hrdPuzzleMove2.getVar3()));
                        return 0;
                    }
                } else if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveUp) {
                    // Same tests and outcomes as the up-then-down case.
                    if (hrdPuzzleMove1.getVar1() == hrdPuzzleMove2.getVar3()) {            //相反移动合并
                        if (hrdPuzzleMove1.getVar3() > hrdPuzzleMove2.getVar1()) {            //保留第二个向下
                            hrdPuzzleMove2.setValue(HrdMoveType.moveDown, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        } else if (hrdPuzzleMove1.getVar3() == hrdPuzzleMove2.getVar1()) {    //删掉这两个
                            return 1;
                        } else {                                        //反过来向上
                            hrdPuzzleMove2.setValue(HrdMoveType.moveUp, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        }
                    } else return -1;
                }
            } else if (hrdPuzzleMove1.getHrdMoveType() == HrdMoveType.moveLeft) {
                if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveLeft) {
                    if (MathUtil.valueInArea(hrdPuzzleMove2.getVar1(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())
                            || MathUtil.valueInArea(hrdPuzzleMove2.getVar3(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())) {
                        hrdPuzzleMove2.setValue(Math.max(hrdPuzzleMove1.getVar1(), hrdPuzzleMove2.getVar1()),
                                hrdPuzzleMove2.getVar2(),
                                Math.min(hrdPuzzleMove1.getVar3(), hrdPuzzleMove2.getVar3()));
                        return 0;
                    }
                } else if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveRight) {
                    if (hrdPuzzleMove1.getVar1() == hrdPuzzleMove2.getVar3()) {            //相反移动合并
                        if (hrdPuzzleMove1.getVar3() > hrdPuzzleMove2.getVar1()) {            //保留第二个向右
                            hrdPuzzleMove2.setValue(HrdMoveType.moveRight, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        } else if (hrdPuzzleMove1.getVar3() == hrdPuzzleMove2.getVar1()) {    //删掉这两个
                            return 1;
                        } else {                                        //反过来向左
                            hrdPuzzleMove2.setValue(HrdMoveType.moveLeft, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        }
                    } else return -1;
                }
            } else if (hrdPuzzleMove1.getHrdMoveType() == HrdMoveType.moveRight) {
                if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveRight) {
                    if (MathUtil.valueInArea(hrdPuzzleMove2.getVar1(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())
                            || MathUtil.valueInArea(hrdPuzzleMove2.getVar3(), hrdPuzzleMove1.getVar1(), hrdPuzzleMove1.getVar3())) {
                        hrdPuzzleMove2.setValue(
                                Math.min(hrdPuzzleMove1.getVar1(), hrdPuzzleMove2.getVar1()),
                                hrdPuzzleMove2.getVar2(),
                                Math.max(hrdPuzzleMove1.getVar3(), hrdPuzzleMove2.getVar3()));
                        return 0;
                    }
                } else if (hrdPuzzleMove2.getHrdMoveType() == HrdMoveType.moveLeft) {
                    if (hrdPuzzleMove1.getVar1() == hrdPuzzleMove2.getVar3()) {            //相反移动合并
                        if (hrdPuzzleMove1.getVar3() > hrdPuzzleMove2.getVar1()) {            //保留第二个向右
                            hrdPuzzleMove2.setValue(HrdMoveType.moveRight, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        } else if (hrdPuzzleMove1.getVar3() == hrdPuzzleMove2.getVar1()) {    //删掉这两个
                            return 1;
                        } else {                                        //反过来向左
                            hrdPuzzleMove2.setValue(HrdMoveType.moveLeft, hrdPuzzleMove2.getVar1(),
                                    hrdPuzzleMove2.getVar2(), hrdPuzzleMove1.getVar3());
                            return 0;
                        }
                    } else return -1;
                }
            }
        }
        // Different lines, mixed axes or non-joining pairs end here.
        return -1;
    }

    public static void removeArray()
    {
        hrdPuzzleMoveArray.removeIndex(hrdPuzzleMoveArray.size - 1);
    }

    /**
     * Shortens the recorded path in place: first it cuts out loops that return to an earlier
     * board, then it merges neighbouring moves. Lists of fewer than two moves are left alone.
     */
    public static void simplifyHrdPuzzleMoveArray()
    {
        if (hrdPuzzleMoveArray != null && hrdPuzzleMoveArray.size > 1) {
            int var1, var2;
            HrdPuzzleMove hrdPuzzleMove1;
            String puzzle;
            boolean deleted;
            for (var1 = 0; var1 < hrdPuzzleMoveArray.size - 1; var1++) {
                puzzle = hrdPuzzleMoveArray.get(var1).getPuzzle();
                deleted = false;
                // Searching from the end finds the latest repeat, so one cut removes the longest
                // loop; e.g. boards A,B,C,A,D with var1 = 0 match at 3, indices 3, 2, 1 go,
                // leaving A,D.
                for (var2 = hrdPuzzleMoveArray.size - 1; var2 > var1 && !deleted; var2--) {
                    if (puzzle.equals(hrdPuzzleMoveArray.get(var2).getPuzzle())) {
                        deleted = true;
                        // Removing from the highest index down keeps the indices still to be
                        // removed from shifting.
                        for (int tmp = var2; tmp >= var1 + 1; tmp--)
                            hrdPuzzleMoveArray.removeIndex(tmp);
                    }
                }
            }

            // var1 only advances on -1; after a merge the same index is checked against its new
            // neighbour, so a run of mergeable moves collapses into one.
            for (var1 = 0; var1 < hrdPuzzleMoveArray.size - 1; ) {
                hrdPuzzleMove1 = hrdPuzzleMoveArray.get(var1);
                switch (mergeHrdPuzzleMove(hrdPuzzleMove1, hrdPuzzleMoveArray.get(var1 + 1))) {
                    case -1:
                        var1++;
                        break;
                    case 0:
                        hrdPuzzleMoveArray.removeIndex(var1);
                        break;
                    case 1:
                        // The higher index goes first so var1 still points at the first move.
                        hrdPuzzleMoveArray.removeIndex(var1 + 1);
                        hrdPuzzleMoveArray.removeIndex(var1);
                        break;
                }
            }
        }
    }
}

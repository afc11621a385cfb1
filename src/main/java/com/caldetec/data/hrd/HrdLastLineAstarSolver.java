/*
 * Finds how many moves solve the last two rows of a sliding puzzle of width line, treating them as
 * a 2 x line board with its own Manhattan-distance bound. getMoveNum calls init to size the board
 * and build goal, renumbers the tiles so the first tile of these rows becomes 1, then runs the
 * same deepening loop as the square solvers. dfs and hv need init first, since goal and map start
 * out null.
 */
package com.caldetec.data.hrd;

import com.caldetec.constants.Constants;

public class HrdLastLineAstarSolver {
    static int[][] nx = {{-1, 0}, {0, -1}, {0, 1}, {1, 0}};
    /**
     * Defaults for width 3; init overwrites line, size and startNum.
     */
    static int line = 3;
    static int[][] goal, map;
    static int[] map2;
    static int size = 2 * line;
    static boolean useZero;
    static boolean flag;
    static int limit;
    static int length;
    /**
     * Subtracted from each tile value, since the rows above hold line * (line - 2) tiles.
     */
    static int startNum = line * (line - 2);

    // Depth-limited search over the two-row board, bounded by the Manhattan-distance estimate
    public static void dfs(int y, int x, int step, int lastdir) {
        if (flag)
            return;
        int i;
        int h = hv(map);
        if (step == limit) {
            if (h == 0) {
                flag = true;
                length = step;
            }
            return;
        }
        for (i = 0; i < 4; i++) {
            if (i + lastdir == 3 && step > 0)
                continue;
            int tx, ty, t;
            tx = y + nx[i][0];
            ty = x + nx[i][1];
            if (tx < 0 || tx > 1 || ty < 0 || ty > line - 1)
                continue;
            t = map[y][x];
            map[y][x] = map[tx][ty];
            map[tx][ty] = t;
            if (hv(map) + step <= limit && !flag) {
                dfs(tx, ty, step + 1, i);
                if (flag)
                    return;
            }
            t = map[y][x];
            map[y][x] = map[tx][ty];
            map[tx][ty] = t;
        }
    }

    /**
     * Returns the fewest moves found within a bound of 45, or Constants.MAX_INTEGER if none. E.g.
     * line = 3: startNum is 3, tiles 4 to 8 become 1 to 5 and, with useZero false, 9 becomes the
     * blank 0.
     */
    public static int getMoveNum(int line, boolean useZero, int[] numbers) {
        init(line, false);
        map2 = new int[numbers.length];
        for (int k = 0; k < map2.length; k++) {
            map2[k] = numbers[k];
        }
        // Only the first size entries are renumbered and placed, row-major, on the two-row board.
        for (int tmp = 0; tmp < size; tmp++) {
            if (!useZero) {
                if (map2[tmp] == line * line) {
                    map2[tmp] = 0;
                }
            }
            if (map2[tmp] != 0)
                map2[tmp] -= startNum;
        }
        int y = 0, x = 0;
        for (int k = 0; k < size; k++) {
            if (map2[k] == 0) {
                y = k / line;
                x = k % line;
            }
            map[k / line][k % line] = map2[k];
        }
        limit = hv(map);
        flag = false;
        length = 0;
        while (!flag && limit <= 45) {
            dfs(y, x, 0, 0);
            if (!flag)
                limit++;
        }
        if (flag)
            return length;
        else return Constants.MAX_INTEGER;
    }

    public static int hv(int map2[][]) {
        int ans = 0;
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < line; j++) {
                if (map[i][j] != 0) {
                    ans += Math.abs(i - goal[map[i][j]][0]) + Math.abs(j - goal[map[i][j]][1]);
                }
            }
        return ans;
    }

    public static void init(int line, boolean useZero) {
        HrdLastLineAstarSolver.line = line;
        HrdLastLineAstarSolver.size = 2 * line;
        HrdLastLineAstarSolver.useZero = useZero;
        setStartNum();
        setGoal();
        map = new int[2][line];
    }

    public static void main(String[] args) {
        System.currentTimeMillis();
    }

    /**
     * goal[v] is the target of renumbered tile v: 1 to line fill row 0, the rest fill row 1 from
     * column 0, and the blank sits at (1, line - 1).
     */
    public static void setGoal() {
        goal = new int[line * 2][2];
        goal[0][0] = 1;
        goal[0][1] = line - 1;
        for (int i = 1; i <= line; i++) {
            goal[i][0] = 0;
            goal[i][1] = i - 1;
        }
        for (int i = line + 1; i < line * 2; i++) {
            goal[i][0] = 1;
            goal[i][1] = i - line - 1;
        }
    }

    public static void setStartNum() {
        startNum = line * (line - 2);
    }
}

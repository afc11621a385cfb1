/*
 * Batch solves 4x4 sliding puzzles by iterative deepening on a Manhattan-distance bound and writes
 * each board's solution depth to a file. main reads dot-separated boards line by line into the
 * shared static map and calls dfs with limit raised by one after each failed pass, giving up above
 * 45. dfs swaps the blank with a neighbour, recurses and swaps back, leaving flag and length set
 * when a board is solved.
 */
package com.caldetec.data.hrd;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class HrdAstarSolver {
    /**
     * Entries i and 3 - i are opposite steps (row -1/+1 at 0 and 3, column -1/+1 at 1 and 2),
     * which dfs uses to skip undoing its previous step.
     */
    static int[][] nx = {{-1,0},{0,-1},{0,1},{1,0}};
    /**
     * Goal cell of each tile value: tiles 1 to 15 fill the board row by row and the blank belongs
     * at (3,3).
     */
    static int[][] goal = {{3,3},{0,0},{0,1},{0,2},{0,3},{1,0},{1,1},{1,2},{1,3},{2,0},{2,1},{2,2},{2,3},{3,0},{3,1},{3,2}};
    static int[][] map = new int[4][4];
    static int[] map2 = new int[16];
    static boolean flag;
    static int limit;
    static int length;

    // Depth-limited search bounded by the Manhattan-distance estimate
    public static void dfs(int x, int y, int step, int lastdir){
        if(flag)
            return;
        int i;
        int h = hv(map);
        if(step == limit) {
            if (h == 0) {
                flag = true;
                length = step;
            }
            return;
        }
        for (i = 0; i < 4; i ++){
            if(i + lastdir == 3 && step > 0)
                continue;
            int tx,ty,t;
            tx = x + nx[i][0];
            ty = y + nx[i][1];
            if(tx < 0||tx > 3||ty < 0||ty > 3)
                continue;
            t = map[x][y];
            map[x][y] = map[tx][ty];
            map[tx][ty] = t;
            if(hv(map) + step <= limit && !flag) {
                dfs(tx, ty, step + 1, i);
                if(flag)
                    return;
            }
            t = map[x][y];
            map[x][y] = map[tx][ty];
            map[tx][ty] = t;
        }
    }

    /**
     * Sums the Manhattan distances of the non-blank tiles of the static map to their goal cells.
     */
    public static int hv(int map2[][]) {
        int ans = 0;
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++) {
                if(map[i][j]!=0)
                {
                    ans += Math.abs(i - goal[map[i][j]][0])  + Math.abs(j - goal[map[i][j]][1]);
                }
            }
        return ans;
    }

    public static void main(String[] args) throws IOException {
        // Each index names one input and one output file; a missing input makes FileInputStream
        // throw and ends the run.
        for(int tmp = 3333; tmp < 10000; tmp++) {
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream("hrd/4 level/puzzle/4level" + tmp + ".txt"));
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream("hrd/4 level/solve/4level" + tmp + ".txt"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                int x = 0, y = 0;
                String[] puzzle = line.split("\\.");
                for (int k = 0; k < 16; k++) {
                    map2[k] = Integer.parseInt(puzzle[k]);
                    if (map2[k] == 0) {
                        x = k / 4;
                        y = k % 4;
                        map[x][y] = 0;
                    } else map[k / 4][k % 4] = map2[k];
                }
                limit = hv(map);
                flag = false;
                length = 0;
                // A board not solved with limit up to 45 ends with flag false and gets no output
                // line.
                while (!flag && limit <= 45) {
                    dfs(x, y, 0, 0);
                    if (!flag)
                        limit++;
                }
                if (flag) {
                    System.out.println(line + "," + length);
                    // Output lines are the input board, a comma and the solution depth.
                    outputStreamWriter.write(line + "," + length + "\r\n");
                }
            }
            outputStreamWriter.close();
            bufferedReader.close();
        }
    }
}

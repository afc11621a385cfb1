/*
 * Loads a semicolon-separated table of puzzle states from a text file into memory, where each row
 * holds a puzzle string, its cost and the row index of its parent state. Starting from a given
 * puzzle, the print methods then follow parent indices back until they reach -1, printing each
 * state either as one line or as a 3x3 grid. buildPath must run before either print method,
 * because both read nodeArray. Parent indices count rows after the skipped header, so the order of
 * rows in the file fixes what each index points to.
 */
package com.caldetec.data.hrd;

import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Iterator;

/**
 * 将3成本数据转化打印路径
 *
 */
public class HrdTrieTree2PrintPath {


    public static void main(String[] args) throws IOException {
        HrdTrieTree2PrintPath hrdTrieTree2PrintPath = new HrdTrieTree2PrintPath();
        hrdTrieTree2PrintPath.buildPath();
        // Puzzles are matched by exact string equality, so this must use the same comma-separated
        // form as column 0 of the file, including the trailing comma.
        String startPuzzle1 = "1,4,7,2,9,8,3,6,5,";
        hrdTrieTree2PrintPath.printPathInMatrix(startPuzzle1);

    }

    /**
     * Index i holds the (i+1)th data row; every faIndex read from the file points into this array.
     */
    Array<Node> nodeArray;

    public void buildPath() throws IOException {
        InputStreamReader isr = new InputStreamReader(new FileInputStream("hrd/3costLevel together.txt"));


        BufferedReader br = new BufferedReader(isr);
        String str;
        String[] strs;
        nodeArray = new Array<>();
        boolean first = true;

        while ((str = br.readLine()) != null) {

            // 跳过表头行
            if (first) {
                first = false;
                continue;
            }

            // Column 0 is the puzzle, column 1 the cost and column 3 the parent index; column 2 is
            // not read, and a row with fewer than four fields throws.
            strs = str.split(";");
            Node node = new Node(strs[0], strs[1], strs[3]);
            nodeArray.add(node);
        }
        br.close();
    }

    public void printPath(String str) {
        System.out.println("puzzle,  cost");
        // If no row matches, faIndex stays -1, so only the header line is printed.
        int faIndex = -1;
        for (Node node : nodeArray) {
            if (node.puzzle.equals(str)) {
                node.print();
                faIndex = node.faIndex;
                break;
            }
        }

        // Each step moves to the parent row until a row whose parent is -1 has been printed.
        while (faIndex != -1) {
            Node ndTmp = nodeArray.get(faIndex);
            ndTmp.print();
            faIndex = ndTmp.faIndex;
        }
    }

    public void printPathInMatrix(String str) {
        System.out.println("puzzle,  cost");
        int faIndex = -1;
        for (Node node : nodeArray) {
            if (node.puzzle.equals(str)) {
                node.printInMatrix();
                faIndex = node.faIndex;
                break;
            }
        }

        while (faIndex != -1) {
            Node ndTmp = nodeArray.get(faIndex);
            ndTmp.printInMatrix();
            faIndex = ndTmp.faIndex;
        }
    }

    public class Node {
        String puzzle;
        int cost;
        int faIndex;

        public Node(String puzzle, String cost, String faIndex) {
            this.puzzle = puzzle;
            this.cost = Integer.parseInt(cost);
            this.faIndex = Integer.parseInt(faIndex);
        }

        public void print() {
            System.out.println(puzzle + "  " + cost);
        }

        public void printInMatrix() {
            String[] strs = puzzle.split(",");
            for (int y = 0; y < 3; y++) {
                for (int x = 0; x < 3; x++) {
                    // Cells run row by row, so x=2, y=1 gives index 5; tile "9" is drawn as a
                    // blank gap.
                    int index = x + y * 3;
                    if (strs[index].equals("9"))
                        System.out.print("  ");
                    else
                        System.out.print(strs[index] + " ");
                }
                System.out.println();
            }

            System.out.println("cost:" + cost);
        }

    }
}

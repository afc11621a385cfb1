/*
 * Enumerates the layouts of the bottom two rows of a board level cells wide that the blank can
 * reach from the solved layout, and records each layout with its fewest moves. The constructor
 * copies the last two rows of HrdPuzzleGenerator.getCorrectPuzzle(level) into a 2 by level grid
 * and wraps it in a root Node. It then runs a breadth-first search over the four Node move
 * methods, writing puzzle;cost lines to hrdLast1/<level>costLevel.txt as states leave the queue.
 * Each Node holds its grid as a comma-terminated row-major string plus the blank's row and column.
 * Each move returns a new Node with two cells swapped and cost one higher.
 */
package com.caldetec.data.hrd;

import com.caldetec.struct.Position;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.TreeSet;

public class HrdLastLineTrieTree {
    /**
     * One board state: the cell string, the blank's row (x) and column (y), the row width and the
     * move count from the solved layout.
     */
    public class Node {
        /**
         * Makes an independent copy: the cell string and blank position are new objects, so a move
         * can change the copy without touching the source; cost and line are carried over and
         * child starts empty.
         */
        public Node(Node node) {
            blankNum = node.blankNum;
            puzzle = new StringBuilder(node.getPuzzle());
            blankPos = new Position(node.blankPos.getX(), node.blankPos.getY());
            cost = node.cost;
            line = node.line;
            child = new Node[4];
        }

        public Node getMoveDownNode() {
            // split drops the empty string after the final comma, so the array has one entry per
            // cell; it is a local array, so swapping in it leaves this node intact.
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getX() == 0) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x + 1) * line + y;
                int idx2 = (x) * line + y;
                String temp=puzzles[idx1];
                puzzles[idx1]=puzzles[idx2];
                puzzles[idx2]=temp;
                // The string is rebuilt with a comma after every cell, restoring the root's format
                // so that seen-set lookups compare strings of the same shape.
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                // The copy's blank position must follow the swap, because later moves compute
                // indexes from it.
                newNode.blankPos.setPos(x + 1, y);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        /**
         * Needs the blank past column 0; it trades with the cell at x*line+y-1 in the same row.
         */
        public Node getMoveLeftNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getY() > 0) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x) * line + y - 1;
                int idx2 = (x) * line + y;
                String temp=puzzles[idx1];
                puzzles[idx1]=puzzles[idx2];
                puzzles[idx2]=temp;
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                newNode.blankPos.setPos(x, y - 1);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        /**
         * Needs the blank before the last column (column 4 or less when line is 6); it trades with
         * the cell at x*line+y+1.
         */
        public Node getMoveRightNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getY() < line - 1) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x) * line + y + 1;
                int idx2 = (x) * line + y;
                String temp=puzzles[idx1];
                puzzles[idx1]=puzzles[idx2];
                puzzles[idx2]=temp;
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                newNode.blankPos.setPos(x, y + 1);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        /**
         * Mirror of getMoveDownNode: allowed only with the blank in row 1, it swaps the blank with
         * the cell at (0, y).
         */
        public Node getMoveUpNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getX() == 1) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x - 1) * line + y;
                int idx2 = (x) * line + y;
                String temp=puzzles[idx1];
                puzzles[idx1]=puzzles[idx2];
                puzzles[idx2]=temp;
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                newNode.blankPos.setPos(x - 1, y);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        //代价为从最终状态到达当前状态所花费的步数
        int cost;
        /**
         * Four successor slots, allocated empty in both constructors and read by writeToFile.
         */
        Node[] child;

        public String getPuzzle() {
            return puzzle.toString();
        }

        //拼图时表示拼图内容
        StringBuilder puzzle;
        //表示空白格的数字
        int blankNum;
        //表示空白格的位置
        Position blankPos;
        //表示每行的格数
        int line;


        /**
         * Reads only rows 0 and 1 and takes the width from row 0, so the array needs at least two
         * rows of that length. blankPos is set only where a cell equals blankNum, so that value
         * must appear for the moves to work; if it appears twice, the later cell wins. cost starts
         * at 0.
         */
        public Node(int[][] puzzle, int blankNum) {
            this.blankNum = blankNum;
            this.puzzle = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < puzzle[i].length; j++) {
                    this.puzzle.append(puzzle[i][j] + ",");
                    if (puzzle[i][j] == blankNum) {
                        this.blankPos = new Position(i, j);
                    }
                }
            }
            this.child = new Node[4];
            this.line = puzzle[0].length;
        }

    }

    public Node root;
    /**
     * Puzzle strings already queued; as a TreeSet of strings it matches two states only when every
     * cell is equal.
     */
    TreeSet<String> appearHashCode;

    /**
     * All the work happens here: the file is written while the search runs. FileOutputStream
     * throws if the hrdLast1 directory does not exist.
     */
    public HrdLastLineTrieTree(int level) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream("hrdLast1/" + level + "costLevel.txt"));
        int[][] rs=HrdPuzzleGenerator.getCorrectPuzzle(level);
        // Row level-2+i of the full layout becomes row i, so for level 6 rows 4 and 5 are copied;
        // getCorrectPuzzle must return at least level rows of level columns.
        int[][] puzzle = new int[2][level];
        for(int i=0;i<2;i++){
            for(int j=0;j<level;j++){
                puzzle[i][j]=rs[level-2+i][j];
            }
        }
        // The blank is the cell holding level*level, 36 for level 6.
        root = new Node(puzzle, level * level);
        appearHashCode = new TreeSet();
        appearHashCode.add(root.puzzle.toString());
        LinkedList<Node> q = new LinkedList();
        q.add(root);
        Node peekNode;
        // Each pass writes the head of the queue, queues its unseen successors in the order up,
        // down, left, right, and then drops the head; the loop ends when no new state turns up.
        while (q.size() > 0) {
            peekNode = q.peek();
            outputStreamWriter.write(peekNode.getPuzzle() + ";" + peekNode.cost + "\r\n");
            //第一个位置是否可以向上移动
            Node tempNode = peekNode.getMoveUpNode();
            // Marking a state as seen when it is queued, not when it is written, stops it being
            // queued twice and fixes its cost at the first, and shortest, depth.
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
            }
            //第二个位置是否可以向下移动
            tempNode = peekNode.getMoveDownNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
            }
            //第三个位置是否可以向左移动
            tempNode = peekNode.getMoveLeftNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
            }
            //第四个位置是否可以向右移动
            tempNode = peekNode.getMoveRightNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
            }
            // peek left the head in place while it was expanded; it is removed only now.
            q.remove();
        }
        outputStreamWriter.close();
    }

    /**
     * Builds the tables for widths 6, 7 and 8 in turn; each construction writes its own file.
     */
    public static void main(String[] args) throws IOException {
        int level = 6;
        //从6开始,一直到8
        while(level<=8) {
            HrdLastLineTrieTree trieTree = new HrdLastLineTrieTree(level);
            level++;
        }
    }

    /**
     * Walks child links breadth first from root and writes puzzle;cost lines to
     * hrdLast/<level>cost.txt, so it reaches only nodes joined to root through child.
     */
    public static void writeToFile(HrdLastLineTrieTree trieTree, int level) throws IOException {
        OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream("hrdLast/" + level + "cost.txt"));
        LinkedList<Node> q = new LinkedList();
        q.add(trieTree.root);
        Node peekNode = null;
        while (q.size() != 0) {
            peekNode = q.peek();
            for (int i = 0; i < 4; i++) {
                if (peekNode.child[i] != null)
                    q.add(peekNode.child[i]);
            }
            fileWriter.write(peekNode.puzzle + ";" + peekNode.cost + "\r\n");
            q.remove();
        }
        fileWriter.close();
    }
}

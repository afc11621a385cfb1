/*
 * Searches square board states breadth first from the solved layout, where one move slides the
 * blank any number of cells along a row or column and costs one. The constructor builds a root
 * from HrdPuzzleGenerator.getCorrectPuzzle(level) and expands each dequeued Node through
 * getNearNode in the order up, down, left, right. It numbers each new state from the static
 * nodeIndex counter and writes puzzle;cost;index;faIndex lines after a header to
 * "hrd/<level>costLevel together.txt". faIndex names the number of the state that first reached
 * each entry, so the lines describe a tree. Nodes keep the grid as a comma-terminated row-major
 * string plus the blank's row and column.
 */
package com.caldetec.data.hrd;

import com.badlogic.gdx.utils.Array;
import com.caldetec.struct.Position;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.TreeSet;

public class HrdTrieTree2 {
    public class Node {
        /**
         * Copies grid, blank position, cost and line into the new node, but not index or faIndex,
         * which start at 0; getNearNode and the search loop set those afterwards.
         */
        public Node(Node node) {
            blankNum = node.blankNum;
            puzzle = new StringBuilder(node.getPuzzle());
            blankPos = new Position(node.blankPos.getX(), node.blankPos.getY());
            cost = node.cost;
            line = node.line;
            child = new Node[4];
        }

        /**
         * Single-step slide down, allowed while the blank is above the last row; it returns null
         * at the bottom edge.
         */
        public Node getMoveDownNode() {
            // split drops the empty string after the final comma, so there is one entry per cell
            // and the swap never touches this node's own string.
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getX() < line - 1) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x + 1) * line + y;
                int idx2 = (x) * line + y;
                String temp = puzzles[idx1];
                puzzles[idx1] = puzzles[idx2];
                puzzles[idx2] = temp;
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                newNode.blankPos.setPos(x + 1, y);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        /**
         * Single-step slide left; it needs the blank past column 0 and swaps with index
         * x*line+y-1.
         */
        public Node getMoveLeftNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getY() > 0) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x) * line + y - 1;
                int idx2 = (x) * line + y;
                String temp = puzzles[idx1];
                puzzles[idx1] = puzzles[idx2];
                puzzles[idx2] = temp;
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
         * Single-step slide right; it needs the blank before column line-1 and swaps with index
         * x*line+y+1.
         */
        public Node getMoveRightNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getY() < line - 1) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x) * line + y + 1;
                int idx2 = (x) * line + y;
                String temp = puzzles[idx1];
                puzzles[idx1] = puzzles[idx2];
                puzzles[idx2] = temp;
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
         * Single-step slide up; it needs the blank below row 0 and swaps with index (x-1)*line+y.
         */
        public Node getMoveUpNode() {
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getX() > 0) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x - 1) * line + y;
                int idx2 = (x) * line + y;
                String temp = puzzles[idx1];
                puzzles[idx1] = puzzles[idx2];
                puzzles[idx2] = temp;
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

        /**
         * Returns every state reached by sliding the blank 1, 2 and more cells in one direction,
         * up to the edge. d1 of -1 or 1 picks up or down, and d2 is read only when d1 is neither,
         * so (0,0) returns an empty array. Each state gets cost node.cost+1 and faIndex
         * node.index. Bounds use this node's line, so the caller passes the node itself, as the
         * constructor does.
         */
        public Array<Node> getNearNode(Node node, int d1, int d2) {
            //空白格沿指定方向连续滑动,每一步得到的状态都算作代价加一的相邻状态
            Array<Node> array = new Array<>();
            int cost = node.cost + 1;
            int faIndex = node.index;
            //上
            if (d1 == -1) {
                // tempNode moves to each new state, so each step builds on the one before. On a 3
                // by 3 board with the blank at (2,1), two states come back, with the blank at
                // (1,1) and then (0,1).
                Node tempNode = new Node(node);
                while (tempNode.blankPos.getX() > 0) {
                    Node newNode = new Node(tempNode);
                    int x = tempNode.blankPos.getX(), y = tempNode.blankPos.getY();
                    int idx1 = (x - 1) * line + y;
                    int idx2 = (x) * line + y;
                    // The array is split from tempNode, the latest state, not from node, so the
                    // blank is found where the last step left it.
                    String puzzles[] = tempNode.puzzle.toString().split(",");
                    String temp = puzzles[idx1];
                    puzzles[idx1] = puzzles[idx2];
                    puzzles[idx2] = temp;
                    newNode.puzzle = new StringBuilder();
                    for (int i = 0; i < puzzles.length; i++) {
                        newNode.puzzle.append(puzzles[i] + ",");
                    }
                    newNode.blankPos.setPos(x - 1, y);
                    // Cost comes from node, not tempNode, so a two-cell slide costs the same as a
                    // one-cell slide.
                    newNode.cost = cost;
                    newNode.faIndex = faIndex;
                    array.add(newNode);
                    tempNode = newNode;
                }
            }
            //下
            else if (d1 == 1) {
                // Downward slide, the same as above but stepping to row x+1 until the last row.
                Node tempNode = new Node(node);
                while (tempNode.blankPos.getX() < line - 1) {
                    Node newNode = new Node(tempNode);
                    int x = tempNode.blankPos.getX(), y = tempNode.blankPos.getY();
                    int idx1 = (x + 1) * line + y;
                    int idx2 = (x) * line + y;
                    String puzzles[] = tempNode.puzzle.toString().split(",");
                    String temp = puzzles[idx1];
                    puzzles[idx1] = puzzles[idx2];
                    puzzles[idx2] = temp;
                    newNode.puzzle = new StringBuilder();
                    for (int i = 0; i < puzzles.length; i++) {
                        newNode.puzzle.append(puzzles[i] + ",");
                    }
                    newNode.blankPos.setPos(x + 1, y);
                    newNode.cost = cost;
                    newNode.faIndex = faIndex;
                    array.add(newNode);
                    tempNode = newNode;
                }
            }
            //左
            else if (d2 == -1) {
                // Leftward slide, stepping to column y-1 until column 0.
                Node tempNode = new Node(node);
                while (tempNode.blankPos.getY() > 0) {
                    Node newNode = new Node(tempNode);
                    int x = tempNode.blankPos.getX(), y = tempNode.blankPos.getY();
                    int idx1 = (x) * line + y - 1;
                    int idx2 = (x) * line + y;
                    String puzzles[] = tempNode.puzzle.toString().split(",");
                    String temp = puzzles[idx1];
                    puzzles[idx1] = puzzles[idx2];
                    puzzles[idx2] = temp;
                    newNode.puzzle = new StringBuilder();
                    for (int i = 0; i < puzzles.length; i++) {
                        newNode.puzzle.append(puzzles[i] + ",");
                    }
                    newNode.blankPos.setPos(x, y - 1);
                    newNode.cost = cost;
                    newNode.faIndex = faIndex;
                    array.add(newNode);
                    tempNode = newNode;
                }
            }
            //右
            else if (d2 == 1) {
                // Rightward slide, stepping to column y+1 until column line-1.
                Node tempNode = new Node(node);
                while (tempNode.blankPos.getY() < line - 1) {
                    Node newNode = new Node(tempNode);
                    int x = tempNode.blankPos.getX(), y = tempNode.blankPos.getY();
                    int idx1 = (x) * line + y + 1;
                    int idx2 = (x) * line + y;
                    String puzzles[] = tempNode.puzzle.toString().split(",");
                    String temp = puzzles[idx1];
                    puzzles[idx1] = puzzles[idx2];
                    puzzles[idx2] = temp;
                    newNode.puzzle = new StringBuilder();
                    for (int i = 0; i < puzzles.length; i++) {
                        newNode.puzzle.append(puzzles[i] + ",");
                    }
                    newNode.blankPos.setPos(x, y + 1);
                    newNode.cost = cost;
                    newNode.faIndex = faIndex;
                    array.add(newNode);
                    tempNode = newNode;
                }
            }
            return array;
        }

        //代价为从最终状态到达当前状态所花费的步数
        int cost;
        /**
         * Four successor slots, allocated empty in every constructor and read by writeToFile.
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
        //表示行数
        int line;
        //表示自己的序号
        int index;
        //表示父节点的序号
        int faIndex;

        /**
         * Both loops run to puzzle.length, so the grid is treated as square and line is its side;
         * blankPos is set only when some cell equals blankNum.
         */
        public Node(int[][] puzzle, int blankNum) {
            this.blankNum = blankNum;
            this.puzzle = new StringBuilder();
            for (int i = 0; i < puzzle.length; i++) {
                for (int j = 0; j < puzzle.length; j++) {
                    this.puzzle.append(puzzle[i][j] + ",");
                    if (puzzle[i][j] == blankNum) {
                        this.blankPos = new Position(i, j);
                    }
                }
            }
            this.child = new Node[4];
            this.line = puzzle.length;
        }
    }

    /**
     * Static and never reset, so a second tree built in the same run continues numbering where the
     * first stopped. Within one search the numbers follow queue order, because each is given as
     * its node is queued.
     */
    public static int nodeIndex = 0;
    public Node root;
    /**
     * Puzzle strings already queued; whole strings are compared, so states match only when every
     * cell agrees.
     */
    TreeSet<String> appearHashCode;

    public HrdTrieTree2(int level) throws IOException {
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream("hrd/" + level + "costLevel together.txt"));
        root = new Node(HrdPuzzleGenerator.getCorrectPuzzle(level), level * level);
        // Root takes the next number, 0 on a fresh run, and faIndex -1 marks it as having no
        // parent.
        root.index = nodeIndex++;
        root.faIndex = -1;
        appearHashCode = new TreeSet();
        appearHashCode.add(root.puzzle.toString());
        LinkedList<Node> q = new LinkedList();
        q.add(root);
        Node peekNode;
        // The header names the four semicolon-separated fields that every following line carries.
        outputStreamWriter.write("puzzle;cost;index;faIndex"+"\r\n");
        while (q.size() > 0) {
            peekNode = q.peek();
            // Lines are written as nodes leave the queue, so costs never fall down the file and
            // every line's faIndex refers to a line above it.
            outputStreamWriter.write(peekNode.getPuzzle() + ";" + peekNode.cost + ";" + peekNode.index + ";" + peekNode.faIndex + "\r\n");
            // Nearer states come first in each returned array, so within one direction they are
            // queued and numbered first.
            Array<Node> nodeArray = peekNode.getNearNode(peekNode, -1, 0);
            for (Node node : nodeArray) {
                // Every slide costs one, so marking a state when it is queued still fixes its
                // smallest slide count. The copy that is kept carries the faIndex of the first
                // node whose slides reached it; later duplicates are dropped.
                if (node != null && !appearHashCode.contains(node.puzzle.toString())) {
                    appearHashCode.add(node.puzzle.toString());
                    // Only new states take a number, so the numbers run without gaps from root to
                    // the last state found.
                    node.index = nodeIndex++;
                    q.add(node);
                }
            }
            nodeArray = peekNode.getNearNode(peekNode, 1, 0);
            for (Node node : nodeArray) {
                if (node != null && !appearHashCode.contains(node.puzzle.toString())) {
                    appearHashCode.add(node.puzzle.toString());
                    node.index = nodeIndex++;
                    q.add(node);
                }
            }
            nodeArray = peekNode.getNearNode(peekNode, 0, -1);
            for (Node node : nodeArray) {
                if (node != null && !appearHashCode.contains(node.puzzle.toString())) {
                    appearHashCode.add(node.puzzle.toString());
                    node.index = nodeIndex++;
                    q.add(node);
                }
            }
            nodeArray = peekNode.getNearNode(peekNode, 0, 1);
            for (Node node : nodeArray) {
                if (node != null && !appearHashCode.contains(node.puzzle.toString())) {
                    appearHashCode.add(node.puzzle.toString());
                    node.index = nodeIndex++;
                    q.add(node);
                }
            }
            // The head stays in the queue while it is expanded, because peek does not remove it;
            // it is dropped here.
            q.remove();
        }
        outputStreamWriter.close();
    }

    /**
     * Builds the 3 by 3 table; the constructor writes its file.
     */
    public static void main(String[] args) throws IOException {
        HrdTrieTree2 trieTree = new HrdTrieTree2(3);
    }

    /**
     * Walks child links breadth first from root and writes puzzle;cost lines to
     * hrd/<level>cost.txt, so it reaches only nodes joined to root through child.
     */
    public static void writeToFile(HrdTrieTree2 trieTree, int level) throws IOException {
        OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream("hrd/" + level + "cost.txt"));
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

/*
 * Builds a breadth-first tree of the square board states the blank can reach from the solved
 * layout of side level, recording for each state its fewest moves from that layout. The
 * constructor starts from HrdPuzzleGenerator.getCorrectPuzzle(level) and expands each dequeued
 * Node with its four move methods. It writes puzzle;cost lines to hrd/<level>costLevel.txt and
 * links each newly found state into the child slot for up, down, left or right. writeToFile then
 * replays those links to write the same lines to hrd/<level>cost.txt. Nodes keep the grid as a
 * comma-terminated row-major string plus the blank's row and column.
 */
package com.caldetec.data.hrd;

import com.caldetec.struct.Position;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.LinkedList;
import java.util.TreeSet;

public class HrdTrieTree {
    public class Node {
        /**
         * Copies the grid string and blank position into new objects so the move methods can alter
         * the copy alone; cost and line carry over, and child starts empty.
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
            // The trailing comma yields no extra entry because split drops trailing empty strings,
            // so indexes run from 0 to line*line-1.
            String[] puzzles = puzzle.toString().split(",");
            if (blankPos.getX() < line - 1) {
                Node newNode = new Node(this);
                int x = blankPos.getX(), y = blankPos.getY();
                int idx1 = (x + 1) * line + y;
                int idx2 = (x) * line + y;
                String temp = puzzles[idx1];
                puzzles[idx1] = puzzles[idx2];
                puzzles[idx2] = temp;
                // The string is rebuilt with a comma after each cell, matching the root's format
                // so that equal boards give equal keys.
                newNode.puzzle = new StringBuilder();
                for (int i = 0; i < puzzles.length; i++) {
                    newNode.puzzle.append(puzzles[i] + ",");
                }
                // The blank position is updated together with the swap; later moves index the
                // string from it.
                newNode.blankPos.setPos(x + 1, y);
                newNode.cost++;
                return newNode;
            } else {
                return null;
            }
        }

        /**
         * Needs the blank past column 0; it swaps with the cell at x*line+y-1 in the same row.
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
         * Needs the blank before column line-1; it swaps with the cell at x*line+y+1.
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
         * Needs the blank below row 0; it swaps with the cell one row up at (x-1)*line+y, e.g.
         * index 2 when the blank is at (1,2) on a 3 by 3 board.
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

        //代价为从最终状态到达当前状态所花费的步数
        int cost;
        /**
         * Slots 0 to 3 hold the up, down, left and right successors that the constructor found
         * first; a slot stays null when that move is blocked or leads to a state already seen.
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


        /**
         * Both loops run to puzzle.length, so the grid is treated as square and only its first
         * puzzle.length columns are read, and line is that side. blankPos is set only when some
         * cell equals blankNum; cost starts at 0.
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

    public Node root;
    /**
     * Puzzle strings already queued; because whole strings are compared, two states match only
     * when every cell agrees.
     */
    TreeSet<String> appearHashCode;

    public HrdTrieTree(int level) throws IOException {
        // FileOutputStream throws if the hrd directory does not exist, before any search starts.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream("hrd/" + level + "costLevel.txt"));
        // The blank is the cell holding level*level, 9 on a 3 by 3 board.
        root = new Node(HrdPuzzleGenerator.getCorrectPuzzle(level), level * level);
        appearHashCode = new TreeSet();
        // A state is marked as seen when it is queued, so each state is written once, with its
        // breadth-first depth as its cost, and is linked as a child of the node that reached it.
        appearHashCode.add(root.puzzle.toString());
        LinkedList<Node> q = new LinkedList();
        q.add(root);
        Node peekNode;
        while (q.size() > 0) {
            peekNode = q.peek();
            // Lines are written as nodes leave the queue, so the file runs in breadth-first order
            // and costs never fall down the file.
            outputStreamWriter.write(peekNode.getPuzzle() + ";" + peekNode.cost + "\r\n");
            //第一个位置是否可以向上移动
            Node tempNode = peekNode.getMoveUpNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
                // Only newly seen states are linked, so each state has exactly one parent, the
                // node that reached it first, and the links form a tree rather than a graph.
                peekNode.child[0] = tempNode;
            }
            //第二个位置是否可以向下移动
            tempNode = peekNode.getMoveDownNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
                peekNode.child[1] = tempNode;
            }
            //第三个位置是否可以向左移动
            tempNode = peekNode.getMoveLeftNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
                peekNode.child[2] = tempNode;
            }
            //第四个位置是否可以向右移动
            tempNode = peekNode.getMoveRightNode();
            if (tempNode != null && !appearHashCode.contains(tempNode.puzzle.toString())) {
                appearHashCode.add(tempNode.puzzle.toString());
                q.add(tempNode);
                peekNode.child[3] = tempNode;
            }
            // The head stays in the queue during expansion because peek does not remove it; it is
            // dropped only here.
            q.remove();
        }
        outputStreamWriter.close();
    }

    /**
     * Builds the 3 by 3 tree, which writes costLevel.txt, and then writes cost.txt from the child
     * links.
     */
    public static void main(String[] args) throws IOException {
        HrdTrieTree trieTree = new HrdTrieTree(3);
        writeToFile(trieTree,3);
    }

    /**
     * Walks child links from root, breadth first, so it writes every state in the search order.
     */
    public static void writeToFile(HrdTrieTree trieTree, int level) throws IOException {
        OutputStreamWriter fileWriter = new OutputStreamWriter(new FileOutputStream("hrd/" + level + "cost.txt"));
        LinkedList<Node> q = new LinkedList();
        q.add(trieTree.root);
        Node peekNode = null;
        // Children are queued before the head is written and removed, so a whole depth is written
        // before any state one move deeper.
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

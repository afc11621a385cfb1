/*
 * Checks the puzzle rules in HrdPuzzleGenerator and the solvers on boards of sizes 3 to 8. It
 * covers parsing of dot-separated level lines, solvability of generated boards, and whether each
 * solver ends on the goal. A board is a flat array in row order, and the generated boards put the
 * blank, the value n*n, in the last cell. One test runs the last-two-rows cost, which must give up
 * with its cap when a board cannot be solved.
 */
package com.caldetec.data.hrd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldetec.constants.Constants;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

public class PuzzleRulesTest {

    @Test
    public void levelLinesParseIntoBoards() {
        // Parsing keeps the values in their order.
        assertArrayEquals(new int[]{2, 1, 3, 4}, HrdPuzzleGenerator.stringPuzzleToArray("2.1.3.4"));
        // With 3 columns, the third row holds the flat array's last three values.
        int[][] board = HrdPuzzleGenerator.get2DPuzzleArray(3, HrdPuzzleGenerator.stringPuzzleToArray("1.2.3.4.5.6.7.9.8"));
        assertArrayEquals(new int[]{7, 9, 8}, board[2]);
        // Each value, the last one included, is followed by the separator.
        assertEquals("1.2.3.", HrdPuzzleGenerator.arrayPuzzleToString(new int[]{1, 2, 3}, "."));
    }

    @Test
    public void generatedBoardsAreSolvableAndOneSwapIsNot() {
        for (int n = 3; n <= 8; n++) {
            int[] board = HrdPuzzleGenerator.generatorPuzzle(n, false);
            assertTrue(HrdPuzzleGenerator.isLegalPuzzle(board));
            // The blank, value n*n, is in the last cell.
            assertEquals(n * n, board[n * n - 1]);
            // Swapping two tiles, neither of them the blank, flips the permutation's parity, so a
            // solvable board becomes unsolvable.
            int t = board[0];
            board[0] = board[1];
            board[1] = t;
            assertFalse(HrdPuzzleGenerator.isLegalPuzzle(board));
        }
    }

    @Test
    public void solversEndInTheGoal() throws Exception {
        // As the generator and actSolve do, a board is tried again with the moves flipped.
        for (int n = 3; n <= 8; n++) {
            // Reads the first line of each size's N1 level file, relative to the working
            // directory.
            String line = Files.readAllLines(Paths.get("src/main/assets/hrd/level/" + n + "_N1.txt")).get(0);
            HrdSolver solver = new HrdSolver(HrdPuzzleGenerator.stringPuzzleToArray(line), n);
            solver.solvePuzzle();
            if (!solver.judgeCorrect()) {
                solver = new HrdSolver(HrdPuzzleGenerator.stringPuzzleToArray(line), n);
                solver.flipMoveType = true;
                solver.solvePuzzle();
            }
            assertTrue("size " + n, solver.judgeCorrect());
        }
        HrdPruningSolver pruning = new HrdPruningSolver("7.12.14.6.3.4.10.1.13.9.11.8.2.5.15.16");
        pruning.solvePuzzle();
        assertTrue(pruning.judgeCorrect());
    }

    @Test
    public void solversFinishEveryTurnOfTheLastCorner() {
        // The blank walks clockwise round the 2x2 corner of a solved 3x3 board: twelve steps
        // give each of the corner's twelve solvable states once.
        int[] board = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        int[] round = {4, 5, 8, 7};
        for (int step = 1; step <= 12; step++) {
            // At step 1, from is round[2] = 8 and to is round[3] = 7, so the blank (9) moves from
            // the last cell to cell 7 and that cell's tile takes its place; each later step moves
            // the blank one cell further round.
            int from = round[(step + 1) % 4];
            int to = round[(step + 2) % 4];
            board[from] = board[to];
            board[to] = 9;
            // The solver gets a copy, so board keeps the state the walk reached.
            HrdErrorSolver error = new HrdErrorSolver(board.clone(), 3);
            error.solvePuzzle();
            assertTrue("step " + step, error.judgeCorrect());
            // As a level file writes it, with no dot after the last value.
            String text = HrdPuzzleGenerator.arrayPuzzleToString(board, ".");
            HrdPruningSolver pruning = new HrdPruningSolver(text.substring(0, text.length() - 1));
            pruning.solvePuzzle();
            assertTrue("step " + step, pruning.judgeCorrect());
            // Both solvers must report the same number of moves for every corner state.
            assertEquals("step " + step, error.getSolveNum(), pruning.getSolveNum());
        }
    }

    @Test(timeout = 60000)
    public void lastTwoRowsCostStopsAtItsCapWhenThereIsNoSolution() {
        // {4,5,6,7,9,8} is one move from the goal and costs 1. {5,4,6,7,8,9} is the goal with two
        // tiles swapped, has no solution, and must return Constants.MAX_INTEGER within the
        // 60-second timeout.
        assertEquals(1, HrdLastLineAstarSolver.getMoveNum(3, false, new int[]{4, 5, 6, 7, 9, 8}));
        assertEquals(Constants.MAX_INTEGER, HrdLastLineAstarSolver.getMoveNum(3, false, new int[]{5, 4, 6, 7, 8, 9}));
    }

    @Test
    public void hintSolverFinishesBoardsOfEverySize() {
        for (int n = 3; n <= 8; n++) {
            int[][] board = HrdPuzzleGenerator.get2DPuzzleArray(n, HrdPuzzleGenerator.generatorPuzzle(n, false));
            HrdHintSolver solver = new HrdHintSolver(n);
            // superHint works on the two-dimensional board, and isCorrect must hold afterwards for
            // every size.
            solver.superHint(board);
            assertTrue("size " + n, solver.isCorrect());
        }
    }
}

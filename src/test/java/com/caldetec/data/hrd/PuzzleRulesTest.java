package com.caldetec.data.hrd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PuzzleRulesTest {

    @Test
    public void levelLinesParseIntoBoards() {
        assertArrayEquals(new int[]{2, 1, 3, 4}, HrdPuzzleGenerator.stringPuzzleToArray("2.1.3.4"));
        int[][] board = HrdPuzzleGenerator.get2DPuzzleArray(3, HrdPuzzleGenerator.stringPuzzleToArray("1.2.3.4.5.6.7.9.8"));
        assertArrayEquals(new int[]{7, 9, 8}, board[2]);
        assertEquals("1.2.3.", HrdPuzzleGenerator.arrayPuzzleToString(new int[]{1, 2, 3}, "."));
    }

    @Test
    public void generatedBoardsAreSolvableAndOneSwapIsNot() {
        for (int n = 3; n <= 8; n++) {
            int[] board = HrdPuzzleGenerator.generatorPuzzle(n, false);
            assertTrue(HrdPuzzleGenerator.isLegalPuzzle(board));
            assertEquals(n * n, board[n * n - 1]);
            int t = board[0];
            board[0] = board[1];
            board[1] = t;
            assertFalse(HrdPuzzleGenerator.isLegalPuzzle(board));
        }
    }

    @Test
    public void hintSolverFinishesBoardsOfEverySize() {
        for (int n = 3; n <= 8; n++) {
            int[][] board = HrdPuzzleGenerator.get2DPuzzleArray(n, HrdPuzzleGenerator.generatorPuzzle(n, false));
            HrdHintSolver solver = new HrdHintSolver(n);
            solver.superHint(board);
            assertTrue("size " + n, solver.isCorrect());
        }
    }
}

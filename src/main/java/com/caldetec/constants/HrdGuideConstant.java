/*
 * Supplies the scripted data for tutorial stages 0 to 5: the move sequence, the hint text for each
 * step, the board line count, the starting tile order and the title. The same index selects
 * matching entries across these methods. Stage 5 is the only 7-line board, and the others are
 * 4-line. Unknown indexes give an empty array, an empty string or null rather than an error.
 */
package com.caldetec.constants;

import com.badlogic.gdx.utils.Array;
import com.caldetec.struct.hrd.HrdMove;

import java.util.Iterator;
import java.util.TreeSet;

public class HrdGuideConstant {
	/**
	 * Builds a fresh Array on each call, in the listed order, so callers may change it. Any stage
	 * outside 0 to 5 returns an empty Array. Stage 5 uses arguments up to 6, while the other
	 * stages stay within 0 to 3, the same ranges as a 7-line and a 4-line board.
	 */
	public static Array<HrdMove> getHrdMoveArray(int stage) {

		HrdMove.HrdMoveType moveRight = HrdMove.HrdMoveType.moveRight;
		HrdMove.HrdMoveType moveLeft = HrdMove.HrdMoveType.moveLeft;
		HrdMove.HrdMoveType moveDown = HrdMove.HrdMoveType.moveDown;
		HrdMove.HrdMoveType moveUp = HrdMove.HrdMoveType.moveUp;
		Array<HrdMove> moveArraw = new Array<HrdMove>();
		if (stage == 0) {
			moveArraw.add(new HrdMove(moveDown, 0, 1, 1));
			moveArraw.add(new HrdMove(moveRight, 0, 0, 1));
			moveArraw.add(new HrdMove(moveUp, 3, 0, 0));
			moveArraw.add(new HrdMove(moveLeft, 3, 3, 0));
		} else if (stage == 1) {
			moveArraw.add(new HrdMove(moveDown, 0, 1, 1));
			moveArraw.add(new HrdMove(moveLeft, 3, 0, 1));
			moveArraw.add(new HrdMove(moveUp, 1, 3, 0));
			moveArraw.add(new HrdMove(moveRight, 2, 1, 3));

			moveArraw.add(new HrdMove(moveDown, 0, 2, 1));
			moveArraw.add(new HrdMove(moveRight, 1, 0, 2));
			moveArraw.add(new HrdMove(moveUp, 1, 1, 0));

		} else if (stage == 2) {
			moveArraw.add(new HrdMove(moveDown, 0, 1, 1));
			moveArraw.add(new HrdMove(moveLeft, 2, 0, 1));
			moveArraw.add(new HrdMove(moveUp, 1, 2, 0));
			moveArraw.add(new HrdMove(moveLeft, 3, 1, 2));

			moveArraw.add(new HrdMove(moveDown, 0, 3, 1));
			moveArraw.add(new HrdMove(moveRight, 1, 0, 3));
			moveArraw.add(new HrdMove(moveUp, 1, 1, 0));
		} else if (stage == 3) {
			moveArraw.add(new HrdMove(moveDown, 2, 0, 3));
			moveArraw.add(new HrdMove(moveLeft, 3, 2, 0));
			moveArraw.add(new HrdMove(moveUp, 3, 3, 2));
			moveArraw.add(new HrdMove(moveRight, 1, 3, 3));

			moveArraw.add(new HrdMove(moveDown, 2, 1, 3));
			moveArraw.add(new HrdMove(moveLeft, 2, 2, 1));
			moveArraw.add(new HrdMove(moveUp, 3, 2, 2));
			moveArraw.add(new HrdMove(moveLeft, 3, 3, 2));
		} else if (stage == 4) {
			moveArraw.add(new HrdMove(moveRight, 1, 2, 2));
			moveArraw.add(new HrdMove(moveUp, 3, 1, 2));
			moveArraw.add(new HrdMove(moveLeft, 3, 3, 1));
			moveArraw.add(new HrdMove(moveDown, 2, 3, 3));

			moveArraw.add(new HrdMove(moveRight, 0, 2, 3));
			moveArraw.add(new HrdMove(moveUp, 3, 0, 2));
			moveArraw.add(new HrdMove(moveLeft, 3, 3, 0));
		} else if (stage == 5) {
			// Nine moves for the 7-line board, against four to eight for the other stages.
			moveArraw.add(new HrdMove(moveLeft, 6, 6, 2));
			moveArraw.add(new HrdMove(moveDown, 5, 6, 6));
			moveArraw.add(new HrdMove(moveRight, 1, 5, 6));
			moveArraw.add(new HrdMove(moveUp, 6, 1, 5));

			moveArraw.add(new HrdMove(moveLeft, 6, 6, 1));
			moveArraw.add(new HrdMove(moveDown, 5, 6, 6));
			moveArraw.add(new HrdMove(moveRight, 0, 5, 6));
			moveArraw.add(new HrdMove(moveUp, 6, 0, 5));

			moveArraw.add(new HrdMove(moveLeft, 6, 6, 0));
		}

		return moveArraw;
	}

	/**
	 * Picks the hint by level, then by step range, checked from the lowest step up. For example,
	 * level 3 step 1 fails step == 0, passes step <= 2 and gets the line about 14. An unknown
	 * level yields an empty string.
	 */
	public static String getGuideDescription(int level, int step) {
		String result = "";
		if (level == 0) {
			if (step <= 1) {
				result = "Tap or slide the tiles to move it towards the empty\nspace.";
			} else if (step == 2)
				result = "Tap or slide 9 to move all three tiles altogether to the top.";
			else if (step == 3)
				result = "Tap or slide tile 15 to move all three tiles altogether to the left.";
			else
				result = "Arrange the random numbered tiles in an ascending order to solve the puzzle.";
		} else if (level == 1) {
			if (step <= 2)
				result = "To restore the last number in a line, place 4 below\nits correct location with a number between 4 and the blank.";
			else
				result = "Restore the target number first, then restore 2 and 3.";
		} else if (level == 2) {
			if (step <= 4)
				result = "To restore the last number in the row, place this number in the last bottom of its correct position and keep its left side blank.";
			else
				result = "Restore the target number first, then restore 2 and 3.";
		} else if (level == 3) {
			if (step == 0)
				result = "First, place 13 in the left side of 9 as shown.";
			else if (step <= 2)
				result = "Then place 14 in the left side of 10 as well after restoring 13 and 9.";
			else
				result = "Restore 14 and 10.";
		} else if (level == 4) {
			// Only step 1 of this level maps to an empty hint; step 2 and above share the last
			// text.
			if (step == 0)
				result = "Arrange the number in the last two rows into wave\nshapes as shown. 9,10,11,12 in a line, while 13,14 and 15 in the other.";
			else if (step == 1)
				result = "";
			else
				result = "9,10 and 11 aligned for row 3, while 13,14 and 15\naligned for row 4. Restore them as whole rows.";
		} else if (level == 5) {
			if (step == 0)
				result = "Arrange the number in the last two rows into wave\nshapes as shown. 36,37,38,39,40,41,42 in a line,\nwhile 43,44,45,46,47 and 48 in the other.";
			else if (step <= 3)
				result = "Place 38 between 37 and 39.";
			else
				result = "36,37,38,39,40,41 and 42 aligned for row 6, while 43,44,45,46,47 and 48 aligned for row 7.Restore them as whole rows.";
		}
		return result;
	}

	/**
	 * Returns 7 only for index 5, and 4 for every other value, including indexes with no guide
	 * data.
	 */
	public static int getLine(int index) {
		int line = 4;
		if (index == 5)
			line = 7;

		return line;
	}

	/**
	 * Each array has getLine(index) squared entries and holds every value from 1 to that square
	 * exactly once: 16 entries for indexes 0 to 4 and 49 for index 5. Any other index returns
	 * null, so callers must check before use.
	 */
	public static int[] getOneLinePuzzle(int index) {
		return index == 0 ? new int[]{2, 6, 3, 4, 1, 16, 7, 8, 5, 10, 11, 12, 9, 13, 14, 15} :
				index == 1 ? new int[]{1, 2, 3, 11, 9, 16, 13, 4, 5, 10, 7, 12, 8, 6, 15, 14} :
						index == 2 ? new int[]{1, 2, 3, 9, 8, 16, 4, 11, 6, 14, 7, 15, 12, 5, 13, 10} :
								index == 3 ? new int[]{1, 2, 3, 4, 5, 6, 7, 8, 13, 9, 14, 10, 16, 11, 15, 12} :
										index == 4 ? new int[]{1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 16, 15, 9, 11, 13, 14} :
												index == 5 ? new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
												25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 37, 39, 40, 41, 42, 48, 47,
												36, 38, 49, 43, 44, 45, 46} : null;

	}

	/**
	 * Index -1 is also accepted and gives the target pattern title; other unknown indexes give an
	 * empty string.
	 */
	public static String getGuideTitle(int index) {
		return index == 0 ? "Basic Moves" :
				index == 1 ? "Move \"4\" Into Upper Position" :
						index == 2 ? "Move \"4\" Into Diagonal Position" :
								index == 3 ? "Pairing Restoration" :
										index == 4 ? "Beading Restoration 4×4" :
												index == 5 ? "Beading Restoration 7×7" :
														index == -1 ? "Target Pattern" : "";
	}

	/**
	 * Collects the distinct characters of the fixed sentence in a TreeSet and prints each once, in
	 * ascending char order with no separator, so repeated letters and spaces appear only once.
	 */
	public static void main(String[] args) {


		String string = "Do you remember the target pattern?Please wait for the puzzle ...Can you turn it back into the target pattern?";
		TreeSet<Character> stringSet = new TreeSet<Character>();
		for (int i = 0; i < string.length(); i++) {
			stringSet.add(string.charAt(i));
		}

		Iterator<Character> iterator = stringSet.iterator();

		while (iterator.hasNext()){
			Character character = iterator.next();
			System.out.print(character);
		}
	}
}

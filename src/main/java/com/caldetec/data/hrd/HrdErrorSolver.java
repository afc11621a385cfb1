/*
 * Solves an n-by-n sliding-tile puzzle with a fixed constructive strategy and records each slide
 * of the blank as an HrdMove. The board is held in puzzle, with the blank stored as the value
 * line*line and its cell mirrored in blankPos, which each move method updates. solvePuzzle places
 * the rows above the last two tile by tile and finishes the last two cells of each such row with a
 * rotation. It then fixes the bottom two rows one column at a time and ends with the bottom-right
 * 2×2 block. Placement goes through startMoveToTarget, which parks the blank with startToBlank and
 * walks the tile into it with startMoveToBlank; every solver step passes through
 * addMoveActionToArray, which applies the slide, records it and enforces the time budget.
 */
package com.caldetec.data.hrd;

import com.caldetec.struct.Position;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.struct.hrd.HrdMove.HrdMoveType;

import java.util.ArrayList;

/**
 * Each instance works on one board: the move list only grows and startTime is fixed when the
 * object is built, so solving again or getting a fresh time budget needs a new instance.
 */
public class HrdErrorSolver {
	/**
	 * Where the blank lies relative to a target cell, as returned by judgeBlankDirToStart; bottom
	 * means a larger row index, right a larger column index, and in means the blank is on the
	 * target cell itself.
	 */
	public enum Dir {
		topLeft, topRight, bottomLeft, bottomRight, top, bottom, left, right, in,
	}

	// 测试最大时间
	static double maxTime = 500;
	/**
	 * Set when the instance is constructed; addMoveActionToArray compares the milliseconds elapsed
	 * since then with maxTime, so the 500 ms budget counts from construction, not from the call to
	 * solvePuzzle.
	 */
	double startTime = System.currentTimeMillis();

	/**
	 * Indexed as puzzle[row][col]; the blank is stored as blankNum rather than 0.
	 */
	int[][] puzzle; // 当前的谜题状态
	/**
	 * Solved board for this size from HrdPuzzleGenerator; the placement steps read their target
	 * numbers from here.
	 */
	int[][] correctAns;
	/**
	 * Side length of the square board; valid row and column indices run from 0 to line-1.
	 */
	int line;
	/**
	 * Value that stands for the blank, line*line, e.g. 16 on a 4×4 board.
	 */
	int blankNum;
	/**
	 * Set by the string constructor when a value is out of range or appears twice; solvePuzzle
	 * then returns without moving anything.
	 */
	boolean hasRepeatNum = false;
	/**
	 * Current blank cell; the four move methods keep it in step with puzzle, and startToBlank,
	 * startMoveToBlank and judgeBlankDirToStart read it instead of scanning the board.
	 */
	Position blankPos;
	/**
	 * Slides in the order they were applied; getSolveNum counts them, and one entry may shift
	 * several tiles at once.
	 */
	ArrayList<HrdMove> hrdMoveArray;
	/**
	 * When true, startToBlank swaps its horizontal-first and vertical-first orders on every call.
	 */
	boolean flipMoveType = false;

	/**
	 * Takes a board from HrdPuzzleGenerator.generatorPuzzle2D and scans all cells for blankNum to
	 * set blankPos.
	 */
	public HrdErrorSolver(int line) {
		this.correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
		this.line = line;
		this.blankNum = line * line;
		this.puzzle = HrdPuzzleGenerator.generatorPuzzle2D(line, false);
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				if (puzzle[i][j] == blankNum) {
					blankPos = new Position(i, j);
				}
			}
		}
		hrdMoveArray = new ArrayList<HrdMove>();
	}

	public HrdErrorSolver(int[] puzzles, int line) {
		this.correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
		this.line = line;
		this.blankNum = line * line;
		this.puzzle = new int[line][line];
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				this.puzzle[i][j] = puzzles[i * line + j];
			}
		}
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				if (puzzle[i][j] == blankNum) {
					blankPos = new Position(i, j);
				}
			}
		}
		hrdMoveArray = new ArrayList<HrdMove>();
	}

	public HrdErrorSolver(String puzzleStr) {
		String[] puzzleArr = puzzleStr.split("\\.");
		this.line = (int) Math.sqrt(puzzleArr.length);
		this.correctAns = HrdPuzzleGenerator.getCorrectPuzzle(line);
		this.blankNum = line * line;
		puzzle = new int[line][line];
		// Marks which values have been seen, indexed by value; 0 is remapped before the check, so
		// index 0 is never set.
		boolean[] isIn = new boolean[blankNum + 1];
		for (int i = 0; i < blankNum; i++) {
			isIn[i] = false;
		}
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				puzzle[i][j] = Integer.parseInt(puzzleArr[i * line + j]);
				// An out-of-range value stops parsing at once; later cells stay 0 and the move
				// list is not created on this path.
				if (puzzle[i][j] < 0 || puzzle[i][j] > blankNum) {
					hasRepeatNum = true;
					return;
				}
				// Both 0 and line*line are accepted as the blank; 0 is rewritten so the rest of
				// the class sees only blankNum.
				if (puzzle[i][j] == 0) {
					puzzle[i][j] = blankNum;
				}
				if (puzzle[i][j] == blankNum) {
					blankPos = new Position(i, j);
				}
				// A repeat, including two blanks written once as 0 and once as line*line, marks
				// the board invalid, but parsing continues.
				if (isIn[puzzle[i][j]]) {
					hasRepeatNum = true;
				}
				isIn[puzzle[i][j]] = true;
			}
		}
		hrdMoveArray = new ArrayList<HrdMove>();
	}

	/**
	 * Clamps only from above: any index at or past line becomes line-1, while negative values are
	 * returned unchanged.
	 */
	private int changeValueInRange(int i) {
		if (i < 0)
			return i;
		if (i >= line)
			return line - 1;
		return i;
	}

	/**
	 * Pads to two characters for grid printing; the blank shows as two spaces, e.g. 7 gives " 7"
	 * and 12 gives "12".
	 */
	private String formatInteger(int i) {
		if (i == blankNum) {
			return "  ";
		} else if (i < 10) {
			return " " + i;
		} else {
			return "" + i;
		}
	}

	private boolean inRange(int input) {
		return input >= 0 && input < line;
	}

	public static void main(String[] args) {
	}

	/**
	 * Rotates the 2×2 block whose top-left cell is (x, y) for time rounds, one recursive call per
	 * round. Each round takes the blank three cells counter-clockwise around the block, so each of
	 * the three tiles shifts one cell clockwise and the blank ends one cell clockwise of its
	 * start; e.g. with the blank top-left, one round puts the former bottom-left tile top-left and
	 * the blank top-right. If the blank is outside the block, a round records nothing.
	 */
	private void moveRound(int x, int y, int time) {
		if (time > 0) {
			if (isBlank(x, y)) {
				addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
				addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);
				addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
			} else if (isBlank(x, y + 1)) {
				addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
				addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
				addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);

			} else if (isBlank(x + 1, y)) {
				addMoveActionToArray(HrdMoveType.moveLeft, y + 1, x + 1, y);
				addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
				addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
			} else if (isBlank(x + 1, y + 1)) {
				addMoveActionToArray(HrdMoveType.moveDown, x, y + 1, x + 1);
				addMoveActionToArray(HrdMoveType.moveRight, y, x, y + 1);
				addMoveActionToArray(HrdMoveType.moveUp, x + 1, y, x);
			}
			printPuzzle();
			moveRound(x, y, time - 1);
		}
	}

	/**
	 * Applies and records one straight slide. The first index is the row or column the blank ends
	 * on, alongColOrLine is the column (up/down) or row (left/right) the slide runs along, and the
	 * third index is where the blank is now; e.g. (moveUp, 3, 1, 1) takes the blank from (1,1)
	 * down to (3,1), raising the two tiles below it.
	 */
	public void addMoveActionToArray(HrdMoveType moveType, int from, int alongColOrLine, int to) {
		if (System.currentTimeMillis() - startTime > maxTime) {
			// 超时后通过越界写入抛出异常来中止求解
			puzzle[10][10] = 1;
		}

		// Indices are clamped before both the board update and the record, so the stored HrdMove
		// holds the clamped values.
		from = changeValueInRange(from);
		alongColOrLine = changeValueInRange(alongColOrLine);
		to = changeValueInRange(to);
		if (moveType == HrdMoveType.moveUp) {
			moveUp(from, alongColOrLine, to);
		} else if (moveType == HrdMoveType.moveDown) {
			moveDown(from, alongColOrLine, to);
		} else if (moveType == HrdMoveType.moveLeft) {
			moveLeft(from, alongColOrLine, to);
		} else if (moveType == HrdMoveType.moveRight) {
			moveRight(from, alongColOrLine, to);
		}
		// Recorded only after the board has changed, so a slide that throws is never added.
		hrdMoveArray.add(new HrdMove(moveType, from, alongColOrLine, to));
	}

	public boolean canMove() {
		return true;
	}

	/**
	 * Row-major values, each followed by a comma including the last, with the blank written as
	 * blankNum.
	 */
	public String getOneLinePuzzle() {
		StringBuilder resultBuilder = new StringBuilder();
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				resultBuilder.append(puzzle[i][j] + ",");
			}
		}
		return resultBuilder.toString();
	}

	/**
	 * Row-major scan returning a new Position, so callers may change it freely; returns null when
	 * num is not on the board.
	 */
	public Position getPosition(int num) {
		for (int i = 0; i < line; i++) {
			for (int j = 0; j < line; j++) {
				if (puzzle[i][j] == num) {
					return new Position(i, j);
				}
			}
		}
		return null;
	}

	/**
	 * Number of recorded slides, not of single-tile steps.
	 */
	public int getSolveNum() {
		return hrdMoveArray.size();
	}

	public boolean isBlank(Position position) {
		return isBlank(position.getX(), position.getY());
	}

	public boolean isNumInGrid(int num, Position position) {
		return isNumInGrid(num, position.getX(), position.getY());
	}

	/**
	 * True when the cell shares a row or a column with the blank, i.e. one straight slide could
	 * bring the blank there.
	 */
	public boolean isOneLineWithBlank(Position position) {
		return isOneLineWithBlank(position.getX(), position.getY());
	}

	/**
	 * Compares blankPos with the given cell: a larger blank row gives a bottom direction, a larger
	 * blank column a right one, equal coordinates the pure directions; e.g. blank at (3,0) against
	 * (1,2) gives bottomLeft.
	 */
	public Dir judgeBlankDirToStart(int blankNumAbsRow, int blankNumAbsCol) {
		if (blankPos.getX() > blankNumAbsRow) {
			if (blankPos.getY() > blankNumAbsCol) {
				return Dir.bottomRight;
			} else if (blankPos.getY() == blankNumAbsCol) {
				return Dir.bottom;
			} else {
				return Dir.bottomLeft;
			}
		} else if (blankPos.getX() == blankNumAbsRow) {
			if (blankPos.getY() > blankNumAbsCol) {
				return Dir.right;
			} else if (blankPos.getY() == blankNumAbsCol) {
				return Dir.in;
			} else {
				return Dir.left;
			}
		} else {
			if (blankPos.getY() > blankNumAbsCol) {
				return Dir.topRight;
			} else if (blankPos.getY() == blankNumAbsCol) {
				return Dir.top;
			} else {
				return Dir.topLeft;
			}
		}
	}

	/**
	 * Compares the board with the solved state through HrdPuzzleGenerator.
	 */
	public boolean judgeCorrect() {
		return HrdPuzzleGenerator.judgeCorrect(line, puzzle);
	}

	/**
	 * 将colNum列中from行到to行之间的格子向下移动，空格移到from行
	 * 
	 * @param from   空格要移动到的行
	 * @param colNum 移动的列数
	 * @param to     空格当前所在的行
	 */
	public void moveDown(int from, int colNum, int to) {
		// Copies upward from the row above the blank so each tile is read before its cell is
		// overwritten; e.g. from 1, to 3 shifts rows 1 and 2 down and leaves the blank in row 1.
		// No range check is made; the blank must be at row to.
		for (int i = to - 1; i >= from; i--) {
			puzzle[i + 1][colNum] = puzzle[i][colNum];
		}
		puzzle[from][colNum] = blankNum;
		blankPos.setPos(from, colNum);
	}

	/**
	 * 将rowNum行中from列到to列之间的格子向左移动，空格移到to列
	 * 
	 * @param to     空格要移动到的列
	 * @param rowNum 移动的行数
	 * @param from   空格当前所在的列
	 */
	public void moveLeft(int to, int rowNum, int from) {
		// Pre-increments from so the loop copies columns from+1..to one step left; e.g. from 0, to
		// 2 shifts columns 1 and 2 left and leaves the blank in column 2.
		while (++from <= to) {
			puzzle[rowNum][from - 1] = puzzle[rowNum][from];
		}
		puzzle[rowNum][to] = blankNum;
		blankPos.setPos(rowNum, to);
	}

	/**
	 * 将整行向右移动
	 * 
	 * @param to     移到的列
	 * @param rowNum 行数
	 * @param from   起始列
	 */
	public void moveRight(int to, int rowNum, int from) {
		// Mirror of moveDown along a row: copies right to left from the column left of the blank
		// down to to; e.g. to 0, from 3 shifts columns 0..2 right and puts the blank in column 0.
		for (int i = from - 1; i >= to; i--) {
			puzzle[rowNum][i + 1] = puzzle[rowNum][i];
		}
		puzzle[rowNum][to] = blankNum;
		blankPos.setPos(rowNum, to);
	}

	/**
	 * 将colNum列中from行到to行之间的格子向上移动，空格移到to行
	 * 
	 * @param to     空格要移动到的行
	 * @param colNum 移动的列数
	 * @param from   空格当前所在的行
	 */
	public void moveUp(int to, int colNum, int from) {
		// Mirror of moveLeft down a column: rows from+1..to move up one and the blank lands in row
		// to.
		while (++from <= to) {
			puzzle[from - 1][colNum] = puzzle[from][colNum];
		}
		puzzle[to][colNum] = blankNum;
		blankPos.setPos(to, colNum);
	}

	/**
	 * Prints one line per recorded slide, in order, from HrdMove.getMoveDetail.
	 */
	public void printHrdMoveArrayDetail() {
		for (int i = 0; i < hrdMoveArray.size(); i++) {
			System.out.println(hrdMoveArray.get(i).getMoveDetail());
		}
	}

	public void printOneLinePuzzle() {
		System.out.println(getOneLinePuzzle());
	}

	public void printPuzzle() {
	}

	/**
	 * Places the values for rows line-2 and line-1 of column columnIndex without touching columns
	 * to its left. The general path puts leftUpNum at the bottom of the column, downNum two cells
	 * to its right and the blank between them, then a five-slide cycle lifts leftUpNum and pulls
	 * downNum in under it. Cells up to columnIndex+3 are probed through isBlank, which stays false
	 * off the board.
	 */
	public void solveColumnEndOrder(int columnIndex) {
		int leftUpNum = correctAns[line - 2][columnIndex];
		int downNum = correctAns[line - 1][columnIndex];
		// Nothing to do when both target cells already hold their values.
		if (isNumInGrid(leftUpNum, line - 2, columnIndex) && isNumInGrid(downNum, line - 1, columnIndex)) {
			return;
		}
		// 空格在左上下，但数字不是正确的位置
		if (isBlank(line - 2, columnIndex) && puzzle[line - 2][columnIndex + 1] == leftUpNum
				&& puzzle[line - 1][columnIndex] == downNum) {
			// Blank on the top cell, leftUpNum just right of it, downNum already placed: one slide
			// moves leftUpNum left.
			addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 2, columnIndex);
			return;
		}
		// 空格为左上格，左上格右格，左下格不是正确的数字
		if (isBlank(line - 2, columnIndex) && puzzle[line - 1][columnIndex] == leftUpNum
				&& puzzle[line - 1][columnIndex + 1] == downNum) {
			// Blank on the top cell, leftUpNum below it and downNum to that tile's right: the
			// first slide raises leftUpNum, the second pulls downNum left into the freed bottom
			// cell.
			addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex, line - 2);
			addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 1, columnIndex);
			return;
		}
		// 空格为左下格，左上格，右下格不是正确的数字
		if (isBlank(line - 1, columnIndex) && puzzle[line - 2][columnIndex] == leftUpNum
				&& puzzle[line - 1][columnIndex + 1] == downNum) {
			// Blank on the bottom cell, leftUpNum placed and downNum to its right: one slide moves
			// downNum left.
			addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 1, columnIndex);
			return;
		}
		// Blank on the bottom cell, downNum above it and leftUpNum top-right: downNum drops into
		// the bottom cell, then leftUpNum slides left into the top cell.
		if (isBlank(line - 1, columnIndex) && puzzle[line - 2][columnIndex] == downNum
				&& puzzle[line - 2][columnIndex + 1] == leftUpNum) {
			addMoveActionToArray(HrdMoveType.moveDown, line - 2, columnIndex, line - 1);
			addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 2, columnIndex);
			return;
		}
		// Parks downNum at the bottom-right corner first, out of the way while leftUpNum is
		// brought to the bottom of the column.
		startMoveToLineEnd(downNum, line - 1);
		startMoveToTarget(leftUpNum, line - 1, columnIndex);
		// Puts the blank just right of leftUpNum so that downNum can then be brought to column
		// columnIndex+2 of the bottom row.
		startToBlank(line - 1, columnIndex + 1, 0);
		startMoveToTarget(downNum, line - 1, columnIndex + 2);
		// If placing downNum left the blank elsewhere, these routes bring it back to (line-1,
		// columnIndex+1) through row line-2, keeping off both placed tiles; e.g. blank at (line-2,
		// columnIndex+2) slides left one cell and then down.
		if (!isBlank(line - 1, columnIndex + 1)) {
			if (isBlank(line - 2, columnIndex)) {
				addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 2, columnIndex);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex + 1, line - 2);
			} else if (isBlank(line - 2, columnIndex + 1)) {
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex + 1, line - 2);
			} else if (isBlank(line - 2, columnIndex + 2)) {
				addMoveActionToArray(HrdMoveType.moveRight, columnIndex + 1, line - 2, columnIndex + 2);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex + 1, line - 2);
			} else if (isBlank(line - 2, columnIndex + 3)) {
				addMoveActionToArray(HrdMoveType.moveRight, columnIndex + 1, line - 2, columnIndex + 3);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex + 1, line - 2);
			} else if (isBlank(line - 1, columnIndex + 3)) {
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, columnIndex + 3, line - 1);
				addMoveActionToArray(HrdMoveType.moveRight, columnIndex + 1, line - 2, columnIndex + 3);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex + 1, line - 2);
				printPuzzle();
			}
		}
		// From blank at (line-1, c+1) with leftUpNum at (line-1, c) and downNum at (line-1, c+2),
		// c being columnIndex: downNum steps left, the blank climbs to row line-2, runs left two
		// cells shifting that row right, drops to lift leftUpNum to (line-2, c), then steps right,
		// pulling downNum into (line-1, c).
		addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 2, line - 1, columnIndex + 1);
		addMoveActionToArray(HrdMoveType.moveDown, line - 2, columnIndex + 2, line - 1);
		addMoveActionToArray(HrdMoveType.moveRight, columnIndex, line - 2, columnIndex + 2);
		addMoveActionToArray(HrdMoveType.moveUp, line - 1, columnIndex, line - 2);
		addMoveActionToArray(HrdMoveType.moveLeft, columnIndex + 1, line - 1, columnIndex);
		printPuzzle();
	}

	/**
	 * 解决右下角2x2区域
	 */
	public void solveLastCorner() {
		// Targets of the last block: leftUpNum top-left, downNum bottom-left, rightNum top-right;
		// the bottom-right cell is left for the blank.
		int leftUpNum = correctAns[line - 2][line - 2];
		int downNum = correctAns[line - 1][line - 2];
		int rightNum = correctAns[line - 2][line - 1];
		// isOk stays true only when each of the four block cells holds one of the three target
		// numbers or the blank.
		boolean isOk = true;
		for (int i = line - 2; i < line; i++) {
			for (int j = line - 2; j < line; j++) {
				if (!(puzzle[i][j] == leftUpNum || puzzle[i][j] == downNum || puzzle[i][j] == rightNum
						|| puzzle[i][j] == blankNum)) {
					isOk = false;
				}
			}
		}
		// Only the cells of the blank and of leftUpNum choose the sequence; the other two tiles
		// are not checked. Each sequence ends with leftUpNum top-left and the blank bottom-right,
		// e.g. blank top-left with leftUpNum top-right: leftUpNum slides left, then the
		// bottom-right tile rises into the top-right cell.
		if (isOk) {
			// 按空格和左上角数字所在的位置旋转2x2区域
			if (isBlank(line - 2, line - 2) && isNumInGrid(leftUpNum, line - 2, line - 1)) {
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 2, line - 2) && isNumInGrid(leftUpNum, line - 1, line - 1)) {
				// Two rotation rounds carry leftUpNum clockwise from bottom-right through
				// bottom-left to top-left and leave the blank bottom-right.
				moveRound(line - 2, line - 2, 2);
			} else if (isBlank(line - 2, line - 2) && isNumInGrid(leftUpNum, line - 1, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 2, line - 1) && isNumInGrid(leftUpNum, line - 2, line - 2)) {
				// leftUpNum is already in place; one slide takes the blank from top-right down to
				// bottom-right.
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);

			} else if (isBlank(line - 2, line - 1) && isNumInGrid(leftUpNum, line - 1, line - 1)) {
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, line - 1, line - 1);
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 2, line - 1) && isNumInGrid(leftUpNum, line - 1, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 1, line - 1) && isNumInGrid(leftUpNum, line - 2, line - 1)) {
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, line - 1, line - 1);
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 1, line - 1) && isNumInGrid(leftUpNum, line - 1, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, line - 1, line - 1);
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 1, line - 2) && isNumInGrid(leftUpNum, line - 2, line - 1)) {
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 1, line - 2) && isNumInGrid(leftUpNum, line - 1, line - 1)) {
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
				addMoveActionToArray(HrdMoveType.moveDown, line - 2, line - 1, line - 1);
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, line - 2, line - 1);
				addMoveActionToArray(HrdMoveType.moveUp, line - 1, line - 2, line - 2);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);
			} else if (isBlank(line - 1, line - 2) && isNumInGrid(leftUpNum, line - 2, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, line - 1, line - 2);

			}
		} else {
			// When other values are inside the block, the three tiles are placed one at a time
			// instead.
			startMoveToTarget(leftUpNum, line - 2, line - 2);
			startMoveToTarget(downNum, line - 1, line - 2);
			startMoveToTarget(rightNum, line - 2, line - 1);
		}
	}

	/**
	 * 解决第lineIndex行末尾两格的顺序问题
	 */
	public void solveLineEndOrder(int lineIndex) {
		// leftNum is (lineIndex+1)*line and dualNum one less; the routine ends with dualNum at
		// (lineIndex, line-2) and leftNum at (lineIndex, line-1). dualNum is expected at the row's
		// last cell on entry, where solvePuzzle puts it.
		int leftNum = (lineIndex + 1) * line;
		int dualNum = leftNum - 1;
		// Parks leftNum two rows below the row's last cell, so it can later be raised into
		// (lineIndex+1, line-1).
		startMoveToTarget(leftNum, lineIndex + 2, line - 1);
		printPuzzle();
		startToBlank(lineIndex + 1, line - 2, 0);
		// Fallback routes that bring the blank to (lineIndex+1, line-2) when startToBlank did not;
		// row lineIndex+3 is only probed when it exists.
		if (!isBlank(lineIndex + 1, line - 2)) {
			if (isBlank(lineIndex + 1, line - 1)) {
				// 空格挨着交换点下面的数字
				addMoveActionToArray(HrdMoveType.moveRight, line - 2, lineIndex + 1, line - 1);
			} else if (isBlank(lineIndex + 2, line - 2)) {
				// 空格在一条线上
				addMoveActionToArray(HrdMoveType.moveDown, lineIndex + 1, line - 2, lineIndex + 2);
			} else if (isBlank(lineIndex, line - 2)) {
				// 空格在一条线上
			} else if (lineIndex + 3 < line) {
				if (isBlank(lineIndex + 3, line - 2)) {
					addMoveActionToArray(HrdMoveType.moveDown, lineIndex + 1, line - 2, lineIndex + 3);
				} else if (isBlank(lineIndex + 3, line - 1)) {
					addMoveActionToArray(HrdMoveType.moveRight, line - 2, lineIndex + 3, line - 1);
					addMoveActionToArray(HrdMoveType.moveDown, lineIndex + 1, line - 2, lineIndex + 3);
				}
			}
		}
		printPuzzle();
		// With dualNum still at the row end, these four slides raise leftNum to just below it and
		// return the blank to (lineIndex+1, line-2), the block's bottom-left.
		if (isNumInGrid(dualNum, lineIndex, line - 1)) {
			addMoveActionToArray(HrdMoveType.moveLeft, line - 1, lineIndex + 1, line - 2);
			addMoveActionToArray(HrdMoveType.moveUp, lineIndex + 2, line - 1, lineIndex + 1);
			addMoveActionToArray(HrdMoveType.moveRight, line - 2, lineIndex + 2, line - 1);
			addMoveActionToArray(HrdMoveType.moveDown, lineIndex + 1, line - 2, lineIndex + 2);
		} else {
			// Otherwise the block at (lineIndex, line-2) is rotated one round at a time until
			// dualNum is back in its top-right cell.
			moveRound(lineIndex, line - 2, 1);
			while (!isNumInGrid(dualNum, lineIndex, line - 1)) {
				moveRound(lineIndex, line - 2, 1);
			}
			// Brings the blank to (lineIndex+1, line-1), the cell the next slide expects to start
			// from.
			if (isBlank(lineIndex + 1, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, lineIndex + 1, line - 2);
				printPuzzle();
			}
			if (isBlank(lineIndex, line - 2)) {
				addMoveActionToArray(HrdMoveType.moveUp, lineIndex + 1, line - 2, lineIndex);
				addMoveActionToArray(HrdMoveType.moveLeft, line - 1, lineIndex + 1, line - 2);
				printPuzzle();
			}
			// Same three closing slides as the other branch: leftNum rises under dualNum and the
			// blank returns to the block's bottom-left.
			addMoveActionToArray(HrdMoveType.moveUp, lineIndex + 2, line - 1, lineIndex + 1);
			addMoveActionToArray(HrdMoveType.moveRight, line - 2, lineIndex + 2, line - 1);
			addMoveActionToArray(HrdMoveType.moveDown, lineIndex + 1, line - 2, lineIndex + 2);
			printPuzzle();
		}
		// Blank bottom-left, dualNum top-right, leftNum bottom-right: two rounds leave leftNum
		// top-left, dualNum bottom-left and the blank top-right, so the last two slides move
		// leftNum right to the row end and raise dualNum into (lineIndex, line-2).
		moveRound(lineIndex, line - 2, 2);
		addMoveActionToArray(HrdMoveType.moveRight, line - 2, lineIndex, line - 1);
		addMoveActionToArray(HrdMoveType.moveUp, lineIndex + 1, line - 2, lineIndex);
		printPuzzle();
	}

	/**
	 * Returns without recording anything when the string constructor flagged bad input.
	 */
	public void solvePuzzle() {
		if (hasRepeatNum) {
			return;
		}
		// Only rows 0..line-3 are filled row by row; each row's first line-2 cells are placed one
		// tile at a time, its last two cells together.
		for (int i = 0; i < line - 2; i++) {
			for (int j = 0; j < line - 2; j++) {
				int num = correctAns[i][j];
				if (puzzle[i][j] != num) {
					// Shortcut: the blank sits on the target and the wanted tile is just below, so
					// one upward slide places it.
					if (isBlank(i, j) && isNumInGrid(num, i + 1, j)) {
						addMoveActionToArray(HrdMoveType.moveUp, i + 1, j, i);
					} else {
						startMoveToTarget(num, i, j);
					}
				}
			}
			printPuzzle();
			// Skipped when both end cells are right; the three shortcuts each finish the row with
			// one or two slides from a nearly placed state.
			if (!(puzzle[i][line - 2] == correctAns[i][line - 2] && puzzle[i][line - 1] == correctAns[i][line - 1])) {
				// 空格在行末，只差把下方数字移上来
				if (isBlank(i, line - 1) && puzzle[i][line - 2] == correctAns[i][line - 2]
						&& puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
					addMoveActionToArray(HrdMoveType.moveUp, i + 1, line - 1, i);
				}
				// 空格在倒数第二格，只差把下方数字移上来
				else if (isBlank(i, line - 2) && puzzle[i + 1][line - 2] == correctAns[i][line - 2]
						&& puzzle[i][line - 1] == correctAns[i][line - 1]) {
					addMoveActionToArray(HrdMoveType.moveUp, i + 1, line - 2, i);
				}
				// 空格在倒数第二格，右侧数字左移后再把下方数字移上来
				else if (isBlank(i, line - 2) && puzzle[i][line - 1] == correctAns[i][line - 2]
						&& puzzle[i + 1][line - 1] == correctAns[i][line - 1]) {
					addMoveActionToArray(HrdMoveType.moveLeft, line - 1, i, line - 2);
					addMoveActionToArray(HrdMoveType.moveUp, i + 1, line - 1, i);
				} else {
					// General case: (i+1)*line-1, which solveLineEndOrder calls dualNum, goes to
					// the row's last cell first, then solveLineEndOrder rotates it and (i+1)*line
					// into the two end cells.
					startMoveToTarget((i + 1) * line - 1, i, line - 1);
					solveLineEndOrder(i);
				}
			}
		}
		// Bottom two rows: each column except the last two is fixed as a vertical pair, left to
		// right, skipping columns already right.
		for (int i = 0; i < line - 2; i++) {
			if (!(puzzle[line - 2][i] == correctAns[line - 2][i] && puzzle[line - 1][i] == correctAns[line - 1][i])) {
				solveColumnEndOrder(i);
			}
		}
		// Always attempted; when the blank is already bottom-right with leftUpNum in place, no
		// branch matches and nothing is recorded.
		solveLastCorner();
	}

	public void startMoveToBlank(Position position) {
		startMoveToBlank(position.getX(), position.getY());
	}

	/**
	 * Moves the blank to the end of row to, then walks num into that cell; the blank goes
	 * vertically first when num lies right of it, otherwise horizontally first.
	 */
	public void startMoveToLineEnd(int num, int to) {
		Position position = getPosition(num);
		if (position.getY() > blankPos.getY()) {
			startToBlank(to, line - 1, 1);
		} else {
			startToBlank(to, line - 1, 0);
		}
		printPuzzle();
		// 把数字移动到空格所在的位置
		startMoveToBlank(getPosition(num));
		printPuzzle();
	}

	public void startMoveToLineEndNoInfluence(int num, int to) {
		Position position = getPosition(num);
		int endBlankY = (num - 1) % line + 1;
		if (endBlankY >= line) {
			endBlankY = line - 1;
		}
		if (position.getY() > blankPos.getY()) {
			startToBlank(to, endBlankY, 1);
		} else {
			startToBlank(to, endBlankY, 0);
		}
		printPuzzle();
		// 把数字移动到空格所在的位置
		startMoveToBlank(getPosition(num));
		printPuzzle();
	}

	/**
	 * Three stages, each followed by a check that returns once (x,y) holds num: bring num into row
	 * x at the column from startMoveToLineEndNoInfluence, move the blank onto (x,y), then walk num
	 * into the blank.
	 */
	public void startMoveToTarget(int num, int x, int y) {
		if (puzzle[x][y] == num) {
			return;
		}
		startMoveToLineEndNoInfluence(num, x);
		if (puzzle[x][y] == num) {
			return;
		}
		printPuzzle();
		// The blank goes vertically first when row x is below it, horizontally first otherwise.
		if (x > blankPos.getX()) {
			startToBlank(x, y, 1);
		} else {
			startToBlank(x, y, 0);
		}
		if (puzzle[x][y] == num) {
			return;
		}
		printPuzzle();
		startMoveToBlank(getPosition(num));
		printPuzzle();
	}

	/**
	 * 移动空格到(x,y)处,为了能少走一步，color选择空格走的方向，0代表先沿行横向移动再纵向移动,1代表先纵向移动再横向移动
	 * 
	 * @param x     目标行
	 * @param y     目标列
	 * @param color 移动顺序
	 */
	public void startToBlank(int x, int y, int color) {
		// Turns order 0 into 1 and 1 into 0 before it is used.
		if (flipMoveType) {
			color = (color + 1) % 2;
		}

		// Each diagonal case takes two slides forming an L through the corner (blankX, y) for
		// order 0 or (x, blankY) for order 1; straight cases take one slide and in takes none.
		// E.g. blank at (0,0), target (2,3), order 0: the blank slides right to (0,3), then down
		// to (2,3), each tile on the path shifting one cell.
		Dir dir = judgeBlankDirToStart(x, y);
		// 先判断空格在矩阵中的位置
		// 空格在四个区域内用最短的步骤来到达
		int blankX = blankPos.getX(), blankY = blankPos.getY();
		if (dir == Dir.topLeft) {
			if (color == 0) {
				addMoveActionToArray(HrdMoveType.moveLeft, y, blankX, blankY);
				addMoveActionToArray(HrdMoveType.moveUp, x, y, blankX);
			} else {
				addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
				addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
			}
		} else if (dir == Dir.topRight) {
			if (color == 0) {
				addMoveActionToArray(HrdMoveType.moveRight, y, blankX, blankY);
				addMoveActionToArray(HrdMoveType.moveUp, x, y, blankX);
			} else {
				addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
				addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
			}
		} else if (dir == Dir.bottomLeft) {
			if (color == 0) {
				addMoveActionToArray(HrdMoveType.moveLeft, y, blankX, blankY);
				addMoveActionToArray(HrdMoveType.moveDown, x, y, blankX);
			} else {

				addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
				addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
			}
		} else if (dir == Dir.bottomRight) {
			if (color == 0) {
				addMoveActionToArray(HrdMoveType.moveRight, y, blankX, blankY);
				addMoveActionToArray(HrdMoveType.moveDown, x, y, blankX);
			} else {
				addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
				addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
			}
		} else if (dir == Dir.top) {
			addMoveActionToArray(HrdMoveType.moveUp, x, blankY, blankX);
		} else if (dir == Dir.bottom) {
			addMoveActionToArray(HrdMoveType.moveDown, x, blankY, blankX);
		} else if (dir == Dir.left) {
			addMoveActionToArray(HrdMoveType.moveLeft, y, x, blankY);
		} else if (dir == Dir.right) {
			addMoveActionToArray(HrdMoveType.moveRight, y, x, blankY);
		}
	}

	/**
	 * Unlike isNumInGrid, off-board coordinates give false instead of throwing, so callers may
	 * probe neighbours past the board edge.
	 */
	public boolean isBlank(int x, int y) {
		return inRange(x) && inRange(y) && puzzle[x][y] == blankNum;
	}

	/**
	 * 判断(x,y)位置是否是数字num
	 * 
	 * @param num 数字
	 * @param x   行
	 * @param y   列
	 * @return 是否是该数字
	 */
	public boolean isNumInGrid(int num, int x, int y) {
		// No range check; callers must pass on-board indices.
		return puzzle[x][y] == num;
	}

	public boolean isOneLineWithBlank(int x, int y) {
		return x == blankPos.getX() || y == blankPos.getY();
	}

	/**
	 * 把对应的数字的格子移动到空格的位置
	 * 
	 * @param x 数字所在的行
	 * @param y 数字所在的列
	 */
	public void startMoveToBlank(int x, int y) {
		// The target is the blank's cell on entry, held in blankX/blankY; the blank itself moves
		// away while the tile is walked over.
		int blankX = blankPos.getX();
		int blankY = blankPos.getY();
		int num = puzzle[x][y];
		// Returns at once when (x,y) is the blank cell itself, since num is then blankNum.
		if (isNumInGrid(num, blankX, blankY)) {
			return;
		}
		Position position = getPosition(num);
		int color = 0;
		// Parks the blank beside the tile on the side facing the target, vertical leg first: to
		// its right if the target column is greater, to its left if smaller, otherwise above or
		// below it in the same column.
		if (position.getY() < blankY) {
			// 交换点在空格的左侧，将空格移动到其右侧
			startToBlank(position.getX(), position.getY() + 1, 1);
			color = 1;
		} else if (position.getY() > blankY) {
			// 交换点在空格的右侧，将空格移动到其左侧
			startToBlank(position.getX(), position.getY() - 1, 1);
			color = 1;
		}
		if (color == 0) {
			if (position.getX() > blankX) {
				// 交换点在空格的下侧，将空格移动到其上侧
				startToBlank(position.getX() - 1, position.getY(), 1);
			} else if (position.getX() < blankX) {
				// 交换点在空格的上侧，将空格移动到其下侧
				startToBlank(position.getX() + 1, position.getY(), 1);
			}
		}
		printPuzzle();
		// 空格从同侧到达目标位置附近
		position = getPosition(num);
		// 开始移动数字到空格的位置
		while (!isNumInGrid(num, blankX, blankY)) {
			// Each pass moves the tile one cell toward the target, columns first, then rows;
			// position is advanced by hand rather than re-read, and the loop ends when the tile
			// occupies the entry blank cell.
			if (position.getY() < blankY) {
				// 交换点在空格的左侧
				// 空格是否在其右侧
				if (isBlank(position.getX(), position.getY() + 1)) {
					// Blank already on the target side: one slide swaps them.
					addMoveActionToArray(HrdMoveType.moveRight, position.getY(), position.getX(), position.getY() + 1);
					printPuzzle();
				}
				// 空格只能从上或下屈回
				// 空格是边线状态
				else {
					// Otherwise the blank is taken to be on the tile's left and is routed around
					// it, below the tile or, on the bottom row, above it; e.g. tile (1,2), blank
					// (1,1): blank to (2,1), right to (2,3), up to (1,3), then the tile slides
					// right to (1,3).
					if (position.getX() == line - 1) {
						addMoveActionToArray(HrdMoveType.moveDown, position.getX() - 1, position.getY() - 1,
								position.getX());
						addMoveActionToArray(HrdMoveType.moveLeft, position.getY() + 1, position.getX() - 1,
								position.getY() - 1);
						addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY() + 1,
								position.getX() - 1);
						addMoveActionToArray(HrdMoveType.moveRight, position.getY(), position.getX(),
								position.getY() + 1);
					} else {
						addMoveActionToArray(HrdMoveType.moveUp, position.getX() + 1, position.getY() - 1,
								position.getX());
						addMoveActionToArray(HrdMoveType.moveLeft, position.getY() + 1, position.getX() + 1,
								position.getY() - 1);
						addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY() + 1,
								position.getX() + 1);
						addMoveActionToArray(HrdMoveType.moveRight, position.getY(), position.getX(),
								position.getY() + 1);
					}
					printPuzzle();
				}
				// The tile is now one column further right, with the blank on its left.
				position.setY(position.getY() + 1);
			} else if (position.getY() > blankY) {
				// 交换点在空格的右侧
				if (isBlank(position.getX(), position.getY() - 1)) {
					// Mirror of the rightward case: one slide if the blank is on the tile's left,
					// else the blank goes round from the tile's right, below it or, on the bottom
					// row, above it.
					addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX(), position.getY() - 1);
					printPuzzle();
				} else {
					if (line - 1 == position.getX()) {

						addMoveActionToArray(HrdMoveType.moveDown, position.getX() - 1, position.getY() + 1,
								position.getX());
						addMoveActionToArray(HrdMoveType.moveRight, position.getY() - 1, position.getX() - 1,
								position.getY() + 1);
						addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY() - 1,
								position.getX() - 1);
						addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX(),
								position.getY() - 1);
					} else {
						addMoveActionToArray(HrdMoveType.moveUp, position.getX() + 1, position.getY() + 1,
								position.getX());
						addMoveActionToArray(HrdMoveType.moveRight, position.getY() - 1, position.getX() + 1,
								position.getY() + 1);
						addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY() - 1,
								position.getX() + 1);
						addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX(),
								position.getY() - 1);
					}
					printPuzzle();
				}

				position.setY(position.getY() - 1);

			} else if (position.getX() > blankX) {
				// 交换点在空格下侧

				// 上面可以直接移动
				if (isBlank(position.getX() - 1, position.getY())) {
					// Tile below the target: one slide when the blank is directly above; if the
					// blank is left or right of the tile, it goes up beside it and across before
					// the tile rises.
					addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY(), position.getX() - 1);
					printPuzzle();
				}
				// 上面不可以移动，但左侧可以
				else if (isBlank(position.getX(), position.getY() - 1)) {
					addMoveActionToArray(HrdMoveType.moveDown, position.getX() - 1, position.getY() - 1,
							position.getX());
					addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX() - 1,
							position.getY() - 1);
					addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY(), position.getX() - 1);
					printPuzzle();
				}
				// 上面不可以移动，但右侧可以
				else if (isBlank(position.getX(), position.getY() + 1)) {
					addMoveActionToArray(HrdMoveType.moveDown, position.getX() - 1, position.getY() + 1,
							position.getX());
					addMoveActionToArray(HrdMoveType.moveRight, position.getY(), position.getX() - 1,
							position.getY() + 1);
					addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY(), position.getX() - 1);
					printPuzzle();
				} else {

					// Otherwise the blank is taken to be directly below and goes round through the
					// left column; e.g. tile (2,1), blank (3,1): blank to (3,0), up to (1,0),
					// right to (1,1), then the tile rises to (1,1).
					addMoveActionToArray(HrdMoveType.moveRight, position.getY() - 1, position.getX() + 1,
							position.getY());
					addMoveActionToArray(HrdMoveType.moveDown, position.getX() - 1, position.getY() - 1,
							position.getX() + 1);
					addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX() - 1,
							position.getY() - 1);
					addMoveActionToArray(HrdMoveType.moveUp, position.getX(), position.getY(), position.getX() - 1);
					printPuzzle();
				}

				position.setX(position.getX() - 1);

			} else if (position.getX() < blankX) {
				// 交换点在空格上侧
				if (isBlank(position.getX() + 1, position.getY())) {
					// Mirror for a tile above the target: one slide when the blank is below; blank
					// left or right drops beside the tile and across; otherwise the blank, taken
					// to be above, goes round through the left column to the cell below the tile.
					addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY(), position.getX() + 1);
					printPuzzle();
				}
				// 下面不可以移动，但左侧可以
				else if (isBlank(position.getX(), position.getY() - 1)) {

					addMoveActionToArray(HrdMoveType.moveUp, position.getX() + 1, position.getY() - 1,
							position.getX());
					addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX() + 1,
							position.getY() - 1);
					addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY(), position.getX() + 1);
					printPuzzle();
				}
				// 下面不可以移动，但右侧可以
				else if (isBlank(position.getX(), position.getY() + 1)) {
					addMoveActionToArray(HrdMoveType.moveUp, position.getX() + 1, position.getY() + 1,
							position.getX());
					addMoveActionToArray(HrdMoveType.moveRight, position.getY(), position.getX() + 1,
							position.getY() + 1);
					addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY(), position.getX() + 1);
					printPuzzle();
				}
				// 上下左右都不能动
				else {
					addMoveActionToArray(HrdMoveType.moveRight, position.getY() - 1, position.getX() - 1,
							position.getY());
					addMoveActionToArray(HrdMoveType.moveUp, position.getX() + 1, position.getY() - 1,
							position.getX() - 1);
					addMoveActionToArray(HrdMoveType.moveLeft, position.getY(), position.getX() + 1,
							position.getY() - 1);
					addMoveActionToArray(HrdMoveType.moveDown, position.getX(), position.getY(), position.getX() + 1);
					printPuzzle();
				}
				// One row closer; with the column already matched, passes repeat until the row
				// matches too.
				position.setX(position.getX() + 1);
			}
		}
	}
}

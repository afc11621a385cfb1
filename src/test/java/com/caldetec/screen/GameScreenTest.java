/*
 * Plays the real game through GameHarness and checks what the player sees: the first-run tutorial,
 * sliding tiles, winning and its statistics, reset and hints, saving on back or pause, the rate
 * dialog, and unlocking larger boards by video. Preferences are cleared before each test, so each
 * test starts as a first run with nothing saved. Helpers turn board cells into screen pixels and
 * tap them, so moves pass through the same input path as a finger. winOneMoveBoard deals a board
 * one slide from solved to reach the win dialog quickly.
 */
package com.caldetec.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.caldetec.GameHarness;
import com.caldetec.NPuzzleGame;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.struct.Position;

import org.junit.Before;
import org.junit.Test;

public class GameScreenTest {

    private NPuzzleGame game;

    @Before
    public void startGame() throws Exception {
        GameHarness.clearPreferences();
        game = GameHarness.start();
    }

    /**
     * GameHarness.play opens a board of the given line size, and the cast expects that screen to
     * be an HrdGameScreen.
     */
    private HrdGameScreen play(int line) throws Exception {
        return (HrdGameScreen) GameHarness.play(game, line);
    }

    private HrdGameScreen gameScreen() throws Exception {
        // This waits for the screen switch, then steps three more times before handing the screen
        // back, so tests act on a screen that has already run a few frames.
        GameHarness.runUntil(game, () -> GameHarness.screen(game) instanceof HrdGameScreen, 5);
        GameHarness.step(game, 3);
        return (HrdGameScreen) GameHarness.screen(game);
    }

    private void tapCell(HrdGameScreen screen, int x, int y) throws Exception {
        // The cell centre in board coordinates is moved up to stage coordinates;
        // stageToScreenCoordinates then turns the same vector into screen pixels in place.
        Vector2 p = screen.hrdGroup.localToStageCoordinates(screen.hrdGroup.getGridGroupCenterCoord(x, y));
        screen.getStage().stageToScreenCoordinates(p);
        GameHarness.tap(game, (int) p.x, (int) p.y);
    }

    /** Plays the last move of a board that is one slide from solved. */
    private void winOneMoveBoard(HrdGameScreen screen) throws Exception {
        // Row by row this reads 1 2 3 / 4 5 6 / 7 9 8, with 9 the blank at row 2, column 1;
        // tapping row 2, column 2 slides 8 left and leaves the board in order.
        screen.hrdGroup.startNewGame(3, "1.2.3.4.5.6.7.9.8", 0, false);
        GameHarness.step(game, 2);
        tapCell(screen, 2, 2);
        // The win dialog appears only after the move is processed, so the helper waits for it.
        GameHarness.runUntil(game, () -> screen.getDialog("hrdWinDialog") != null, 10);
        GameHarness.step(game, 1);
    }

    @Test
    public void firstRunTutorialEndsAndIsNotForcedAgain() throws Exception {
        GameHarness.tap(game, GameHarness.screen(game).findActor("playBtn"));
        HrdGameScreen screen = gameScreen();
        // With cleared preferences, play goes straight into the tutorial level instead of the size
        // choice.
        assertTrue(Configuration.gameData.isGuideLevel);
        GameHarness.runUntil(game, () -> screen.findActor("gotBtn").isVisible(), 10);
        GameHarness.tap(game, screen.findActor("gotBtn"));
        GameHarness.runUntil(game, () -> screen.findActor("solveBtn").isVisible(), 20);
        GameHarness.step(game, 2);
        GameHarness.tap(game, screen.findActor("solveBtn"));
        // hasShowGuide is what stops the tutorial being forced again, and the wait ends once it is
        // set.
        GameHarness.runUntil(game, () -> Configuration.settingData.hasShowGuide, 20);
        GameHarness.step(game, 3);
        assertTrue(screen.findActor("resetBtn").isVisible());

        // The tutorial's win shows no best time, neither its value nor its caption.
        winOneMoveBoard(screen);
        // Each label beside the time label is checked, and none may be a visible label mentioning
        // Best.
        Group win = screen.getDialog("hrdWinDialog").findActor("timeLbl").getParent();
        for (Actor actor : win.getChildren()) {
            assertFalse(actor.isVisible() && actor instanceof Label && ((Label) actor).getText().toString().contains("Best"));
        }
    }

    @Test
    public void tapInLineWithTheBlankSlidesAndCounts() throws Exception {
        HrdGameScreen screen = play(4);
        assertEquals(4, screen.hrdGroup.getLine());
        Position blank = screen.hrdGroup.getBlankPosition();
        int row = blank.getX();
        int col = blank.getY();
        // This is column 0, or column 3 when the blank sits in column 0. For example, a blank at
        // row 1, column 2 gives far 0. Tapping there shifts the tiles in between toward the blank:
        // the tapped tile lands in column 1 and the blank ends in column 0, all counted as one
        // move.
        int far = col == 0 ? 3 : 0;
        int tile = screen.hrdGroup.getPuzzle()[row][far];
        tapCell(screen, row, far);
        assertEquals(1, screen.getHrdMoveStepNum());
        assertEquals(tile, screen.hrdGroup.getPuzzle()[row][far + (far == 0 ? 1 : -1)]);
        assertEquals(far, screen.hrdGroup.getBlankPosition().getY());

        // Diagonal to the blank: nothing moves.
        Position now = screen.hrdGroup.getBlankPosition();
        // Adding 1 modulo 4 to both coordinates always changes the row and the column, so this
        // cell is never in line with the blank and the count stays at 1.
        tapCell(screen, (now.getX() + 1) % 4, (now.getY() + 1) % 4);
        assertEquals(1, screen.getHrdMoveStepNum());
        GameHarness.step(game, 2);
        // Stepping while the game runs makes the timer count up.
        assertTrue(screen.hrdGameTime > 0);
    }

    @Test
    public void solvingRecordsStatisticsAndTheWinDialogDealsOrGoesHome() throws Exception {
        HrdGameScreen screen = play(3);
        winOneMoveBoard(screen);
        // One win is recorded for size 3, and its single move becomes the best count.
        assertEquals(1, Configuration.settingData.getHrdGameNum(3));
        assertEquals(1, Configuration.settingData.getHrdBestMoveStepNum(3));
        BaseDialog win = screen.getDialog("hrdWinDialog");
        // The win dialog's reset button deals a new, unsolved board and closes all dialogs.
        GameHarness.tap(game, win.findActor("resetBtn"));
        GameHarness.step(game, 3);
        assertEquals(0, screen.getDialogSize());
        assertTrue(screen.hrdGroup.isNotCompletePuzzle());

        winOneMoveBoard(screen);
        assertEquals(2, Configuration.settingData.getHrdGameNum(3));
        GameHarness.tap(game, screen.getDialog("hrdWinDialog").findActor("homeBtn"));
        GameHarness.runUntil(game, () -> GameHarness.screen(game) instanceof StartScreen, 5);
    }

    @Test
    public void resetDealsANewBoardAndTheFirstHintIsFree() throws Exception {
        HrdGameScreen screen = play(3);
        String before = screen.hrdGroup.getOneLinePuzzle();
        GameHarness.tap(game, screen.findActor("resetBtn"));
        GameHarness.step(game, 3);
        assertNotEquals(before, screen.hrdGroup.getOneLinePuzzle());
        assertEquals(0, screen.getHrdMoveStepNum());

        // The first hint is free: using it sets hasUseFreeHint, makes moves and brings up the
        // video hint button.
        GameHarness.tap(game, screen.findActor("freeHintBtn"));
        GameHarness.step(game, 5);
        assertTrue(Configuration.settingData.hasUseFreeHint);
        assertTrue(screen.getHrdMoveStepNum() > 0);
        assertTrue(screen.findActor("videoHintBtn").isVisible());

        // Without a platform bridge no video is ready: the next hint shows the sign instead.
        GameHarness.runUntil(game, () -> !screen.hrdGroup.getIsHint(), 30);
        int moves = screen.getHrdMoveStepNum();
        GameHarness.tap(game, screen.findActor("videoHintBtn"));
        // The sign showing while the move count is unchanged means the video hint did not run.
        assertTrue(screen.paiziSpineGroup.isVisible());
        assertEquals(moves, screen.getHrdMoveStepNum());
    }

    @Test
    public void backSavesTheBoardAndContinueRestoresIt() throws Exception {
        HrdGameScreen screen = play(5);
        Position blank = screen.hrdGroup.getBlankPosition();
        // The cell right of the blank, wrapping to column 0 from the last column, lies in the
        // blank's row, so the tap makes exactly one move.
        tapCell(screen, blank.getX(), (blank.getY() + 1) % 5);
        String board = screen.hrdGroup.getOneLinePuzzle();
        // Back must save the size, the board and the move count, and continue on the start screen
        // must bring back all three.
        GameHarness.tap(game, screen.findActor("backBtn"));
        GameHarness.runUntil(game, () -> GameHarness.screen(game) instanceof StartScreen, 5);
        GameHarness.step(game, 1);
        assertEquals(5, Configuration.settingData.recentHrdLine);
        BaseScreen start = GameHarness.screen(game);
        assertTrue(start.findActor("continueBtn").isVisible());
        GameHarness.tap(game, start.findActor("continueBtn"));
        HrdGameScreen again = gameScreen();
        assertEquals(board, again.hrdGroup.getOneLinePuzzle());
        assertEquals(1, again.getHrdMoveStepNum());
    }

    @Test
    public void pausingSavesTheBoard() throws Exception {
        HrdGameScreen screen = play(6);
        game.pause();
        assertEquals(6, Configuration.settingData.recentHrdLine);
        assertEquals(screen.hrdGroup.getOneLinePuzzle(), Configuration.settingData.getHrdNotCompletePuzzle(6));
    }

    @Test
    public void fifthWinBringsTheRateDialog() throws Exception {
        HrdGameScreen screen = play(3);
        // Four earlier games make this win the fifth, and the rate dialog must then show on the
        // start screen.
        Configuration.settingData.allHrdGameNum = 4;
        winOneMoveBoard(screen);
        GameHarness.tap(game, screen.getDialog("hrdWinDialog").findActor("homeBtn"));
        GameHarness.runUntil(game, () -> GameHarness.screen(game) instanceof StartScreen, 5);
        GameHarness.step(game, 1);
        BaseScreen start = GameHarness.screen(game);
        BaseDialog rate = start.getDialog("rateDialog");
        assertNotNull(rate);
        // Rating closes the dialog and sets hasShowRate.
        GameHarness.tap(game, rate.findActor("rateBtn"));
        assertEquals(0, start.getDialogSize());
        assertTrue(Configuration.settingData.hasShowRate);
    }

    @Test
    public void backClosesTheRateDialogThatNextOrBackOnTheWinBrings() throws Exception {
        HrdGameScreen screen = play(3);
        // The loop runs twice, leaving the win dialog once through its reset button and once
        // through the back key; both ways must bring the rate dialog.
        for (boolean next : new boolean[]{true, false}) {
            // Both values are set back each round so the rate dialog is due again.
            Configuration.settingData.allHrdGameNum = 4;
            Configuration.settingData.hasShowRate = false;
            winOneMoveBoard(screen);
            if (next) {
                GameHarness.tap(game, screen.getDialog("hrdWinDialog").findActor("resetBtn"), 3);
            } else {
                GameHarness.key(game, Input.Keys.ESCAPE);
                GameHarness.step(game, 3);
            }
            assertEquals(1, screen.getDialogSize());
            assertNotNull(screen.getDialog("rateDialog"));
            // While the rate dialog is open the game is paused; back closes it and play resumes
            // with the timer running.
            assertEquals(CommonEnum.GameState.pause, screen.gameState);
            GameHarness.key(game, Input.Keys.ESCAPE);
            assertEquals(0, screen.getDialogSize());
            assertEquals(CommonEnum.GameState.gaming, screen.gameState);
            assertTrue(screen.hrdGameTime > 0);
        }
        // With no dialog left, back leaves the game for the start screen.
        GameHarness.key(game, Input.Keys.ESCAPE);
        GameHarness.runUntil(game, () -> GameHarness.screen(game) instanceof StartScreen, 5);
    }

    @Test
    public void lockedSizesWaitForTheVideoThenTheRewardStartsThem() throws Exception {
        // Marking the tutorial as seen makes play open the size choice instead.
        Configuration.settingData.hasShowGuide = true;
        BaseScreen start = GameHarness.screen(game);
        GameHarness.tap(game, start.findActor("playBtn"));
        // Size 7 is locked, so the tap keeps the start screen and shows the video sign instead of
        // starting a game.
        GameHarness.tap(game, start.getDialog("hrdSelectDialog").findActor("Btn7"));
        assertTrue(GameHarness.screen(game) instanceof StartScreen);
        assertTrue(start.paiziSpineGroup.isVisible());
        assertFalse(Configuration.settingData.unlockHrd7);

        // The reward callback sets unlockHrd7 and starts a 7x7 game straight away.
        start.rewardVideoSuccess(RewardVideoState.unlockHrd7);
        HrdGameScreen screen = gameScreen();
        assertTrue(Configuration.settingData.unlockHrd7);
        assertEquals(7, screen.hrdGroup.getLine());
    }
}

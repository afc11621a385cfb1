/*
 * Tests the guide dialogs on a game screen of size 4. They cover paging the lesson list, playing
 * the first lesson by taps, unlocking a lesson through a reward video and driving its demo, and
 * running every lesson's script to its end. Each test starts from cleared preferences and goes
 * through the start screen into play at size 4. lessons opens the list with showDialog. tapBoard
 * taps a point given in the board's own coordinates and waits until the move has finished.
 * assertTextInItsBox checks that the step text fits its box. One test checks GlyphLayout4's
 * wrapping on its own.
 */
package com.caldetec.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.caldetec.GameHarness;
import com.caldetec.NPuzzleGame;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.gameGroup.hrdGroup.HrdGuideGroup;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.someLabel.GlyphLayout4;
import com.caldetec.ui.someLabel.Label4;

import org.junit.Before;
import org.junit.Test;

public class GuideDialogsTest {

    private NPuzzleGame game;
    private BaseScreen screen;

    @Before
    public void gameScreen() throws Exception {
        GameHarness.clearPreferences();
        game = GameHarness.start();
        // play marks the guide as shown before tapping, so size 4 is picked in the size selection
        // dialog rather than the tutorial starting.
        screen = GameHarness.play(game, 4);
    }

    private HrdGuideDialog lessons() throws Exception {
        // One second of frames passes before the dialog is looked up and tapped.
        screen.showDialog("hrdGuideDialog");
        GameHarness.step(game, 1);
        return (HrdGuideDialog) screen.getDialog("hrdGuideDialog");
    }

    private void tapBoard(HrdGuideGroup board, Vector2 local) throws Exception {
        // The result is in window pixels with y pointing down, which is what GameHarness.tap
        // expects.
        Vector2 p = board.localToStageCoordinates(local);
        board.getStage().stageToScreenCoordinates(p);
        GameHarness.tap(game, (int) p.x, (int) p.y, 0.3f);
        // Waits up to two seconds for the move to finish, so the move count is read after it.
        GameHarness.runUntil(game, () -> !board.getIsGridMove(), 2);
    }

    /** The step's text lies inside the text box, below the lesson's title. */
    private static void assertTextInItsBox(HrdGuideGameDialog lesson) {
        Group area = (Group) lesson.findActor("textAreaGroup");
        Actor box = area.findActor("textBg");
        Actor title = area.findActor("guideLbl");
        Label4 text = lesson.descriptionLbl;
        // The text is taken as centred vertically in the label. Its lower left corner is half the
        // spare height up, shifted by the font's descent, and its upper right corner is at the
        // wrapped width and half the spare height below the label's top.
        float height = text.getPrefHeight();
        float descent = text.getStyle().font.getDescent();
        Vector2 bottom = text.localToAscendantCoordinates(area, new Vector2(0, (text.getHeight() - height) / 2 + descent));
        Vector2 top = text.localToAscendantCoordinates(area, new Vector2(text.getPrefWidthInWrap(), (text.getHeight() + height) / 2));
        String where = text.getText() + ": " + bottom + " " + top;
        // The lower left corner must be inside the box, the upper right corner below the title and
        // left of the box's right edge, and the title inside the box's top.
        assertTrue(where, bottom.y >= box.getY() && bottom.x >= box.getX());
        assertTrue(where, top.y <= title.getY() && top.x <= box.getX() + box.getWidth());
        assertTrue(where, title.getY() + title.getHeight() <= box.getY() + box.getHeight());
    }

    @Test
    public void lessonsPageThroughAndTheFirstIsPlayedTapByTap() throws Exception {
        HrdGuideDialog lessons = lessons();
        Label page = (Label) lessons.findActor("pageLbl");
        // Two taps forward from page 1 reach page 3, and two taps back return to page 1.
        GameHarness.tap(game, lessons.findActor("nextBtn"));
        GameHarness.tap(game, lessons.findActor("nextBtn"));
        assertEquals("3", page.getText().toString());
        GameHarness.tap(game, lessons.findActor("prevBtn"));
        GameHarness.tap(game, lessons.findActor("prevBtn"));
        assertEquals("1", page.getText().toString());

        // The first lesson's enterBtn is found through the parent of guideGroup0.
        GameHarness.tap(game, lessons.findActor("guideGroup0").getParent().findActor("enterBtn"));
        HrdGuideGameDialog lesson = (HrdGuideGameDialog) screen.getDialog("hrdGuideGameDialog");
        assertNotNull(lesson);
        HrdGuideGroup board = lesson.hrdGuideGroup;
        GameHarness.tap(game, lesson.findActor("startBtn"));
        GameHarness.step(game, 2);
        int taps = 0;
        // Stops after 50 rounds, so a lesson that never ends fails instead of looping forever.
        while (!board.isEnd() && taps++ < 50) {
            int before = board.getHrdMoveArrayNum();
            // The third entry of getNeedGridCoord is used as the cell to tap next.
            Vector2 next = board.getNeedGridCoord()[2];
            // A cell that is not the next one does not answer.
            tapBoard(board, new Vector2(next.x + board.getRegionSize(board.getLine()) * (next.x > 342 ? -1 : 1), next.y));
            // A wrong tap leaves the move count as it was; the right tap adds one.
            assertEquals(before, board.getHrdMoveArrayNum());
            tapBoard(board, next);
            assertEquals(before + 1, board.getHrdMoveArrayNum());
            assertTextInItsBox(lesson);
        }
        assertTrue(board.isEnd());
        // The lesson ends on the solved 4 by 4 board.
        assertEquals("1.2.3.4.5.6.7.8.9.10.11.12.13.14.15.16.", board.getOneLinePuzzle());
        // The end marker must show within two seconds, and the reset button within five more.
        GameHarness.runUntil(game, () -> lesson.findActor("end").isVisible(), 2);
        GameHarness.runUntil(game, () -> lesson.findActor("resetBtn").isVisible(), 5);

        GameHarness.tap(game, lesson.findActor("resetBtn"));
        // After reset there are no moves and the board is no longer at its end.
        assertEquals(0, board.getHrdMoveArrayNum());
        assertFalse(board.isEnd());
    }

    @Test
    public void runAfterAColourTagThatMovesToTheNextLineIsMeasuredOnce() {
        BitmapFont font = new BitmapFont();
        font.getData().markupEnabled = true;
        GlyphLayout4 alone = new GlyphLayout4();
        alone.setText(font, "bbbbbbbbbb");
        GlyphLayout4 wrapped = new GlyphLayout4();
        // The width limit is one more than the run of b alone, so the coloured run cannot share
        // the line with aaa and wraps. The layout must then hold two runs and be exactly as wide
        // as the b run, not wider.
        wrapped.setText(font, "aaa [RED]bbbbbbbbbb", Color.WHITE, alone.width + 1, Align.left, true);
        assertEquals(2, wrapped.runs.size);
        assertEquals(alone.width, wrapped.width, 0.01f);
    }

    @Test
    public void lockedLessonWaitsForItsVideoThenItsDemoPlays() throws Exception {
        HrdGuideDialog lessons = lessons();
        GameHarness.tap(game, lessons.findActor("nextBtn"));
        // The second lesson is on the next page; while it is locked, its watch button opens no
        // lesson.
        GameHarness.tap(game, lessons.findActor("guideGroup1").getParent().findActor("watchBtn"));
        assertNull(screen.getDialog("hrdGuideGameDialog"));
        assertFalse(Configuration.settingData.unlockGuideMethod1);

        // A finished guideVideo1 unlocks the lesson and opens its dialog, whose description has at
        // least one line.
        screen.rewardVideoSuccess(RewardVideoState.guideVideo1);
        GameHarness.step(game, 1);
        assertTrue(Configuration.settingData.unlockGuideMethod1);
        HrdGuideGameDialog lesson = (HrdGuideGameDialog) screen.getDialog("hrdGuideGameDialog");
        assertTrue(lesson.descriptionLbl.getLineNum() >= 1);
        HrdGuideGroup board = lesson.hrdGuideGroup;
        GameHarness.tap(game, lesson.findActor("startBtn"));
        GameHarness.step(game, 1);
        // After stop, the count holds for three seconds. forward adds one step, back takes one
        // away, and two forwards add two.
        GameHarness.tap(game, lesson.findActor("stopGuideBtn"));
        int stopped = board.getHrdMoveArrayNum();
        GameHarness.step(game, 3);
        assertEquals(stopped, board.getHrdMoveArrayNum());
        GameHarness.tap(game, lesson.findActor("forwardGuideBtn"));
        GameHarness.step(game, 1);
        assertEquals(stopped + 1, board.getHrdMoveArrayNum());
        GameHarness.tap(game, lesson.findActor("backGuideBtn"));
        GameHarness.step(game, 1);
        assertEquals(stopped, board.getHrdMoveArrayNum());
        GameHarness.tap(game, lesson.findActor("forwardGuideBtn"));
        GameHarness.tap(game, lesson.findActor("forwardGuideBtn"));
        assertEquals(stopped + 2, board.getHrdMoveArrayNum());
        // Reset starts the demo again from its first step.
        GameHarness.tap(game, lesson.findActor("resetGuideBtn"), 0);
        assertEquals(1, board.getHrdMoveArrayNum());
        // Stopped and played again while its next step waits, the demo goes on at one step a
        // second; stopPrintHrdMove stops it.
        GameHarness.step(game, 0.5f);
        board.stop();
        board.play();
        // At one step a second, the 2.2 seconds allow two more steps, taking the count from 1 to
        // 3.
        GameHarness.step(game, 2.2f);
        assertEquals(3, board.getHrdMoveArrayNum());
        board.stopPrintHrdMove();
        GameHarness.step(game, 3);
        assertEquals(3, board.getHrdMoveArrayNum());
    }

    @Test
    public void eachLessonScriptEndsOnItsBoard() throws Exception {
        // Each video unlocks and opens one lesson, in order.
        RewardVideoState[] videos = {RewardVideoState.guideVideo1, RewardVideoState.guideVideo2, RewardVideoState.guideVideo3,
                RewardVideoState.guideVideo4, RewardVideoState.guideVideo5};
        String solved4 = "1.2.3.4.5.6.7.8.9.10.11.12.13.14.15.16.";
        StringBuilder solved7 = new StringBuilder();
        for (int i = 1; i <= 49; i++) {
            solved7.append(i).append('.');
        }
        // The expected end board for each lesson: null means only the top row is checked, the
        // third and fourth lessons end on the solved 4 by 4 board, and the fifth ends on the
        // solved 7 by 7 board.
        String[] ends = {null, null, solved4, solved4, solved7.toString()};
        for (int i = 0; i < videos.length; i++) {
            screen.rewardVideoSuccess(videos[i]);
            GameHarness.step(game, 1);
            HrdGuideGameDialog lesson = (HrdGuideGameDialog) screen.getDialog("hrdGuideGameDialog");
            HrdGuideGroup board = lesson.hrdGuideGroup;
            // Checks the text layout, then moves forward one step every half second, for up to 100
            // steps.
            for (int steps = 0; !board.isEnd() && steps < 100; steps++) {
                assertTextInItsBox(lesson);
                board.setForward();
                GameHarness.step(game, 0.5f);
            }
            assertTrue(board.isEnd());
            if (ends[i] == null) {
                // The "4" lessons end with the top row in place.
                assertTrue(board.getOneLinePuzzle().startsWith("1.2.3.4."));
            } else {
                assertEquals(ends[i], board.getOneLinePuzzle());
            }
            // The lesson is closed and one second passes before the next video opens another.
            lesson.close();
            GameHarness.step(game, 1);
        }
    }

    @Test
    public void closingBothDialogsGivesTheBoardBack() throws Exception {
        HrdGuideDialog lessons = lessons();
        GameHarness.tap(game, lessons.findActor("guideGroup0").getParent().findActor("enterBtn"));
        HrdGuideGameDialog lesson = (HrdGuideGameDialog) screen.getDialog("hrdGuideGameDialog");
        // The lesson's back button is inside its topUi group; closing the lesson leaves the lesson
        // list open.
        GameHarness.tap(game, ((Group) lesson.findActor("topUi")).findActor("backBtn"));
        assertEquals(1, screen.getDialogSize());
        GameHarness.tap(game, lessons.findActor("backBtn"));
        assertEquals(0, screen.getDialogSize());
        // With both dialogs closed, the screen's reset button opens no dialog, and the game still
        // has an input processor installed.
        GameHarness.tap(game, screen.findActor("resetBtn"));
        GameHarness.step(game, 3);
        assertEquals(0, screen.getDialogSize());
        assertNotNull(com.badlogic.gdx.Gdx.input.getInputProcessor());
    }
}

/*
 * Tests of the load screen, the start screen and two helpers they use, each run on GameHarness
 * from cleared preferences, so every test begins as a first start. Most tests run the game to its
 * start screen, tap actors found by name, and then check the current screen's tag, its open
 * dialogs or the static Configuration data. One test checks MiniFileTextureData without starting
 * the game. The last test checks the exit count that the harness's application proxy keeps in
 * place of really exiting.
 */
package com.caldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.caldetec.assets.Configuration;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.loader.commonLoader.MiniFileTextureData;
import com.caldetec.screen.BaseScreen;

import org.junit.Before;
import org.junit.Test;

import java.nio.file.Files;

public class StartScreenTest {

    @Before
    public void firstStart() throws Exception {
        // Clearing also sets GameHarness.exits back to zero, which escapeAsksOnceThenExits counts
        // from.
        GameHarness.clearPreferences();
    }

    @Test
    public void loadScreenShowsDotsAndIconThenStartScreen() throws Exception {
        NPuzzleGame game = new NPuzzleGame(null);
        // Passing false stops before the start screen, so the load screen is still current for the
        // checks below.
        GameHarness.start(game, false);
        BaseScreen load = GameHarness.screen(game);
        assertEquals("loadScreen", load.getTAG());
        assertNotNull(load.findActor("point"));
        assertNotNull(load.findActor("pointDi5"));
        // The icon's spine group must sit on the load screen's own stage.
        assertEquals(load.getStage(), game.getIconSpineGroup().getStage());
        // The load screen has ten seconds of game time to hand over to the start screen; if it
        // does not, runUntil throws AssertionError.
        GameHarness.runUntil(game, () -> GameHarness.screen(game).getTAG().equals("startScreen5"), 10);
    }

    @Test
    public void halfSizeTexturesOfEitherFileKindReportTheirFileSize() throws Exception {
        // An 8 by 4 pixmap is written once as PNG and once as CIM, so both file kinds carry the
        // same picture.
        Pixmap pixmap = new Pixmap(8, 4, Pixmap.Format.RGBA8888);
        FileHandle png = new FileHandle(Files.createTempFile("texture", ".png").toFile());
        FileHandle cim = new FileHandle(Files.createTempFile("texture", ".cim").toFile());
        PixmapIO.writePNG(png, pixmap);
        PixmapIO.writeCIM(cim, pixmap);
        pixmap.dispose();
        // The file name is the assert message, so a failure shows which kind broke.
        for (FileHandle file : new FileHandle[]{png, cim}) {
            // The last argument is 0.5f. The asserts expect getWidth and getHeight to keep the
            // file's full 8 by 4, while the pixmap handed out is half as wide, 4.
            MiniFileTextureData data = new MiniFileTextureData(file, null, null, false, 0.5f);
            data.prepare();
            assertEquals(file.name(), 8, data.getWidth());
            assertEquals(file.name(), 4, data.getHeight());
            assertEquals(file.name(), 4, data.consumePixmap().getWidth());
        }
    }

    @Test
    public void copyOfAGroupLeavesOutWhatItCannotCopy() throws Exception {
        NPuzzleGame game = GameHarness.start();
        Group group = new Group();
        group.addActor(new Label("a", new Label.LabelStyle(new BitmapFont(), null)));
        group.addActor(new Actor());
        // The group holds a Label and a bare Actor, and only the Label is expected in the copy,
        // still reading "a".
        Group copy = GameHarness.screen(game).copyGroup(group);
        assertEquals(1, copy.getChildren().size);
        assertEquals("a", ((Label) copy.getChildren().first()).getText().toString());
    }

    @Test
    public void soundChoiceSurvivesRestart() throws Exception {
        NPuzzleGame game = GameHarness.start();
        assertTrue(Configuration.settingData.sound);
        // Sound starts on at a first start; one tap on soundBtn turns it off and shows the actor
        // named type1.
        GameHarness.tap(game, GameHarness.screen(game).findActor("soundBtn"));
        assertFalse(Configuration.settingData.sound);
        assertTrue(GameHarness.screen(game).findActor("type1").isVisible());
        // A second game is started after pause. The settings must still read sound off afterwards,
        // so the choice has to come back from the preferences.
        game.pause();
        GameHarness.start();
        assertFalse(Configuration.settingData.sound);
        // This looks up the first game's screen, not the screen of the game started above.
        assertTrue(GameHarness.screen(game).findActor("type1").isVisible());
    }

    @Test
    public void statisticsPagesThroughEverySizeAndCloses() throws Exception {
        NPuzzleGame game = GameHarness.start();
        BaseScreen start = GameHarness.screen(game);
        GameHarness.tap(game, start.findActor("statisticsBtn"));
        BaseDialog statistics = start.getDialog("statisticsDialog");
        assertNotNull(statistics);
        Label page = (Label) statistics.findActor("pageLbl");
        // From page 1, five taps on next walk through pages 2 to 6; one tap on prev then gives 5.
        for (int i = 2; i <= 6; i++) {
            GameHarness.tap(game, statistics.findActor("nextBtn"));
            assertEquals(String.valueOf(i), page.getText().toString());
        }
        GameHarness.tap(game, statistics.findActor("prevBtn"));
        assertEquals("5", page.getText().toString());
        GameHarness.tap(game, statistics.findActor("backBtn"));
        // backBtn closes the statistics dialog, and no dialog is left open.
        assertEquals(0, start.getDialogSize());
    }

    @Test
    public void playStartsTheTutorialFirstThenOpensTheSizeSelection() throws Exception {
        NPuzzleGame game = GameHarness.start();
        // The guide has not been shown on a first start, so Play leads to a game screen with
        // hrdLine 3 and no size selection.
        GameHarness.tap(game, GameHarness.screen(game).findActor("playBtn"));
        GameHarness.runUntil(game, () -> GameHarness.screen(game).getTAG().equals("hrdGameScreen5"), 5);
        assertEquals(3, Configuration.gameData.hrdLine);

        // With the guide marked as shown, a fresh StartScreen makes Play open the size selection
        // dialog, which its back button closes again.
        Configuration.settingData.hasShowGuide = true;
        game.setScreen(new com.caldetec.screen.StartScreen(game));
        GameHarness.step(game, 1);
        BaseScreen start = GameHarness.screen(game);
        GameHarness.tap(game, start.findActor("playBtn"));
        BaseDialog select = start.getDialog("hrdSelectDialog");
        assertNotNull(select);
        GameHarness.tap(game, select.findActor("backBtn"));
        assertEquals(0, start.getDialogSize());
    }

    @Test
    public void escapeAsksOnceThenExits() throws Exception {
        NPuzzleGame game = GameHarness.start();
        // The first Escape only asks and counts no exit; the second is counted once by the
        // harness's Application proxy, which keeps the JVM running.
        GameHarness.key(game, Input.Keys.ESCAPE);
        assertEquals(0, GameHarness.exits);
        GameHarness.key(game, Input.Keys.ESCAPE);
        assertEquals(1, GameHarness.exits);
    }
}

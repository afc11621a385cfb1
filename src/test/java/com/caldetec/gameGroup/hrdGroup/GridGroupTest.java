/*
 * Checks two behaviours of the cells of an HrdGroup board: the guide layer of each GridGroup and
 * the lending of shadows. Before each test a fresh game is started and the 3x3 board is found by
 * walking the stage tree. A fixed puzzle is then dealt, so each cell's position is known. Helper
 * methods reach cells by number, read the private guide image by reflection and slide tiles by
 * feeding clicks straight to the board.
 */
package com.caldetec.gameGroup.hrdGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.caldetec.GameHarness;
import com.caldetec.NPuzzleGame;
import com.caldetec.assets.Configuration;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Field;

public class GridGroupTest {

    private NPuzzleGame game;
    private HrdGroup board;

    @Before
    public void board() throws Exception {
        GameHarness.clearPreferences();
        game = GameHarness.start();
        // The A version, whose 3x3 cells have no colour grid.
        Configuration.gameData.isBVersion = false;
        // This searches the stage of the 3x3 game screen; if no HrdGroup were found, board would
        // be null and every test would fail on first use.
        board = find(GameHarness.play(game, 3).getStage().getRoot());
        // Row by row the board reads 1 2 3 / 4 8 6 / 7 9 5, with 9 the blank at row 2, column 1,
        // just below 8, whose home is that square.
        board.startNewGame(3, "1.2.3.4.8.6.7.9.5", 0, false);
        GameHarness.step(game, 2);
    }

    private static HrdGroup find(Group group) {
        for (Actor actor : group.getChildren()) {
            // The search is depth-first: a child that is itself an HrdGroup wins, other groups are
            // searched recursively, and the first match found is returned.
            HrdGroup found = actor instanceof HrdGroup ? (HrdGroup) actor : actor instanceof Group ? find((Group) actor) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private GridGroup cell(int num) {
        for (GridGroup[] row : board.gridGroup) {
            for (GridGroup grid : row) {
                // Null slots are skipped, so asking for a number no cell holds returns null.
                if (grid != null && grid.getNum() == num) {
                    return grid;
                }
            }
        }
        return null;
    }

    /** The guide layer: the picture a cell shows while guide mode has it out of place. */
    private static Image guideLayer(GridGroup grid) throws Exception {
        // colorGridImg is private, so it is read by reflection; renaming that field breaks this
        // lookup only at run time.
        Field field = GridGroup.class.getDeclaredField("colorGridImg");
        field.setAccessible(true);
        return (Image) field.get(grid);
    }

    private void slide(int x, int y) throws Exception {
        board.reveiveGridClick(x, y);
        // One step lets the board act on the click before the test checks the result.
        GameHarness.step(game, 1);
    }

    @Test
    public void guideLayerKeepsItsPictureAndFollowsMovesMadeBeforeGuideIsOn() throws Exception {
        // A new game on the same board keeps each cell's guide picture.
        for (int num = 1; num <= 8; num++) {
            TextureRegion region = ((TextureRegionDrawable) guideLayer(cell(num)).getDrawable()).getRegion();
            assertEquals(board.guideGridRegion.getTexture(), region.getTexture());
            assertEquals(board.guideGridRegion.getRegionX(), region.getRegionX());
            assertEquals(board.guideGridRegion.getRegionY(), region.getRegionY());
        }

        // 8 drops into its place with guide off; once guide is on, leaving it shows the layer.
        slide(1, 1);
        board.setIsGuide(true);
        assertFalse(guideLayer(cell(8)).isVisible());
        // Tapping 8 again at row 2, column 1 slides it back up, out of place, and with guide now
        // on the layer appears.
        slide(2, 1);
        assertTrue(guideLayer(cell(8)).isVisible());
    }

    @Test
    public void shadowsLentToTheirCellComeBackWhereTheyWere() {
        GridGroup grid = cell(5);
        Image shadow = grid.getBottomShodow(0);
        Group shadows = shadow.getParent();
        float x = shadow.getX(), y = shadow.getY();
        // The shadow's first parent is kept so removeShadow can hand it back; the cell moves away
        // and back while it holds the shadow, and the shadow must come home at its old coordinates
        // within 0.01.
        grid.addShadow();
        grid.setPosition(grid.getX() + 10, grid.getY() - 10);
        grid.setPosition(grid.getX() - 10, grid.getY() + 10);
        grid.removeShadow(shadows);
        assertEquals(x, shadow.getX(), 0.01f);
        assertEquals(y, shadow.getY(), 0.01f);
    }
}

/*
 * Pages a group sideways, one world width per page. A touch listener is added only when the group
 * is modifiable. A press that moves past 40 units becomes a drag, and the group follows the finger
 * horizontally. On release, updatePage turns the last drag offset into whole pages, clamps the
 * page to 0..pageMax-1, and notifies the dialog named by name if the page changed. It then
 * animates the group to that page's offset from the viewport's left edge. switchToNextPage and
 * switchToPrevPage feed a full page width into the same path.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.caldetec.NPuzzleGame;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.dialogs.HrdGuideDialog;
import com.caldetec.dialogs.StatisticsDialog;
import com.caldetec.screen.BaseScreen;

public class AllSwitchGroup extends Group {

    private static final int IDLE = 0;
    private static final int CLICK = IDLE + 1;
    private static final int DRAG = CLICK + 1;
    private static final int MODI = DRAG + 1;

    // Rounds away from zero once the fractional part exceeds 0.3.
    public static int pageRound(float round) {
        int fu = (round < 0 ? -1 : 1);

        float abs_round = Math.abs(round);
        int zs = (int) abs_round;
        if (zs + 0.3f > abs_round) {
            return fu * zs;
        } else {
            return fu * (zs + 1);
        }
    }

    private int page = 0;
    private int pageMax;

    private BaseScreen screen;
    private String name;

    private int state;

    /**
     * Page width in world units, read once from the viewport at construction; later viewport
     * resizes do not change it.
     */
    private float cusInterVal_b;

    public AllSwitchGroup(BaseScreen screen, String name, boolean modifiable) {
        this.screen = screen;
        this.name = name;
        cusInterVal_b = NPuzzleGame.getShipeiExtendViewport().getWorldWidth();

        if (modifiable) addActorListener();
    }

    private void addActorListener() {
        addListener(new InputListener() {

            // screx/screy hold the touch point in parent coordinates (local point plus the group's
            // position). ox/oy hold where the press began, and oldpercent holds the offset at the
            // press.
            float screx, screy, ox, oy, oldpercent;

            public boolean touchDown(InputEvent event, float x, float y, int pointer,
                                     int button) {

                // Only the first pointer drives paging; other fingers are ignored.
                if (pointer > 0)
                    return false;

                // Cancelling marks the event handled and stops it from propagating further.
                event.cancel();

                if (state == IDLE) {
                    state = CLICK;
                    screx = x + getX();
                    screy = y + getY();
                    ox = screx;
                    oy = screy;
                    oldpercent = percent;
                    // A press without a sideways drag leaves the page as it is.
                    val = 0;
                    return true;
                } else if (state == MODI) {
                    state = DRAG;

                    screx = x + getX();
                    screy = y + getY();
                    ox = screx;
                    oy = screy;
                    oldpercent = percent;
                    val = 0;
                    return true;
                }

                // For any other state the default InputListener returns false, so this press gets
                // no drag or up events.
                return super.touchDown(event, x, y, pointer, button);
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {

                if (pointer > 0)
                    return;

                if (state == CLICK) {
                    screx = x + getX();
                    screy = y + getY();

                    // Compares squared distance with 40 squared to avoid a square root: moving 30
                    // right and 30 up gives 1800 > 1600 and starts a drag, while 25 and 25 gives
                    // 1250 and stays a click.
                    if ((screx - ox) * (screx - ox) + (screy - oy) * (screy - oy) > 40 * 40) {
                        state = DRAG;
                    }
                } else if (state == DRAG) {

                    screx = x + getX();

                    float interval = screx - ox;


                    // The offset is relative to the offset at the press, so a drag continues from
                    // where the group was, not from page zero.
                    percent = oldpercent + interval;

                    setX(NPuzzleGame.getShipeiExtendViewport().getLeft() + percent);

                    // val keeps the last nonzero horizontal offset, so updatePage knows the drag's
                    // direction and distance.
                    if (interval != 0) {
                        val = interval;
                    }
                }

                super.touchDragged(event, x, y, pointer);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer,
                                int button) {

                if (pointer > 0)
                    return;

                // Only a drag snaps to a page; a plain click returns to IDLE without moving the
                // group.
                if (state == DRAG) {
                    state = MODI;
                    updatePage();

                } else if (state == CLICK) {
                    state = IDLE;
                }

                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void changeGroupStyle(int page) {
        if (pageMax == 1) {
            return;
        }

        for (int i = 0; i < pageMax; i++) {
        }
    }


    public int getPage() {
        return page;
    }

    public boolean isDrag() {
        return state == DRAG;
    }

    /**
     * updatePage clamps against this value, so it must be set before any paging.
     */
    public void setPageMax(int pageMax) {
        this.pageMax = pageMax;
    }

    /**
     * On the last page val becomes 0, so updatePage only re-snaps. Otherwise -width gives
     * pageRound(-1) = -1, which advances one page.
     */
    public void switchToNextPage() {
        if (page < pageMax - 1) {
            val = -cusInterVal_b;
        } else {
            val = 0;
        }

        updatePage();

    }

    public void switchToPrevPage() {

        if (page > 0) {
            val = cusInterVal_b;
        } else {
            val = 0;
        }

        updatePage();
    }

    /**
     * Shared by the listener and the paging methods: val is the pending offset, and percent is the
     * group's current offset from the viewport's left edge.
     */
    private float val = 0, percent = 0;

    public void updatePage() {


        int oldpage = page;

        // A negative val is a leftward drag and raises the page, capped at the last page. A
        // positive val lowers it, floored at 0. Dragging left by 0.4 widths gives pageRound(-0.4)
        // = -1, so the page goes up by one; 0.25 widths gives 0, so the page stays.
        if (val < 0) {
            page = Math.min(pageMax - 1, page
                    - pageRound(val / cusInterVal_b));
        } else {
            page = Math.max(0, page
                    - pageRound(val / cusInterVal_b));
        }

        // Resets the touch state so the next press starts from IDLE.
        state = IDLE;

        if (page != oldpage) {
            changeGroupStyle(page);

            // Only the two named dialogs get setShowLabel on a page change; any other name just
            // moves.
            if (name.equals("StatisticsDialog")) {
                BaseDialog statisticsDialog = screen.getDialog("statisticsDialog");
                if (statisticsDialog != null) ((StatisticsDialog) statisticsDialog).setShowLabel();
            } else if (name.equals("HrdGuideDialog")) {
                BaseDialog hrdGuideDialog = screen.getDialog("hrdGuideDialog");
                if (hrdGuideDialog != null) ((HrdGuideDialog) hrdGuideDialog).setShowLabel();
            }
        }

        // With a width of 720, page 2 gives -1440. The clamps keep the target between the last
        // page's offset and 0.
        percent = page * -cusInterVal_b;

        if (percent < -cusInterVal_b * (pageMax - 1)) {
            percent = -cusInterVal_b * (pageMax - 1);
        }

        if (percent > 0) {
            percent = 0;
        }

        // Moves over 0.45 s with swing-out easing, which overshoots slightly before settling on
        // the page.
        addAction(Actions.sequence(
                Actions.moveTo(NPuzzleGame.getShipeiExtendViewport().getLeft() + percent, getY(), 0.45f, new Interpolation.SwingOut(0.96f))
        ));
    }
}

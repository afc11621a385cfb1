/*
 * Guide dialog with three side-by-side pages of guide entries: entry 0 on page 0, entries 1 and 2
 * on page 1, and entries 3 to 5 on page 2. layout stretches the background to the extend viewport,
 * pins the top bar to the top and the bottom bar to the bottom, and shifts the labels by the
 * viewport's extra height. It also builds an AllSwitchGroup three viewport widths wide to hold the
 * pages. The prev and next buttons move through the pages, while setShowLabel reads the current
 * page back, fades the page captions, updates the page number and hides whichever button has
 * nowhere to go. The base showAnimation is replaced: there is no scale, input is enabled at once,
 * and banner ads are hidden when the dialog opens and, on close, shown again or kept hidden
 * depending on the screen.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.screen.BaseScreen;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.someActor.AllSwitchGroup;
import com.caldetec.ui.someActor.GuideGroup;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;

public class HrdGuideDialog extends BaseDialog {

    /**
     * setShowLabel, fadeIn, leadLbl and the page assignment in layout all assume exactly three
     * pages.
     */
    final int pageMax = 3;
    /**
     * Matches the actors named guideGroup0 to guideGroup5.
     */
    final int guideMax = 6;
    BaseButton backBtn;
    AllSwitchGroup allSwitchGroup;
    GuideGroup[] guideGroup;
    Group pageGroup[];

    Group topUi;
    Group bottomUi;

    float allswitchGroupHeight;
    Label pageLbl;
    Actor nextBtn;
    Actor prevBtn;
    /**
     * The current page from 0 to 2, taken from allSwitchGroup in setShowLabel; the prev and next
     * handlers compare against its last value.
     */
    int nowIndex;

    Actor[] leadLbl;

    public HrdGuideDialog(Group group, BaseScreen screen, ManagerUIEditor managerUIEditor) {
        super(group, screen, managerUIEditor, "hrdGuideDialog");

    }

    @Override
    public void close() {
        // After the base removal, the banner is shown again only on the screen tagged
        // "hrdGameScreen5"; any other screen keeps it hidden.
        super.close();
        if (screen.getTAG().equals("hrdGameScreen5")) {
            PlatformManager.instance.showBannerAds();
        } else {
            PlatformManager.instance.closeBannerAds();
        }

        screen.fadeIn();

        screen.hideVideoNotReadyAnimation();
    }

    /**
     * The back button always fades in, but only the show buttons of the guides on the current page
     * do, using the same index split as layout.
     */
    public void fadeIn() {

        backBtn.clearActions();
        backBtn.fadeIn();
        if (nowIndex == 0) {
            guideGroup[0].getShowBtn().fadeIn(1.02f);
        } else if (nowIndex == 1) {
            for (int index = 1; index <= 2; index++) {
                guideGroup[index].getShowBtn().fadeIn(1.02f);
            }

        } else if (nowIndex == 2) {
            for (int index = 3; index <= 5; index++) {
                guideGroup[index].getShowBtn().fadeIn(1.02f);
            }

        }
    }

    @Override
    public void init() {
        super.init();
        // A zero duration makes the captions and buttons take their state at once when the dialog
        // opens; the no-argument overload uses 0.15 seconds instead.
        setShowLabel(0);
        screen.hideVideoNotReadyAnimation();


    }

    @Override
    public void initButtons() {
        super.initButtons();
        // The back button is moved into topUi so it follows the top-edge placement; this needs
        // layout to have set topUi, which the base constructor ensures by calling layout first.
        backBtn = new BaseButton((Group) findActor("backBtn"));
        backBtn.setCanSetGray(true);
        backBtn.addListener(new SoundButtonListener() {

            @Override
            public void setGray(boolean isGray) {
                backBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                close();
            }
        });
        topUi.addActor(backBtn);

        prevBtn = findActor("prevBtn", Touchable.enabled);
        prevBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                // Going back is allowed only past page 0, and going forward only below page
                // pageMax - 1, which is 2.
                if (nowIndex > 0) {
                    allSwitchGroup.switchToPrevPage();
                }
            }
        });
        // Re-adding to the dialog group moves the button out of its old parent and puts it last,
        // so it is drawn above the pages.
        addActor(prevBtn);

        nextBtn = findActor("nextBtn", Touchable.enabled);
        nextBtn.addListener(new SoundButtonListener() {
            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                if (nowIndex < pageMax - 1) {
                    allSwitchGroup.switchToNextPage();
                }
            }
        });
        addActor(nextBtn);

    }

    @Override
    public void initValue() {
        super.initValue();
        // Computed here because the base constructor calls layout right after initValue. With an
        // extra height of 100, this gives 1143.
        allswitchGroupHeight = 1043 + NPuzzleGame.getShipeiExtendViewport().getYmore();

        nowIndex = 0;
    }

    @Override
    public void layout() {
        super.layout();

        Actor bg = findActor("bg");
        // The background covers the whole world area of the extend viewport, starting from its
        // left and bottom edges.
        bg.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), NPuzzleGame.getShipeiExtendViewport().getWorldHeight());
        bg.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), NPuzzleGame.getShipeiExtendViewport().getBottom());


        topUi = (Group) findActor("topUi");
        topUi.setY(NPuzzleGame.getShipeiExtendViewport().getTop());
        Actor topBg = topUi.findActor("topBg");
        topBg.setWidth(NPuzzleGame.getShipeiExtendViewport().getWorldWidth());
        topBg.setX(NPuzzleGame.getShipeiExtendViewport().getLeft());


        bottomUi = (Group) findActor("bottomUi");
        bottomUi.setY(NPuzzleGame.getShipeiExtendViewport().getBottom());


        //下面那些都需要上移的
        pageLbl = bottomUi.findActor("pageLbl");
        // These bottom-bar labels rise by the extra height, so with an extra height of 80 each one
        // moves up 80 units.
        pageLbl.setY(pageLbl.getY() + NPuzzleGame.getShipeiExtendViewport().getYmore());

        Actor xiegang = bottomUi.findActor("xiegang");
        xiegang.setY(xiegang.getY() + NPuzzleGame.getShipeiExtendViewport().getYmore());

        Actor allPageLabel = bottomUi.findActor("allPageLbl");
        allPageLabel.setY(allPageLabel.getY() + NPuzzleGame.getShipeiExtendViewport().getYmore());

        allSwitchGroup = new AllSwitchGroup(screen, "HrdGuideDialog", true);
        allSwitchGroup.setPageMax(pageMax);
        // Three world widths hold the pages side by side. The extra height is added once more on
        // top of allswitchGroupHeight, so an extra height of 100 gives 1243.
        allSwitchGroup.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth() * 3, allswitchGroupHeight + NPuzzleGame.getShipeiExtendViewport().getYmore());
        allSwitchGroup.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), NPuzzleGame.getShipeiExtendViewport().getBottom());


        addActor(allSwitchGroup);

        pageGroup = new Group[pageMax];
        for (int pageIndex = 0; pageIndex < pageMax; pageIndex++) {
            pageGroup[pageIndex] = new Group();
            pageGroup[pageIndex].setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), allswitchGroupHeight);
            // Page i starts at worldWidth times i, so a width of 720 places the pages at 0, 720
            // and 1440.
            pageGroup[pageIndex].setPosition(NPuzzleGame.getShipeiExtendViewport().getWorldWidth() * pageIndex, 0);
            allSwitchGroup.addActor(pageGroup[pageIndex]);
        }

        guideGroup = new GuideGroup[guideMax];
        //在这里加入以及绑定已经定义的列表
        for (int guideIndex = 0; guideIndex < guideMax; guideIndex++) {
            guideGroup[guideIndex] = new GuideGroup(screen, (Group) findActor("guideGroup" + guideIndex), guideIndex);
            // Subtracting allSwitchGroup's y turns each guide's y from dialog coordinates into
            // page coordinates before the extra offsets are added. With y 600, a switch group at
            // -50 and an extra height of 100, the guide ends up at 750.
            guideGroup[guideIndex].setPosition(guideGroup[guideIndex].getX() + NPuzzleGame.getShipeiExtendViewport().getXmore(), guideGroup[guideIndex].getY() - allSwitchGroup.getY() + NPuzzleGame.getShipeiExtendViewport().getYmore());
            if (guideIndex == 0) {
                pageGroup[0].addActor(guideGroup[guideIndex]);
            } else if (guideIndex == 1 || guideIndex == 2) {
                pageGroup[1].addActor(guideGroup[guideIndex]);
            } else if (guideIndex == 3 || guideIndex == 4 || guideIndex == 5) {
                pageGroup[2].addActor(guideGroup[guideIndex]);
            }

            guideGroup[guideIndex].bindAllSwitchGroup(allSwitchGroup);
        }

        leadLbl = new Actor[3];
        for (int leadIndex = 0; leadIndex < 3; leadIndex++) {
            leadLbl[leadIndex] = findActor("leadLbl" + leadIndex);
            // The page captions rise by the same extra height as the other bottom labels.
            leadLbl[leadIndex].setY(leadLbl[leadIndex].getY() + NPuzzleGame.getShipeiExtendViewport().getYmore());
        }
    }

    public void setShowLabel() {
        setShowLabel(0.15f);
    }


    @Override
    public void showAnimation() {
        //马上判断不显示banner
        PlatformManager.instance.closeBannerAds();

        // Unlike the base version, the group stays at full scale and input is turned back on right
        // away.
        group.setTouchable(Touchable.childrenOnly);
        screen.setInputProcessor(true);
        fadeIn();
    }

    public void updateGuideGroup(int index) {
        // Only indices 0 to 5 exist; any other index throws.
        guideGroup[index].updateState();
    }

    public void setShowLabel(float time) {

        this.nowIndex = allSwitchGroup.getPage();
        for (int pageIndex = 0; pageIndex < 3; pageIndex++) {
            if (pageIndex == nowIndex) {

                // Clearing first stops a fade that is still running from an earlier page change
                // from fighting the new one.
                leadLbl[pageIndex].clearActions();
                leadLbl[pageIndex].addAction(Actions.alpha(1, time));
            } else {
                leadLbl[pageIndex].clearActions();
                leadLbl[pageIndex].addAction(Actions.alpha(0, time));
            }
        }

        // The page number is shown starting from 1.
        pageLbl.setText(nowIndex + 1);


        // Page 0 hides prev, page 2 hides next, and page 1 shows both.
        if (nowIndex == 0) {
            prevBtn.setVisible(false);
            nextBtn.setVisible(true);
        } else if (nowIndex == 2) {
            prevBtn.setVisible(true);
            nextBtn.setVisible(false);
        } else {
            prevBtn.setVisible(true);
            nextBtn.setVisible(true);
        }
    }
}

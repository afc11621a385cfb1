/*
 * Variant of HrdGameScreen whose round runs through an HrdDailyGroup, with moveLimitLbl showing
 * moves made against limitMoveStepNum.
 */
package com.caldetec.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.gameGroup.hrdGroup.HrdDailyGroup;

public class HrdDailyGameScreen extends HrdGameScreen{

    private Label moveLimitLbl;
    private HrdDailyGroup hrdDailyGroup;
    private int limitMoveStepNum;
    private Group moveLimitGroup;

    public HrdDailyGameScreen(NPuzzleGame game) {
        super(game);
        this.TAG = "hrdDailyGameScreen";
    }

    /**
     * Unlike BaseScreen.show(), it skips initButtons and update and starts a game before fading
     * in, then asks the platform for banner ads; init() still runs first, so start() can later
     * switch input on.
     */
    @Override
    public void show() {
        {
            setState(ScreenState.show);
            loadFromJson(TAG);
            if (scene != null) {
                stage.addActor(scene);
            }
            layout();
            initSomeActors();
            init();
            startNewGame(Configuration.gameData.hrdLine, gameNum, true);
            fadeIn();
            PlatformManager.instance.showBannerAds();
        }


    }

    @Override
    public void initSomeActors() {
        super.initSomeActors();

    }

    @Override
    public void layout() {
        super.layout();
    }

    @Override
    public void initButtons() {
    }

    @Override
    public void showResetAnimation(int type, int playAgainSign, boolean isReset) {
        // Resets the move label to zero before the group plays its reset animation.
        moveLimitLbl.setText("0/" + limitMoveStepNum);
        hrdDailyGroup.showResetAnimation(type,playAgainSign,isReset);
    }

    @Override
    public void startNewGame(int lineNum, int screenPicNum, boolean isUmrealNum) {
        // The round plays only when no dialog is open and hrdGroup is not resetting; otherwise it
        // starts paused.
        if (getDialogSize() == 0 && !hrdGroup.getIsReset()) {
            gameState = CommonEnum.GameState.gaming;
        } else {
            gameState = CommonEnum.GameState.pause;
        }
        hrdDailyGroup.startNewGame(3 ,"1.2.3.4.5.6.7.8.9.",0, false);
        moveLimitLbl.setText("0/" + limitMoveStepNum);
    }

    @Override
    public void winGame() {

    }
}

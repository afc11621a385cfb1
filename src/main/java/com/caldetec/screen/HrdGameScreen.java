/*
 * Runs one screen of a sliding-tile puzzle, either as a scripted tutorial or as a timed game, and
 * records the results. show() loads the scene layout named by TAG and binds its actors in layout()
 * and initButtons(). It then hands the board to HrdGroup, which plays puzzles, animations and
 * scripted moves, and to HrdHintSolver, which plans hint moves. The shared gameState field
 * controls the timer: render() adds frame time only while it is gaming, opening any dialog sets it
 * to pause, and removeDialog or setGameState brings it back only when no dialog is open. Win,
 * start and hint events go to PlatformManager, either at once or queued in flurryOutputStructArray
 * until outputFlurry() sends them. Progress is kept in Configuration.settingData and
 * Configuration.gameData.
 */
package com.caldetec.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.InterstitialState;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.constants.Constants;
import com.caldetec.data.hrd.HrdHintSolver;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.gameGroup.hrdGroup.HrdGroup;
import com.caldetec.struct.FlurryOutputStruct;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.ui.buttonActor.SwitchTypeButton;
import com.caldetec.ui.someActor.HrdMaskGroup;
import com.caldetec.ui.someActor.ImgLabelGroup;
import com.caldetec.ui.someActor.ParticleEffectActor;
import com.caldetec.ui.spineActor.SpineGroup;
import com.caldetec.utils.MathUtil;
import com.caldetec.utils.StringUtil;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.plist.PlistAtlas;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/**
 * Screen that owns the puzzle board, the top and bottom UI bars and the tutorial actors, and
 * passes timer, move-count and dialog state between them and the persisted settings.
 */
public class HrdGameScreen extends BaseScreen {

    /**
     * Bars, labels and buttons found by name in the scene loaded from TAG; they are assigned in
     * layout() and initButtons(), so they are null until show() has run those steps.
     */
    Group topUi;
    Group guideTitleGroup;
    Group gameTimeGroup;
    Group bottomUi;
    Group moveAllGroup;
    protected HrdGroup hrdGroup;
    BaseButton backBtn;
    BaseButton howBtn;
    Label gameTimeLbl;
    ImgLabelGroup moveNumGroup;
    BaseButton resetBtn;
    BaseButton gotBtn;
    SpineGroup handGroup;
    BaseButton solveBtn;
    BaseButton videoHintBtn;
    BaseButton freeHintBtn;
    BaseButton statisticsBtn;
    SwitchTypeButton soundBtn;
    Label[] guideLbl;
    Label hintLbl;

    /**
     * Controls the timer and input: render() only advances hrdGameTime in the gaming state, guide
     * marks the tutorial (onBack ignores back then), pause is set while a dialog or reset is
     * active, and success is set by winGame.
     */
    CommonEnum.GameState gameState;
    /**
     * Built in initSomeActors() and exposed through getCaiDaiParticleEffectActor(); this class
     * positions it but never adds it to the scene.
     */
    protected ParticleEffectActor caiDaiParticleEffectActor;
    /**
     * Set to 0 in show() and stored again by startNewGame and startNewGuideGame; winGame passes
     * getGameNum() + 1 to the win animation, so from gameNum 0 the animation gets 1.
     */
    int gameNum;
    /**
     * Elapsed play time in seconds, summed from render() deltas; it is set to 0 for new games,
     * resets and win animations, and loaded from the saved unfinished-game record when a game is
     * continued.
     */
    float hrdGameTime;

    /**
     * Full-viewport overlay that hint() fades to alpha 0.7 while leaving the board rectangle
     * clear.
     */
    HrdMaskGroup hrdMaskGroup;
    /**
     * Created again on every show() for the current hrdLine and bound to hrdGroup, which hint()
     * needs before it can read the board.
     */
    HrdHintSolver hrdHintSolver;

    /**
     * Analytics events held back until outputFlurry() runs: startNewGame fills it after a win, and
     * addFlurry lets other callers add to it.
     */
    Array<FlurryOutputStruct> flurryOutputStructArray = new Array<FlurryOutputStruct>();

    public HrdGameScreen(NPuzzleGame gs) {
        super(gs);
        // loadFromJson(TAG) in show() uses this key to find the scene layout, so it must match the
        // name of that layout data.
        TAG = "hrdGameScreen5";
    }

    /**
     * Returns the constant 0 in this class.
     */
    public int getRa() {
        return 0;
    }

    public int getHard() {
        return 0;
    }

    @Override
    public void initSomeActors() {
        super.initSomeActors();

        ParticleEffect caiDaiParticleEffect = new ParticleEffect();
        // ParticleEffect.load takes the effect file first and then the folder its images are read
        // from.
        caiDaiParticleEffect.load(Gdx.files.internal("particleData/caidai/caidai"), Gdx.files.internal("particleData/caidai"));
        caiDaiParticleEffectActor = new ParticleEffectActor(caiDaiParticleEffect);
        caiDaiParticleEffectActor.setPosition(360, NPuzzleGame.getShipeiExtendViewport().getTop());

    }

    @Override
    public void layout() {
        Actor bg = findActor("bg");
        bg.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), NPuzzleGame.getShipeiExtendViewport().getWorldHeight());
        bg.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), NPuzzleGame.getShipeiExtendViewport().getBottom());

        topUi = (Group) findActor("topUi");
        // topUi's origin sits on the viewport's top edge, so positions of its children in the
        // layout are measured from that edge.
        topUi.setY(NPuzzleGame.getShipeiExtendViewport().getTop());

        Actor topBg = topUi.findActor("topBg");
        topBg.setWidth(NPuzzleGame.getShipeiExtendViewport().getWorldWidth());
        topBg.setX(NPuzzleGame.getShipeiExtendViewport().getLeft());

        guideTitleGroup = (Group) topUi.findActor("guideTitleGroup");
        gameTimeGroup = (Group) topUi.findActor("gameTimeGroup");
        moveAllGroup = (Group) topUi.findActor("moveAllGroup");

        bottomUi = (Group) findActor("bottomUi");
        bottomUi.setY(NPuzzleGame.getShipeiExtendViewport().getBottom());

        // AssetManager.get throws if an asset was not loaded earlier, so every texture and plist
        // listed here must already be loaded when the screen is shown.
        TextureRegion kuang = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuang.png", Texture.class));
        TextureRegion winBan = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/winBan.png", Texture.class));
        TextureRegion winBanLogo = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/winBanLogo.png", Texture.class));
        TextureRegion kuangBan = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangBan.png", Texture.class));
        TextureRegion kuangBanReset = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangBanReset.png", Texture.class));
        TextureRegion kuangMask = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangMask.png", Texture.class));
        TextureRegion gridImg = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/gridImg.png", Texture.class));
        TextureRegion guideGridImg = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/guideGridImg.png", Texture.class));
        TextureRegion bottomShadow0 = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/bottomShadow0.png", Texture.class));
        TextureRegion bottomShadow1 = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/bottomShadow1.png", Texture.class));

        PlistAtlas colorGridAtlas = Assets.instance.assetManager.get("ui/hrdGameScreen5/colorGrid/colorGridPlist.plist");
        PlistAtlas imgFontAtlas = Assets.instance.assetManager.get("ui/hrdGameScreen5/imgFont/hrdGameScreenImgLabelPlist.plist");

        // The board gets this screen as its first argument along with every texture and atlas it
        // draws; it is centered on (360, 720) in world units.
        addSceneActor(hrdGroup = new HrdGroup(this, kuang, winBan, winBanLogo, kuangBan, kuangBanReset, kuangMask, gridImg, guideGridImg, bottomShadow0, bottomShadow1, imgFontAtlas, colorGridAtlas));
        hrdGroup.setPosition(360, 720, Align.center);

        gameTimeLbl = (Label) gameTimeGroup.findActor("gameTimeLbl");
        // Giving the digits a fixed width keeps the timer text from shifting as digits change;
        // this changes the BitmapFont itself, so every label sharing that font is affected.
        gameTimeLbl.getStyle().font.setFixedWidthGlyphs("0123456789");
        gameTimeLbl.setText("00:00");

        Group moveNumParent = (Group) topUi.findActor("moveNumGroup");
        // Wraps the moveNumGroup placeholder from the layout; the wrapper is added to
        // moveAllGroup, so it shows, hides and fades with that group during the tutorial switch.
        moveNumGroup = new ImgLabelGroup(moveNumParent, 114);
        moveNumGroup.setText("0");
        moveAllGroup.addActor(moveNumGroup);

        hintLbl = (Label) findActor("hintLbl");
        // Shown only by hint(), which sets its text and alpha itself.
        hintLbl.setVisible(false);

        initButtons();

        // The three tutorial captions are shown one at a time: index 0 with the got button, 1
        // while the scripted moves play, and 2 with the solve button.
        guideLbl = new Label[3];
        guideLbl[0] = (Label) findActor("guideLbl0");
        guideLbl[1] = (Label) findActor("guideLbl1");
        guideLbl[2] = (Label) findActor("guideLbl2");

        // The mask is added after the board so it draws above it; hint() also calls toFront and
        // sets its alpha before each use.
        hrdMaskGroup = new HrdMaskGroup();
        hrdMaskGroup.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), NPuzzleGame.getShipeiExtendViewport().getWorldHeight());
        hrdMaskGroup.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), NPuzzleGame.getShipeiExtendViewport().getBottom());
        addSceneActor(hrdMaskGroup);
    }

    @Override
    public void initButtons() {
        super.initButtons();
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
                // Back leaves this screen for the scene registered as startScreen5.
                end("startScreen5");
            }
        });
        topUi.addActor(backBtn);

        howBtn = new BaseButton((Group) findActor("howBtn"));
        howBtn.setCanSetGray(true);
        howBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                howBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                showDialog("hrdGuideDialog");
            }
        });
        topUi.addActor(howBtn);
        // Starts hidden; its listener opens hrdGuideDialog when it is tapped.
        howBtn.setVisible(false);

        resetBtn = new BaseButton((Group) findActor("resetBtn"));
        resetBtn.setCanSetGray(true);
        resetBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                resetBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // A reset is always logged; in the tutorial level it is also logged as a tutorial
                // failure and the banner is shown, because show() closed the banner for that
                // level.
                PlatformManager.instance.outPut("Button", "Main_Button", "Refresh");
                if (Configuration.gameData.isGuideLevel) {
                    PlatformManager.instance.outPut("Guide", "Guide_Pass", "Fail");
                    PlatformManager.instance.showBannerAds();
                }
                // Skipped while a reset animation is running, so repeated taps cannot stack
                // resets; the pause stops the timer until the animation finishes.
                if (!hrdGroup.getIsReset()) {
                    gameState = CommonEnum.GameState.pause;
                    int line = Configuration.gameData.hrdLine;
                    int num = gameNum;
                    showResetAnimation(line, num, false);
                }
            }
        });
        topUi.addActor(resetBtn);

        gotBtn = new BaseButton1((Group) findActor("gotBtn"));
        gotBtn.setCanSetGray(true);
        gotBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                gotBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Disabled at once so a second tap cannot start the scripted move sequence twice.
                gotBtn.setTouchable(Touchable.disabled);
                PlatformManager.instance.outPut("Guide", "Guide_Step", "Step2");
                setGuideMove();
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(gotBtn);
        gotBtn.setVisible(false);

        solveBtn = new BaseButton1((Group) findActor("solveBtn"));
        solveBtn.setCanSetGray(true);
        solveBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                solveBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Disabled at once for the same reason; saving hasShowGuide means the next show()
                // goes straight to startNewGame instead of the tutorial.
                solveBtn.setTouchable(Touchable.disabled);
                PlatformManager.instance.outPut("Guide", "Guide_Step", "Step3");
                Configuration.settingData.hasShowGuide = true;
                showGuideToGameAnimation();
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(solveBtn);
        solveBtn.setVisible(false);

        videoHintBtn = new BaseButton1((Group) findActor("videoHintBtn"));
        videoHintBtn.setCanSetGray(true);
        videoHintBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                videoHintBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Works only when no hint or reset is running. When a video is ready, the hint
                // itself runs later from rewardVideoSuccess with RewardVideoState.hintVideo, not
                // here.
                if (!hrdGroup.getIsHint()) {
                    if (!hrdGroup.getIsReset()) {
                        if (PlatformManager.instance.isRewaedVideoReady()) {
                            PlatformManager.instance.outPut("Button", "Main_Button", "Help");
                            PlatformManager.instance.outPut("ADS", "Ads_Video", "Hint_" + Configuration.gameData.hrdLine + "Jie_Play");
                            PlatformManager.instance.showRewardedVideoAds(RewardVideoState.hintVideo);
                        } else {
                            showVideoNotReadyAnimation();
                        }
                    }
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(videoHintBtn);

        freeHintBtn = new BaseButton1((Group) findActor("freeHintBtn"));
        freeHintBtn.setCanSetGray(true);
        freeHintBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                freeHintBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                PlatformManager.instance.outPut("Button", "Main_Button", "Help");
                // The persisted flag means the free button stays replaced by the video button on
                // later visits, as initButtons checks below.
                Configuration.settingData.hasUseFreeHint = true;
                if (!hrdGroup.getIsHint()) {
                    if (!hrdGroup.getIsReset()) {
                        freeHintBtn.setVisible(false);
                        videoHintBtn.setVisible(true);
                        // Swaps the two hint buttons before starting the hint, so the free hint
                        // can be used once.
                        hint();
                    }
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(freeHintBtn);

        // Exactly one of the two hint buttons starts visible, chosen by the saved flag; fadeIn()
        // later hides both while the tutorial runs.
        if(!Configuration.settingData.hasUseFreeHint) {
            freeHintBtn.setVisible(true);
            videoHintBtn.setVisible(false);
        } else {
            freeHintBtn.setVisible(false);
            videoHintBtn.setVisible(true);
        }

        statisticsBtn = new BaseButton1((Group) findActor("statisticsBtn"));
        statisticsBtn.setCanSetGray(true);
        statisticsBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                statisticsBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                showDialog("statisticsDialog");
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(statisticsBtn);

        soundBtn = new SwitchTypeButton((Group) findActor("soundBtn"));
        // Type 0 is the sound-on look and type 1 the sound-off look. The version without actions
        // is used here so the initial state shows without animating, while taps use the animated
        // setType.
        if (Configuration.settingData.sound) {
            soundBtn.setTypeWithoutActions(0);
        } else {
            soundBtn.setTypeWithoutActions(1);
        }
        soundBtn.setCanSetGray(true);
        soundBtn.addListener(new SoundButtonListener() {
            @Override
            public void setGray(boolean isGray) {
                soundBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Flips the saved setting, then matches the icon to the new value with the same
                // 0/1 mapping.
                Configuration.settingData.sound = !Configuration.settingData.sound;
                if (Configuration.settingData.sound) {
                    soundBtn.setType(0);
                } else {
                    soundBtn.setType(1);
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
            }
        });
        bottomUi.addActor(soundBtn);
    }

    @Override
    public void show() {
        setState(ScreenState.show);
        loadFromJson(TAG);
        if (scene != null) {
            stage.addActor(scene);
        }
        layout();
        initSomeActors();

        init();
        gameNum = 0;
        // The solver keeps the hrdLine read at this point; hint() uses it on the bound board.
        hrdHintSolver = new HrdHintSolver(Configuration.gameData.hrdLine);
        hrdHintSolver.bindHrdGroup(hrdGroup);


        // Clears per-visit flags; winGame sets isHrdWin again later, and startNewGame reads it to
        // decide whether start events are queued.
        Configuration.gameData.guideChangeToGame = false;
        Configuration.gameData.isHrdWinDialogHomeBtn = false;
        Configuration.gameData.isHrdWin = false;

        if (Configuration.settingData.hasShowGuide) {
            // Game number 0 with isContinueGame true sends startNewGame down its restore branch,
            // which continues a saved puzzle when one exists and isContinueHrd is set.
            startNewGame(Configuration.gameData.hrdLine, gameNum, true);
        } else {
            startGuide();
        }

        fadeIn();

        // startGuide has already set isGuideLevel to true on the tutorial path, so the banner is
        // closed there and shown for normal games.
        if(!Configuration.gameData.isGuideLevel) {
            PlatformManager.instance.showBannerAds();
        } else {
            PlatformManager.instance.closeBannerAds();
        }
    }

    @Override
    public void fadeIn() {
        if (Configuration.settingData.hasShowGuide) {
            gameState = CommonEnum.GameState.pause;

            guideTitleGroup.setVisible(false);
            backBtn.fadeIn();
            resetBtn.fadeIn();

            // startNewGame has already read isContinueHrd earlier in show(), so clearing it here
            // stops later games on this screen from restoring the saved puzzle again.
            if (Configuration.gameData.isContinueHrd) {
                Configuration.gameData.isContinueHrd = false;
            }

            float time = hrdGroup.fadeIn();
            statisticsBtn.fadeIn1(1);
            soundBtn.fadeIn1(1);

            stage.addAction(sequence(
                            delay(time),
                            run(new Runnable() {
                                @Override
                                public void run() {
                                    setGameState(CommonEnum.GameState.gaming);
                                }
                            })
                    )
            );

        } else {
            gameTimeGroup.setVisible(false);
            moveAllGroup.setVisible(false);
            backBtn.setVisible(false);
            resetBtn.setVisible(false);
            statisticsBtn.setVisible(false);
            soundBtn.setVisible(false);
            videoHintBtn.setVisible(false);
            freeHintBtn.setVisible(false);

            // Moves the bottom bar and the tutorial captions, buttons and hand above actors added
            // later, such as the board and the mask.
            bottomUi.toFront();
            bottomUi.toFront();
            gotBtn.toFront();
            solveBtn.toFront();
            guideLbl[0].toFront();
            guideLbl[1].toFront();
            guideLbl[2].toFront();
            handGroup.toFront();
        }
    }

    public void startGuide() {
        Configuration.gameData.isGuideLevel = true;
        gameState = CommonEnum.GameState.guide;

        SkeletonData skeletonData = Assets.instance.assetManager.get("spineData/guide/guide.json");
        handGroup = new SpineGroup(skeletonData);
        addSceneActor(handGroup);
        handGroup.setVisible(false);
        handGroup.setTouchable(Touchable.disabled);

        hrdGroup.startNewGame(3, "1.2.3.4.5.6.7.8.9", 0, true);
        hrdGroup.setUserCanTouchable(Touchable.disabled);
        hrdGroup.showTargetAnimation();
    }

    /**
     * Reads the move count kept by the board; winGame and saveData use it.
     */
    public int getHrdMoveStepNum() {
        return hrdGroup.getMoveStepNum();
    }

    /**
     * First tutorial step. fadeIn returns how long the button takes to appear, and the hand waits
     * that time plus 0.2 s before fading in, so it appears after the button.
     */
    public void setGuideGotBtn() {
        gotBtn.clearActions();
        gotBtn.setVisible(true);
        float time = gotBtn.fadeIn(0.8f, 1, 0);


        guideLbl[0].clearActions();
        // Uses the same RGB as the other two captions with alpha 0, so the alpha(1, 0.3f) action
        // fades the caption in from invisible.
        guideLbl[0].setColor(0.3529412f, 0.16470589f, 0.05882353f, 0);
        guideLbl[0].setVisible(true);
        guideLbl[0].addAction(alpha(1, 0.3f));

        handGroup.clearActions();
        handGroup.setVisible(true);
        handGroup.getColor().a = 0;
        handGroup.addAction(sequence(
                delay(time + 0.2f),
                alpha(1, 0.3f)
        ));
        handGroup.setAnimation("hit", true);
        // The button's coordinates are local to bottomUi, so bottomUi's y is added to place the
        // hand, which is a scene actor, on the button's center.
        handGroup.setPosition(gotBtn.getX() + gotBtn.getWidth() / 2, gotBtn.getY() + gotBtn.getHeight() / 2 + bottomUi.getY());
    }

    /**
     * Second tutorial step: fades out step-one actors, shows caption 1 and plays a fixed move
     * script. clearActions comes before each fade so a fade-in still running from the previous
     * step does not compete with it.
     */
    public void setGuideMove() {
        gotBtn.clearActions();
        gotBtn.addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        handGroup.clearActions();
        handGroup.addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        guideLbl[0].clearActions();
        guideLbl[0].addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        guideLbl[1].clearActions();
        guideLbl[1].setColor(0.3529412f, 0.16470589f, 0.05882353f, 0);
        guideLbl[1].setVisible(true);
        guideLbl[1].addAction(alpha(1, 0.3f));

        // scripted moves played back on the guide board
        Array<HrdMove> hrdMoves = new Array<HrdMove>();
        hrdMoves.addAll(
                new HrdMove(HrdMove.HrdMoveType.moveRight, 1, 2, 2),
                new HrdMove(HrdMove.HrdMoveType.moveRight, 0, 2, 1),
                new HrdMove(HrdMove.HrdMoveType.moveDown, 1, 0, 2),
                new HrdMove(HrdMove.HrdMoveType.moveLeft, 1, 1, 0),
                new HrdMove(HrdMove.HrdMoveType.moveDown, 0, 1, 1),
                new HrdMove(HrdMove.HrdMoveType.moveLeft, 2, 0, 1)
        );

        // Plays moves from index 0 up to the array size, which is all six, and then runs
        // setGuideSolveBtn as the callback.
        hrdGroup.printHrdMove(hrdMoves, 0, hrdMoves.size, new Runnable() {
            @Override
            public void run() {
                setGuideSolveBtn();
            }
        });
    }

    /**
     * Third tutorial step. It follows the same pattern as setGuideGotBtn: the hand waits for the
     * button's fade-in time plus 0.2 s and is placed on the button's center in scene coordinates.
     */
    public void setGuideSolveBtn() {
        solveBtn.clearActions();
        solveBtn.setVisible(true);
        float time = solveBtn.fadeIn(0.8f, 1, 0.05f);

        guideLbl[1].clearActions();
        guideLbl[1].addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        guideLbl[2].clearActions();
        guideLbl[2].setColor(0.3529412f, 0.16470589f, 0.05882353f, 0);
        guideLbl[2].setVisible(true);
        guideLbl[2].addAction(alpha(1, 0.3f));

        handGroup.clearActions();
        handGroup.setVisible(true);
        handGroup.getColor().a = 0;
        handGroup.addAction(sequence(
                delay(time + 0.2f),
                alpha(1, 0.3f)
        ));
        handGroup.setAnimation("hit", true);
        handGroup.setPosition(solveBtn.getX() + solveBtn.getWidth() / 2, solveBtn.getY() + solveBtn.getHeight() / 2 + bottomUi.getY());
    }

    /**
     * Moves from the tutorial into play. Tutorial actors fade out over 0.3 s; after the same 0.3 s
     * the board's action resets the game counters through startNewGuideGame, while the top bar
     * groups fade in.
     */
    public void showGuideToGameAnimation() {
        guideLbl[2].clearActions();
        guideLbl[2].addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        solveBtn.clearActions();
        solveBtn.addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        handGroup.clearActions();
        handGroup.addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        hrdGroup.addAction(sequence(
                delay(0.3f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        startNewGuideGame(3, gameNum, "1.3.9.5.2.6.4.7.8");
                    }
                })
        ));

        guideTitleGroup.clearActions();
        guideTitleGroup.addAction(sequence(
                alpha(0, 0.3f),
                visible(false)
        ));

        backBtn.showAppearAction();
        resetBtn.showAppearAction();

        moveAllGroup.clearActions();
        moveAllGroup.setColor(1, 1, 1, 0);
        moveAllGroup.setVisible(true);
        moveAllGroup.addAction(sequence(
                alpha(1, 0.3f)
        ));

        gameTimeGroup.clearActions();
        gameTimeGroup.setColor(1, 1, 1, 0);
        gameTimeGroup.setVisible(true);
        gameTimeGroup.addAction(sequence(
                alpha(1, 0.3f)
        ));

        // After 0.3 s the remaining buttons appear; 0.25 s later, 0.55 s in total, the state
        // becomes gaming and the board accepts touches, so the timer starts only when the player
        // can move.
        stage.addAction(sequence(
                delay(0.3f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        statisticsBtn.showAppearAction();
                        freeHintBtn.showAppearAction();
                        soundBtn.showAppearAction();
                    }
                }),
                delay(0.25f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        gameState = CommonEnum.GameState.gaming;
                        hrdGroup.setUserCanTouchable(Touchable.enabled);
                        hrdGroup.setTouchable(Touchable.enabled);
                    }
                })
        ));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (gameState == CommonEnum.GameState.gaming) {
            hrdGameTime += delta;
            gameTimeLbl.setText("" + StringUtil.getHrdTime(hrdGameTime));
        }
    }

    public void setTextField() {

    }

    /**
     * Resets the counters for the game that follows the tutorial. The saved unfinished record for
     * the line is cleared with the current tutorial flag, and recentHrdLine is set to 0, so no
     * continue is offered.
     */
    public void startNewGuideGame(int line, int num, String target) {
        gameNum = num;

        Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, line, 0, 0, "");
        Configuration.settingData.recentHrdLine = 0;

        hrdGroup.resetMoveStepNum();

        hrdGameTime = 0;
        gameTimeLbl.setText(StringUtil.getHrdTime(0));
        moveNumGroup.setText("" + hrdGroup.getMoveStepNum());

    }

    /**
     * Picks one of three paths. Game 0 with a saved puzzle and isContinueHrd restores the puzzle,
     * move count, time and tutorial flag. Game 0 in any other case logs start events at once and
     * starts fresh. A game not started by show() starts fresh, and right after a win it queues the
     * start events for outputFlurry instead of sending them.
     */
    public void startNewGame(int line, int num, boolean isContinueGame) {
        // Starts paused if a dialog is open or a reset animation is running, so the timer waits
        // for removeDialog or the animation instead of counting under them.
        if (getDialogSize() != 0 || hrdGroup.getIsReset()) {
            gameState = CommonEnum.GameState.pause;
        } else {
            gameState = CommonEnum.GameState.gaming;
        }

        gameNum = num;
        if (isContinueGame && num == 0) {
            // Every clearing path in this file writes an empty puzzle string, so a non-empty value
            // means saveData stored an unfinished board for this line.
            if (!Configuration.settingData.getHrdNotCompletePuzzle(line).equals("")) {
                if (Configuration.gameData.isContinueHrd) {

                    Configuration.gameData.isGuideLevel = Configuration.settingData.getHrdNotCompleteIsGuideLevel(line);

                    hrdGroup.startNewGame(line, Configuration.settingData.getHrdNotCompletePuzzle(line), Configuration.settingData.getHrdNotCompleteMoveStepNum(line), false);
                    hrdGameTime = Configuration.settingData.getHrdNotCompleteTime(line);
                } else {
                    int hard = line - 3;

                    int lineGameNum = Configuration.settingData.getHrdGameNum(line);
                    // isFirstPlayHrdGameNum keeps the highest game count already logged as
                    // firstPlay. For example, with a stored 2 and a current count of 3, both
                    // events are sent and 3 is stored; a second start with count 3 sends only the
                    // start event.
                    if (lineGameNum < Constants.NEW_PLAYER_NUM) {
                        PlatformManager.instance.outPut("New_Player", line + "Jie_Start", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1));
                        if (lineGameNum > Configuration.settingData.isFirstPlayHrdGameNum[hard]) {
                            Configuration.settingData.isFirstPlayHrdGameNum[hard] = lineGameNum;
                            PlatformManager.instance.outPut("New_Player", line + "Jie_firstPlay", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1));
                        }
                    }
                    PlatformManager.instance.outPut("Game", "Mode", line + "Jie_Start");
                    // The per-line first-entry event is sent once, and the flag is saved so it
                    // never repeats.
                    if (!Configuration.settingData.isFirstInHrd[hard]) {
                        Configuration.settingData.isFirstInHrd[hard] = true;
                        PlatformManager.instance.outPut("Game", "Mode", line + "Jie_firstPlay");
                    }

                    // Records that the player has just left the tutorial level before that flag is
                    // cleared.
                    if (Configuration.gameData.isGuideLevel) {
                        Configuration.gameData.guideChangeToGame = true;
                    }
                    Configuration.gameData.isGuideLevel = false;
                    // Clears the saved unfinished game and the recent line, so a fresh board
                    // cannot be mistaken for one to continue.
                    Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, line, 0, 0, "");
                    Configuration.settingData.recentHrdLine = 0;
                    hrdGroup.startNewGame(line, false);
                    hrdGameTime = 0;
                }
            } else {
                int hard = line - 3;

                int lineGameNum = Configuration.settingData.getHrdGameNum(line);
                if (lineGameNum < Constants.NEW_PLAYER_NUM) {
                    PlatformManager.instance.outPut("New_Player", line + "Jie_Start", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1));
                    if (lineGameNum > Configuration.settingData.isFirstPlayHrdGameNum[hard]) {
                        Configuration.settingData.isFirstPlayHrdGameNum[hard] = lineGameNum;
                        PlatformManager.instance.outPut("New_Player", line + "Jie_firstPlay", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1));
                    }
                }

                PlatformManager.instance.outPut("Game", "Mode", line + "Jie_Start");
                if (!Configuration.settingData.isFirstInHrd[hard]) {
                    Configuration.settingData.isFirstInHrd[hard] = true;
                    PlatformManager.instance.outPut("Game", "Mode", line + "Jie_firstPlay");
                }

                if (Configuration.gameData.isGuideLevel) {
                    Configuration.gameData.guideChangeToGame = true;
                }
                Configuration.gameData.isGuideLevel = false;
                Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, line, 0, 0, "");
                Configuration.settingData.recentHrdLine = 0;

                hrdGroup.startNewGame(line, false);
                hrdGameTime = 0;
            }
        } else {
            // After a win the events are queued, and here the firstPlay counter is only compared,
            // not updated; outputFlurry increments it when it sends the queued firstPlay event.
            if (Configuration.gameData.isHrdWin) {
                flurryOutputStructArray.add(new FlurryOutputStruct("Game", "Mode", line + "Jie_Start"));
                int lineGameNum = Configuration.settingData.getHrdGameNum(line);
                if (lineGameNum < Constants.NEW_PLAYER_NUM) {
                    flurryOutputStructArray.add(new FlurryOutputStruct("New_Player", line + "Jie_Start", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1)));
                    if (lineGameNum > Configuration.settingData.isFirstPlayHrdGameNum[line - 3]) {
                        flurryOutputStructArray.add(new FlurryOutputStruct("New_Player", line + "Jie_firstPlay", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1)));
                    }
                }
            } else {
                PlatformManager.instance.outPut("Game", "Mode", line + "Jie_Start");
                if (Configuration.settingData.getHrdGameNum(line) < 20) {
                    PlatformManager.instance.outPut("New_Player", line + "Jie_Start", "Num " + (Configuration.settingData.getHrdGameNum(line) + 1));
                }
            }

            if (Configuration.gameData.isGuideLevel) {
                Configuration.gameData.guideChangeToGame = true;
            }
            Configuration.gameData.isGuideLevel = false;
            Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, line, 0, 0, "");
            Configuration.settingData.recentHrdLine = 0;

            hrdGroup.startNewGame(line, false);
            hrdGameTime = 0;
        }

        // When the game starts paused the labels are left alone; the reset path has already set
        // them to zero itself.
        if (gameState == CommonEnum.GameState.gaming) {
            gameTimeLbl.setText(StringUtil.getHrdTime(hrdGameTime));
            moveNumGroup.setText("" + hrdGroup.getMoveStepNum());
        }
    }

    /**
     * Shows the move count that the caller passes in.
     */
    public void updateMoveNum(int num) {
        moveNumGroup.setText("" + num);
    }

    @Override
    public boolean onBack() {
        if (gameState != CommonEnum.GameState.guide && !hrdGroup.getIsHint()) {
            if (dialogs.size() > 0) {
                BaseDialog dialog = dialogs.peek();
                if (dialog != null) {
                    if (!dialog.getTAG().equals("hrdWinDialog")) {
                        dialog.close();
                        return false;
                    } else {
                        dialog.close();
                        // The rate dialog opens only when winGame has asked for it and it has not
                        // been shown before.
                        if (Configuration.settingData.shouldShowRate) {
                            if (!Configuration.settingData.hasShowRate) {
                                showDialog("rateDialog");
                            }
                        }
                        showWinNextGridGroupAnimation();
                    }
                }
            } else {
                end("startScreen5");
            }
        }
        return true;
    }

    /**
     * Queues an event to be sent on the next outputFlurry() call.
     */
    public void addFlurry(String type, String category, String name) {
        flurryOutputStructArray.add(new FlurryOutputStruct(type, category, name));
    }

    public void outputFlurry() {
        if (flurryOutputStructArray != null) {
            for (FlurryOutputStruct flurryOutputStruct : flurryOutputStructArray) {
                flurryOutputStruct.output();

                String key = flurryOutputStruct.getKey();
                if (flurryOutputStruct.getEventId().equals("New_Player")) {
                    if (key.contains("Jie_firstPlay")) {
                        int line = Integer.parseInt(key.replace("Jie_firstPlay", ""));
                        Configuration.settingData.isFirstPlayHrdGameNum[line - 3]++;
                    }
                }
            }
            flurryOutputStructArray.clear();
        }
    }

    /**
     * Records a win and chooses what follows it. isHrdWin makes the next startNewGame queue its
     * events. The time is cut to whole seconds, for example 83.7 s becomes 83. The average and
     * best times are read before setHrdDataStruct runs below, so the win dialog and the new-record
     * check use the values from before this game.
     */
    public void winGame() {
        Configuration.gameData.isHrdWin = true;
        int time = (int) hrdGameTime;
        Configuration.settingData.getHrdGameNum(Configuration.gameData.hrdLine);
        GameData.winDialogHrdAverageTime = Configuration.settingData.getHrdAverageTime(Configuration.gameData.hrdLine);
        GameData.winDialogHrdBestTime = Configuration.settingData.getHrdBestTime(Configuration.gameData.hrdLine);

        Configuration.gameData.winGameTime = time;
        Configuration.gameData.winGameMoveStepNum = getHrdMoveStepNum();

        // Setting recentHrdLine to 0 after a win means this line is not offered for continuing.
        Configuration.settingData.recentHrdLine = 0;


        // Stops the timer; render() only counts in the gaming state.
        gameState = CommonEnum.GameState.success;

        if (!Configuration.gameData.isGuideLevel) {
            // Outside the tutorial, the win is saved to the per-line statistics and the
            // unfinished-game record is cleared before any event is logged.
            Configuration.settingData.setHrdLoggingDataStruct(Configuration.gameData.hrdLine, (int) hrdGameTime);

            Configuration.settingData.setHrdDataStruct(Configuration.gameData.hrdLine, (int) hrdGameTime, hrdGroup.getMoveStepNum());

            Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, Configuration.gameData.hrdLine, 0, 0, "");

            int lineGameNum = Configuration.settingData.getHrdGameNum(Configuration.gameData.hrdLine);
            if (lineGameNum <= Constants.NEW_PLAYER_NUM) {
                PlatformManager.instance.outPut("New_Player", Configuration.gameData.hrdLine + "Jie_Win", "Num" + lineGameNum);
            }


            PlatformManager.instance.outPut("Game", "Mode", Configuration.gameData.hrdLine + "Jie_Win");
            // A record is logged only when this is not the first game on the line and the time
            // beats the previous best.
            if (Configuration.settingData.getHrdGameNum(Configuration.gameData.hrdLine) > 1 && time < GameData.winDialogHrdBestTime) {
                PlatformManager.instance.outPut("Game", "Mode", Configuration.gameData.hrdLine + "Jie_newRecord");
            }
            // Lines up to 5 report under lowJie_Pass and longer lines under highJie_Pass, both
            // tagged with nowUseHardIndex.
            if (Configuration.gameData.hrdLine <= 5) {
                PlatformManager.instance.outPut("Game", "lowJie_Pass", Configuration.gameData.hrdLine + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Win");
            } else {
                PlatformManager.instance.outPut("Game", "highJie_Pass", Configuration.gameData.hrdLine + "Jie_N" + Configuration.gameData.nowUseHardIndex + "_Win");
            }

            // The time and move count are put into buckets using per-line start, gap and max
            // constants at index line - 3; a result of -1 is logged as "more", otherwise as the
            // bucket value.
            int index = Configuration.gameData.hrdLine - 3;
            int timeC = MathUtil.getBonudValue(time, Constants.flurryTimeStart[index], Constants.flurryTimeGap[index], Constants.flurryTimeMaxI[index]);
            if (timeC == -1) {
                PlatformManager.instance.outPut(Configuration.gameData.hrdLine + "Jie_Time&Move", "N" + Configuration.gameData.nowUseHardIndex + "_Time", "more");
            } else {
                PlatformManager.instance.outPut(Configuration.gameData.hrdLine + "Jie_Time&Move", "N" + Configuration.gameData.nowUseHardIndex + "_Time", timeC + "s");
            }

            int moveNumC = MathUtil.getBonudValue(getHrdMoveStepNum(), Constants.flurryMoveStart[index], Constants.flurryMoveGap[index], Constants.flurryMoveMaxI[index]);
            if (moveNumC == -1) {
                PlatformManager.instance.outPut(Configuration.gameData.hrdLine + "Jie_Time&Move", "N" + Configuration.gameData.nowUseHardIndex + "_Move", "more");
            } else {
                PlatformManager.instance.outPut(Configuration.gameData.hrdLine + "Jie_Time&Move", "N" + Configuration.gameData.nowUseHardIndex + "_Move", moveNumC + "");
            }
        } else {
            // The tutorial level logs its win, time and moves under the Guide category only and
            // does not touch the saved statistics.
            PlatformManager.instance.outPut("Guide", "Game_Pass", "Win");

            int index = Configuration.gameData.hrdLine - 3;
            int timeC = MathUtil.getBonudValue(time, Constants.flurryTimeStart[index], Constants.flurryTimeGap[index], Constants.flurryTimeMaxI[index]);
            if (timeC == -1) {
                PlatformManager.instance.outPut("Guide", "Time", "more");
            } else {
                PlatformManager.instance.outPut("Guide", "Time", timeC + "s");
            }

            int moveNumC = MathUtil.getBonudValue(getHrdMoveStepNum(), Constants.flurryMoveStart[index], Constants.flurryMoveGap[index], Constants.flurryMoveMaxI[index]);
            if (moveNumC == -1) {
                PlatformManager.instance.outPut("Guide", "Move", "more");
            } else {
                PlatformManager.instance.outPut("Guide", "Move", moveNumC + "");
            }
        }

        // The rate prompt is requested once enough games are played and it has not been shown;
        // setting it also blocks the interstitial below.
        if(!Configuration.settingData.hasShowRate) {
            if(Configuration.settingData.allHrdGameNum >= Constants.SHOW_RATE_PASS_LEVEL_NUM) {
                Configuration.settingData.shouldShowRate = true;
            }
        }

        Configuration.gameData.showInstertitialAd = false;
        // An interstitial is used only if one is ready, no rate prompt is pending, and enough time
        // has passed since instertitialJudgeTime; the novice interval applies while
        // isNoviceProtect is set.
        boolean canShowInstertitial = PlatformManager.instance.isInterstitialReady() && !Configuration.settingData.shouldShowRate;
        if(canShowInstertitial) {
            if(Configuration.settingData.isNoviceProtect) {
                canShowInstertitial = (System.currentTimeMillis() - GameData.instertitialJudgeTime) >= Constants.NOVICEINTERSTITIAL_TIME;
            } else {
                canShowInstertitial = (System.currentTimeMillis() - GameData.instertitialJudgeTime) >= Constants.INTERSTITIAL_TIME;
            }
        }
        // The chosen runnable goes to the win animation. The ad branch ends novice protection and
        // restarts the interval from now; otherwise the win dialog opens.
        Runnable runnable = canShowInstertitial? new Runnable() {
            @Override
            public void run() {
                Configuration.settingData.isNoviceProtect = false;
                GameData.instertitialJudgeTime = System.currentTimeMillis();
                Configuration.gameData.showInstertitialAd = true;
                PlatformManager.instance.showInterstitialAd(InterstitialState.winGameInterstitial);
            }
        } :new Runnable() {
            @Override
            public void run() {
                showDialog("hrdWinDialog");
            }
        };
        setInputProcessor(false);
        showWinPrevGridGroupAnimation(Configuration.gameData.hrdLine, getGameNum() + 1, false, runnable, canShowInstertitial);
    }

    @Override
    public BaseDialog showDialog(String tag, Class<? extends BaseDialog> baseDialogClass) {
        gameState = CommonEnum.GameState.pause;
        return super.showDialog(tag, baseDialogClass);
    }

    @Override
    public BaseDialog showDialog(String tag) {
        gameState = CommonEnum.GameState.pause;
        return super.showDialog(tag);
    }

    /**
     * Saves an unfinished board, with its time, move count and puzzle string, only when the puzzle
     * is not solved, the win dialog's home button was not used and the tutorial is already done.
     * recentHrdLine then names this line so it can be continued.
     */
    public void saveData() {
        if (hrdGroup.isNotCompletePuzzle()) {
            if (!Configuration.gameData.isHrdWinDialogHomeBtn) {
                if (Configuration.settingData.hasShowGuide) {
                    Configuration.settingData.setHrdNotCompleteStruct(Configuration.gameData.isGuideLevel, Configuration.gameData.hrdLine, (int) hrdGameTime, getHrdMoveStepNum(), hrdGroup.getOneLinePuzzle());

                    Configuration.settingData.recentHrdLine = Configuration.gameData.hrdLine;
                }
            }
        }
    }

    public int getGameNum() {
        return gameNum;
    }

    /**
     * A switch to gaming is refused while any dialog is open, so delayed calls such as the one in
     * fadeIn() cannot start the timer under a dialog; every other state is applied right away.
     */
    public void setGameState(CommonEnum.GameState gameState) {
        if (gameState == CommonEnum.GameState.gaming) {
            if (getDialogSize() == 0) {
                this.gameState = gameState;
            }
        } else {
            this.gameState = gameState;
        }
    }

    @Override
    public void removeDialog() {
        super.removeDialog();
        if (getDialogSize() == 0 && !hrdGroup.getIsReset()) {
            gameState = CommonEnum.GameState.gaming;
        }
    }

    public ParticleEffectActor getCaiDaiParticleEffectActor() {
        return caiDaiParticleEffectActor;
    }


    /**
     * Clears both counters before the board animates to the next grid.
     */
    public void showWinNextGridGroupAnimation() {
        gameTimeLbl.setText("00:00");
        moveNumGroup.setText("0");

        hrdGroup.showNextGridGroupAnimation();
    }


    /**
     * Zeroes the timer before the board's win animation; the runnable and ad flag from winGame are
     * passed on unchanged.
     */
    public void showWinPrevGridGroupAnimation(int line, int num, boolean isContinueGameScreen, Runnable runnable, boolean canShowInstertitial) {
        hrdGameTime = 0;

        hrdGroup.showPrevGridGroupAnimation(line, num, isContinueGameScreen, runnable, canShowInstertitial);
    }

    /**
     * Zeroes the timer and both labels, then lets the board animate the reset; isStart is passed
     * through.
     */
    public void showResetAnimation(int line, int num, boolean isStart) {
        hrdGameTime = 0;
        gameTimeLbl.setText("00:00");
        moveNumGroup.setText("0");

        hrdGroup.showResetAnimation(line, num, isStart);
    }

    @Override
    public void dispose() {
        // Resets the shared static interstitial state to none so a pending ad state does not carry
        // over after this screen.
        super.dispose();
        PlatformManager.interstitialState = InterstitialState.none;
    }

    /**
     * The solver picks the row index to restore from the current puzzle. The mask fades to 0.7
     * over 0.4 s around the board, the start caption fades in, and 0.3 s later the solver plays
     * its moves from 0 to getSolveNum(). When the moves finish, the caption changes, the board
     * shows the restored row, and caption and mask fade out after 1 s. Indexes 0 to 7 have
     * captions; any other value keeps the label's previous text.
     */
    public void hint() {
        final int hintLine = this.hrdHintSolver.hint(hrdGroup.getPuzzle());

        hrdMaskGroup.clearActions();
        hrdMaskGroup.setAlpha(0);
        hrdMaskGroup.setVisible(true);
        // The clear rectangle is passed as left, top, right, bottom, taken from the board's
        // current bounds, so the board must already be in place when a hint starts.
        hrdMaskGroup.setEmptyArea(hrdGroup.getX(), hrdGroup.getTop(), hrdGroup.getRight(), hrdGroup.getY());
        hrdMaskGroup.toFront();
        hrdMaskGroup.addAction(sequence(
                alpha(0.7f, 0.4f),
                run(new Runnable() {
                    @Override
                    public void run() {

                        hintLbl.toFront();
                        hintLbl.clearActions();
                        hintLbl.getColor().a = 0;
                        if (hintLine == 0) {
                            hintLbl.setText("Restoring the first line...");
                        } else if (hintLine == 1) {
                            hintLbl.setText("Restoring the second line...");
                        } else if (hintLine == 2) {
                            hintLbl.setText("Restoring the third line...");
                        } else if (hintLine == 3) {
                            hintLbl.setText("Restoring the fourth line...");
                        } else if (hintLine == 4) {
                            hintLbl.setText("Restoring the fifth line...");
                        } else if (hintLine == 5) {
                            hintLbl.setText("Restoring the sixth line...");
                        } else if (hintLine == 6) {
                            hintLbl.setText("Restoring the seventh line...");
                        } else if (hintLine == 7) {
                            hintLbl.setText("Restoring the eighth line...");
                        }
                        hintLbl.setVisible(true);
                        hintLbl.addAction(alpha(1, 0.3f));
                    }
                }),
                delay(0.3f),
                run(new Runnable() {
                    @Override
                    public void run() {
                        hrdHintSolver.printHrdMove(0, hrdHintSolver.getSolveNum(), new Runnable() {
                            @Override
                            public void run() {
                                if (hintLine == 0) {
                                    hintLbl.setText("The first line resotred");
                                } else if (hintLine == 1) {
                                    hintLbl.setText("The second line resotred");
                                } else if (hintLine == 2) {
                                    hintLbl.setText("The third line resotred");
                                } else if (hintLine == 3) {
                                    hintLbl.setText("The fourth line resotred");
                                } else if (hintLine == 4) {
                                    hintLbl.setText("The fifth line resotred");
                                } else if (hintLine == 5) {
                                    hintLbl.setText("The sixth line resotred");
                                } else if (hintLine == 6) {
                                    hintLbl.setText("The seventh line resotred");
                                } else if (hintLine == 7) {
                                    hintLbl.setText("The eighth line resotred");
                                }
                                hrdGroup.setHintGridAppear(hintLine);

                                hintLbl.clearActions();
                                hintLbl.addAction(sequence(delay(1), alpha(0, 0.4f), visible(false)));

                                hrdMaskGroup.clearActions();
                                hrdMaskGroup.addAction(sequence(delay(1), alpha(0, 0.4f), visible(false)));
                            }
                        });
                    }
                })
        ));
    }

    @Override
    public void rewardVideoSuccess(RewardVideoState state) {
        super.rewardVideoSuccess(state);
        if (state == RewardVideoState.hintVideo) {
            hint();
        }
    }
}

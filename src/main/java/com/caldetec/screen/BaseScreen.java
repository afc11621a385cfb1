/*
 * Base libGDX screen for the puzzle game: it builds its scene from a UI-editor JSON layout, keeps
 * a stack of open dialogs and drives a small lifecycle through ScreenState. The constructor sets
 * structure, and show() loads the layout and sets show. render() moves to start once inTime has
 * passed, which switches input on. end() begins a fade-out, after which render() calls out() to
 * set the next screen and dispose this one. Dialogs are built from their own JSON layouts, pushed
 * on the stack, placed inside the scene's dialogs group, refreshed by update() and closed from the
 * top by the back key.
 */
package com.caldetec.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.SkeletonData;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum;
import com.caldetec.constants.Constants;
import com.caldetec.dialogs.BaseDialog;
import com.caldetec.dialogs.HrdGuideDialog;
import com.caldetec.dialogs.HrdGuideGameDialog;
import com.caldetec.dialogs.HrdSelectDialog;
import com.caldetec.dialogs.HrdWinDialog;
import com.caldetec.dialogs.RateDialog;
import com.caldetec.dialogs.StatisticsDialog;
import com.caldetec.dialogs.TestDialog;
import com.caldetec.gameGroup.DebugGroup;
import com.caldetec.stage.ShipeiStage;
import com.caldetec.ui.spineActor.SpineGroup;
import com.qs.ui.ManagerUIEditor;

import java.util.Stack;

public class BaseScreen implements Screen {


    /**
     * Seconds summed over every frame rendered by any screen: it is static and each render() adds
     * its delta through updateScreenTime.
     */
    static public float screenTime=0;


    /**
     * Lifecycle stages; setState resets stateTime to zero on every change, so the timed checks in
     * render() measure from the latest transition.
     */
    public enum ScreenState {
        structure,
        show,
        start,
        end,
        out
    }

    /**
     * TOP, BOTTOM and CENTER are the indices 0 to 2 into both GROUP_NAME and groups.
     */
    protected String[] GROUP_NAME = {"top", "bottom", "center"};
    protected int TOP = 0;
    protected int BOTTOM = 1;
    protected int CENTER = 2;
    protected Group scene;

    protected Actor layer;
    protected Group dialogsGroup;
    protected Group[] groups = new Group[3];
    protected ScreenState state;
    InputMultiplexer inputMultiplexer;

    /**
     * Open dialogs, newest on top; onBack closes the top one while getDialog searches from the
     * bottom.
     */
    protected Stack<BaseDialog> dialogs = new Stack<BaseDialog>();


    protected String TAG = "";

    protected NPuzzleGame game;
    protected ShipeiStage stage;
    protected float stateTime;
    /**
     * Fade lengths in seconds: render() leaves show 0.02 s after inTime and leaves end 0.02 s
     * after outTime, so with 0.3 both steps wait until stateTime passes 0.32.
     */
    protected float outTime = 0.3f, inTime = 0.3f;
    protected DebugGroup debugGroup;

    /**
     * Starts in structure state and publishes itself as PlatformManager.baseScreen; the stage is
     * built on the game's shared viewport and sprite batch.
     */
    public BaseScreen(NPuzzleGame game) {
        setState(ScreenState.structure);
        this.game = game;
        PlatformManager.baseScreen = this;

        stage = new ShipeiStage(NPuzzleGame.getShipeiExtendViewport(), NPuzzleGame.getBatch());
    }

    private void initDebug() {
        debugGroup = new DebugGroup(this);
        scene.addActor(debugGroup);
    }

    ManagerUIEditor managerUIEditor;

    /**
     * Loads the layout at ui/Json/Screen/<str>.json synchronously through Assets and builds the
     * scene from it; the layout must contain an actor named dialogs, which is moved to the last z
     * index so dialogs draw above every other scene child.
     */
    public void loadFromJson(String str) {
        String tempStr = "ui/Json/Screen/" + str + ".json";
        Assets.instance.loadScreenAssets(tempStr, true);
        managerUIEditor = Assets.instance.assetManager.get(tempStr, ManagerUIEditor.class);
        scene = managerUIEditor.createGroup();
        scene.setTransform(false);
        // childrenOnly lets touches reach the children while the container itself is never a hit
        // target; the same holds for the dialogs group below.
        scene.setTouchable(Touchable.childrenOnly);
        dialogsGroup = (Group) findActor("dialogs");
        dialogsGroup.setZIndex(scene.getChildren().size);
        dialogsGroup.setTouchable(Touchable.childrenOnly);

    }

    private void updateScreenTime(float delta){
        int i = (int) screenTime/60;
        int k = (int)(screenTime+ delta)/60;
        screenTime += delta;
    }

    /**
     * Name of the next screen, set by end() and read by out().
     */
    protected String pendingScreenName;

    /**
     * Builds a deep copy: copyActor gives an empty group with the same name, origin, scale,
     * position and size, then each child is copied, nested groups by recursion. A group holding a
     * Label and a subgroup with an Image yields a new group with a new Label and a new subgroup
     * holding a new Image.
     */
    public Group copyGroup(Group group) {
        Group tempGroup = (Group) copyActor(group);
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Group) {
                tempGroup.addActor(copyGroup((Group) actor));
            } else {
                Actor copy = copyActor(actor);
                // An actor that copyActor cannot copy is left out.
                if (copy != null) {
                    tempGroup.addActor(copy);
                }
            }
        }
        return tempGroup;
    }

    /**
     * Returns false and adds nothing when no scene has been loaded yet.
     */
    public boolean addSceneActor(Actor actor) {
        if (scene != null) {
            scene.addActor(actor);
            return true;
        }
        return false;
    }

    public Stage getStage() {
        return stage;
    }

    public BaseScreen.ScreenState getState() {
        return state;
    }

    public int getDialogSize() {
        return dialogs.size();
    }

    /**
     * Searches the scene tree by actor name; null before loadFromJson has built a scene or when no
     * actor matches.
     */
    public Actor findActor(String tag) {
        if (scene != null) {
            return scene.findActor(tag);
        }
        return null;
    }

    /**
     * Sets the touchable mode on the found actor before returning it, so the name must match an
     * actor once a scene exists.
     */
    public Actor findActor(String tag, Touchable touchable) {
        if (scene != null) {
            Actor actor = scene.findActor(tag);
            actor.setTouchable(touchable);
            return actor;
        }
        return null;
    }

    /**
     * Makes a fresh Label, Image or childless Group carrying over name, origin, scale, position
     * and size, plus font scale for a Label; rotation, color, visibility and listeners are not set
     * by these calls, and any other actor type gives null.
     */
    public Actor copyActor(Actor actor) {
        if (actor instanceof Label) {
            Label label = (Label) actor;
            Label tempLabel = new Label(label.getText(), label.getStyle());
            if (label.getName() != null) {
                tempLabel.setName(label.getName());
            }
            tempLabel.setOrigin(label.getOriginX(), label.getOriginY());
            tempLabel.setFontScale(label.getFontScaleX(), label.getFontScaleY());
            tempLabel.setScale(label.getScaleX(), label.getScaleY());
            tempLabel.setPosition(label.getX(), label.getY());
            tempLabel.setSize(label.getWidth(), label.getHeight());
            return tempLabel;
        } else if (actor instanceof Image) {
            Image image = (Image) actor;
            Image tempImage = new Image(image.getDrawable());
            if (image.getName() != null) {
                tempImage.setName(image.getName());
            }
            tempImage.setOrigin(image.getOriginX(), image.getOriginY());
            tempImage.setScale(image.getScaleX(), image.getScaleY());
            tempImage.setPosition(image.getX(), image.getY());
            tempImage.setSize(image.getWidth(), image.getHeight());
            return tempImage;

        } else if (actor instanceof Group) {
            Group group = (Group) actor;
            Group tempGroup = new Group();
            if (group.getName() != null) {
                tempGroup.setName(group.getName());
            }
            tempGroup.setOrigin(group.getOriginX(), group.getOriginY());
            tempGroup.setScale(group.getScaleX(), group.getScaleY());
            tempGroup.setPosition(group.getX(), group.getY());
            tempGroup.setSize(group.getWidth(), group.getHeight());
            return tempGroup;
        } else {
            return null;
        }
    }

    public void rewardVideoSkip() {

    }

    /**
     * Applies the reward for a finished rewarded video. Both unlock states record a guide fail
     * event when getHrdNotCompleteIsGuideLevel(3) is true, unlock the line, set hrdLine to 7 or 8
     * in common mode and end toward hrdGameScreen5, which out() maps to HrdGameScreen. Each
     * guideVideoN state unlocks guide method N, sets guideIndex to N, opens hrdGuideGameDialog and
     * refreshes an open hrdGuideDialog with N. Any other state changes nothing.
     */
    public void rewardVideoSuccess(RewardVideoState state) {
        if (state == RewardVideoState.unlockHrd7) {
            if (Configuration.settingData.getHrdNotCompleteIsGuideLevel(3)) {
                PlatformManager.instance.outPut("Guide", "Game_Pass", "Fail");
            }
            Configuration.settingData.unlockHrd7 = true;
            Configuration.gameData.isContinueHrd = false;
            Configuration.gameData.hrdLine = 7;
            Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;
            end("hrdGameScreen5");
        } else if (state == RewardVideoState.unlockHrd8) {
            if (Configuration.settingData.getHrdNotCompleteIsGuideLevel(3)) {
                PlatformManager.instance.outPut("Guide", "Game_Pass", "Fail");
            }
            Configuration.settingData.unlockHrd8 = true;
            Configuration.gameData.isContinueHrd = false;
            Configuration.gameData.hrdLine = 8;
            Configuration.gameData.gameMode = CommonEnum.GameMode.commonGame;
            end("hrdGameScreen5");
        } else if (state == RewardVideoState.guideVideo1) {
            Configuration.settingData.unlockGuideMethod1 = true;
            Configuration.gameData.guideIndex = 1;

            showDialog("hrdGuideGameDialog");
            BaseDialog hrdGuideDialog = getDialog("hrdGuideDialog");
            if (hrdGuideDialog != null){
                ((HrdGuideDialog) hrdGuideDialog).updateGuideGroup(1);
            }

        } else if (state == RewardVideoState.guideVideo2) {
            Configuration.settingData.unlockGuideMethod2 = true;
            Configuration.gameData.guideIndex = 2;

            showDialog("hrdGuideGameDialog");
            BaseDialog hrdGuideDialog = getDialog("hrdGuideDialog");
            if (hrdGuideDialog != null){
                ((HrdGuideDialog) hrdGuideDialog).updateGuideGroup(2);
            }


        } else if (state == RewardVideoState.guideVideo3) {
            Configuration.settingData.unlockGuideMethod3 = true;
            Configuration.gameData.guideIndex = 3;

            showDialog("hrdGuideGameDialog");
            BaseDialog hrdGuideDialog = getDialog("hrdGuideDialog");
            if (hrdGuideDialog != null){
                ((HrdGuideDialog) hrdGuideDialog).updateGuideGroup(3);
            }

        } else if (state == RewardVideoState.guideVideo4) {
            Configuration.settingData.unlockGuideMethod4 = true;
            Configuration.gameData.guideIndex = 4;
            showDialog("hrdGuideGameDialog");
            BaseDialog hrdGuideDialog = getDialog("hrdGuideDialog");
            if (hrdGuideDialog != null){
                ((HrdGuideDialog) hrdGuideDialog).updateGuideGroup(4);
            }

        } else if (state == RewardVideoState.guideVideo5) {
            Configuration.settingData.unlockGuideMethod5 = true;
            Configuration.gameData.guideIndex = 5;
            showDialog("hrdGuideGameDialog");

            BaseDialog hrdGuideDialog = getDialog("hrdGuideDialog");
            if (hrdGuideDialog != null){
                ((HrdGuideDialog) hrdGuideDialog).updateGuideGroup(5);
            }
        }
    }

    /**
     * Pops the newest dialog; does nothing when none is open.
     */
    public void removeDialog() {
        if (!dialogs.empty()) {
            dialogs.pop();
        }
    }

    /**
     * Runs near the end of show(); the multiplexer it builds is only installed as the input
     * processor later, by start().
     */
    public void init() {
        initInputMultiplexer();
    }

    /**
     * Wraps the stage in a multiplexer that reacts to the back key and lets only the first touch
     * through.
     */
    public void initInputMultiplexer() {
        inputMultiplexer = new InputMultiplexer() {
            @Override
            public boolean keyDown(int keycode) {
                // The back key still reaches the stage after onBack() runs, so a processor may
                // handle it as well.
                if (keycode == Constants.BACK_KEY_CODE) {
                    onBack();
                }
                return super.keyDown(keycode);
            }

            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                // Pointer 0 is the first finger; events from any other finger are reported
                // unhandled and never reach the stage, and the drag and up handlers below apply
                // the same rule.
                if (pointer > 0) {
                    return false;
                }
                return super.touchDown(screenX, screenY, pointer, button);
            }

            @Override
            public boolean touchDragged(int screenX, int screenY, int pointer) {
                if (pointer > 0) {
                    return false;
                }
                return super.touchDragged(screenX, screenY, pointer);
            }

            @Override
            public boolean touchUp(int screenX, int screenY, int pointer, int button) {
                if (pointer > 0) {
                    return false;
                }
                return super.touchUp(screenX, screenY, pointer, button);
            }

        };
        inputMultiplexer.addProcessor(stage);

    }

    /**
     * Draws one line in stage world coordinates with a ShapeRenderer created and disposed within
     * the call, in the renderer's default color.
     */
    public void drawLine(float x1, float y1, float x2, float y2) {
        ShapeRenderer shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.line(x1, y1, x2, y2);
        shapeRenderer.end();
        shapeRenderer.dispose();

    }

    public void drawLine(float x1, float y1, float x2, float y2, Color color) {
        ShapeRenderer shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(stage.getCamera().combined);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        shapeRenderer.setColor(color);
        shapeRenderer.line(x1, y1, x2, y2);
        shapeRenderer.end();
        shapeRenderer.dispose();

    }

    @Override
    public void show() {
        setState(ScreenState.show);
        loadFromJson(TAG);
        if (scene != null) {
            stage.addActor(scene);
        }
        fadeIn();
        layout();
        initButtons();
        initSomeActors();
        init();
        update();

    }

    public void initSomeActors() {
        // The paizi animation is added straight to the stage, outside the scene, and stays hidden
        // until showVideoNotReadyAnimation plays it.
        paiziSpineGroup = new SpineGroup((SkeletonData) Assets.instance.assetManager.get("spineData/paizi/paizi.json"), new AnimationState.AnimationStateListener() {
            @Override
            public void start(AnimationState.TrackEntry entry) {

            }

            @Override
            public void interrupt(AnimationState.TrackEntry entry) {

            }

            @Override
            public void end(AnimationState.TrackEntry entry) {

            }

            @Override
            public void dispose(AnimationState.TrackEntry entry) {

            }

            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Each completed track moves the sign on: 1 leads to 2, 2 leads to 3, and nothing
                // follows 3.
                if (paiziSpineGroup.getAnimationName().equals("1")) {
                    paiziSpineGroup.setAnimation("2", false);
                } else if (paiziSpineGroup.getAnimationName().equals("2")) {
                    paiziSpineGroup.setAnimation("3", false);
                }
            }

            @Override
            public void event(AnimationState.TrackEntry entry, Event event) {

            }
        });
        stage.addActor(paiziSpineGroup);
        paiziSpineGroup.setVisible(false);
        // x is 360 world units and y is the viewport's top edge.
        paiziSpineGroup.setPosition(360, NPuzzleGame.getShipeiExtendViewport().getTop());
    }

    public void initButtons() {

    }

    public void layout() {

    }


    protected SpineGroup paiziSpineGroup;

    /**
     * Refreshes every open dialog, from the bottom of the stack to the top.
     */
    public void update() {

        for (BaseDialog dialog : dialogs) {
            dialog.update();
        }
    }

    /**
     * Stack iteration runs from the bottom, so with two open dialogs of the same tag the older one
     * is returned; null when none matches.
     */
    public BaseDialog getDialog(String tag) {
        if (dialogs != null) {
            for (BaseDialog dialog : dialogs) {
                if (dialog.getTAG().equals(tag)) {
                    return dialog;
                }
            }
        }
        return null;
    }

    public String getTAG() {
        return TAG;
    }

    public void interstitialAdClosed() {

    }


    /**
     * Restarts the sequence from animation 1 on each call.
     */
    public void showVideoNotReadyAnimation() {
        paiziSpineGroup.setVisible(true);
        paiziSpineGroup.setAnimation("1", false);
    }

    public void hideVideoNotReadyAnimation() {
        paiziSpineGroup.setVisible(false);
    }

    /**
     * Queues the runnable as a stage action, so it runs inside a later stage.act once time seconds
     * of act deltas have passed; it does nothing once dispose() has nulled the stage.
     */
    public void runDelay(Runnable runnable, float time) {
        if (stage == null) {
            return;
        }
        stage.addAction(Actions.sequence(Actions.delay(time), Actions.run(runnable)));
    }

    // Lays out every letter as "X<separator>X", six characters per row, to check a bitmap font's glyphs
    public void judgeFntFile(String fontPath, char separator) {
        Assets.instance.assetManager.load(fontPath, BitmapFont.class);
        Assets.instance.assetManager.finishLoading();
        BitmapFont font = (BitmapFont) Assets.instance.assetManager.get(fontPath);
        Label.LabelStyle style = new Label.LabelStyle(font, font.getColor());
        StringBuilder builder = new StringBuilder();
        // Builds 26 triples, 78 characters in all, such as AxA when the separator is x.
        for (int i = 0; i < 26; i++) {
            char letter = (char) (i + 'A');
            builder.append(letter);
            builder.append(separator);
            builder.append(letter);
        }
        // Rows 0 to 12 take two triples each, so row 1 is substring(6, 12) covering C and D, and
        // row 12 ends exactly at 78; rows stack 98 units apart from y 0.
        for (int row = 0; row <= 12; row++) {
            Label label = new Label(builder.substring(Math.min(row * 2 * 3, 78), Math.min((row + 1) * 2 * 3, 78)), style);
            stage.addActor(label);
            label.setPosition(0, row * 98);
        }
    }


    /**
     * Saves the current frame buffer as screenShot/<fileName>.png in local storage; the pixels are
     * read flipped so the image comes out upright.
     */
    public void screenShot(String fileName) {
        byte[] buffer = ScreenUtils.getFrameBufferPixels(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        // Each RGBA pixel is four bytes, so i - 1 lands on every alpha byte (3, 7, 11 and on),
        // making the saved image fully opaque.
        for (int i = 4; i <= buffer.length; i += 4) {
            buffer[i - 1] = (byte) 255;
        }

        Pixmap pixmap = new Pixmap(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(),
                Pixmap.Format.RGBA8888);
        BufferUtils.copy(buffer, 0, pixmap.getPixels(), buffer.length);

        PixmapIO.writePNG(Gdx.files.local("screenShot/" + fileName + ".png"), pixmap);
        pixmap.dispose();
    }

    /**
     * Passing false clears the global processor, so no input is handled at all.
     */
    public void setInputProcessor(boolean input) {
        if (input) {
            Gdx.input.setInputProcessor(inputMultiplexer);
        } else {
            Gdx.input.setInputProcessor(null);
        }
    }

    @Override
    public void render(float delta) {
        if (stage != null) {
            stage.act(delta);
        }
        if (stage != null) {
            stage.draw();
        }
        for (BaseDialog dialog : dialogs) {
            dialog.act(delta);
        }
        // While screenPaused is set, stateTime stands still, which holds back both timed
        // transitions below.
        if (!screenPaused) {
            stateTime += delta;
        }

        // Leaving end needs the asset queue fully loaded, updated for at most 10 ms per frame, as
        // well as the fade time; out() then replaces and disposes this screen.
        if (state == ScreenState.end && Assets.instance.assetManager.update(10) && stateTime > (outTime + 0.02f)) {
            setState(ScreenState.out);
            out();
        }
        // start() changes the state away from show, so this fires only once.
        if (state == ScreenState.show && stateTime > (inTime + 0.02f)) {
            start();
        }
        updateScreenTime(delta);
    }

    /**
     * Every state change restarts the timer that render() compares with inTime and outTime.
     */
    public void setState(ScreenState state) {
        this.state = state;
        stateTime = 0;

    }

    protected boolean screenPaused;

    @Override
    public void pause() {

    }

    /**
     * Returns false after closing the newest dialog and true when no dialog is open.
     */
    public boolean onBack() {
        if (dialogs.size() > 0) {
            BaseDialog dialog = dialogs.peek();
            if (dialog != null) {
                dialog.close();
                return false;
            }
        }

        return true;
    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        // Nulled so the null checks in render() and runDelay skip the stage after disposal.
        if (stage != null) {
            stage.dispose();
            stage = null;
        }
    }

    public void fadeOut() {

    }

    public void fadeIn() {

    }


    /**
     * Ignored when already started; otherwise resets stateTime and installs inputMultiplexer as
     * the input processor.
     */
    public void start() {
        if (state == ScreenState.start) {
            return;
        }
        setState(ScreenState.start);
        setInputProcessor(true);
    }

    /**
     * Starts leaving toward screenName; a second call while ending or a null name is ignored.
     * Clearing the multiplexer removes the stage from it, so no input reaches the screen during
     * the fade, and it expects init() to have created the multiplexer.
     */
    public void end(String screenName) {
        if (state == ScreenState.end) {
            return;
        }
        if (screenName == null) {
            return;
        }
        pendingScreenName = screenName;
        setState(ScreenState.end);
        inputMultiplexer.clear();
        fadeOut();
    }

    public void out() {
        // A name outside these four sets no new screen, yet this screen is still disposed below.
        if (pendingScreenName.equals("hrdGameScreen5")) {
            game.setScreen(new HrdGameScreen(game));
        } else if (pendingScreenName.equals("loadScreen")) {
            game.setScreen(new LoadScreen(game));
        } else if (pendingScreenName.equals("startScreen5")) {
            game.setScreen(new StartScreen(game));
        } else if (pendingScreenName.equals("hrdDailyGameScreen")) {
            game.setScreen(new HrdDailyGameScreen(game));
        }
        dispose();
    }

    @Override
    public void resize(int width, int height) {
        if (NPuzzleGame.getShipeiExtendViewport() != null) {
            NPuzzleGame.getShipeiExtendViewport().update(width, height);
        }
    }

    /**
     * Loads ui/Json/Dialog/<tag>.json synchronously, builds its group and picks the dialog class
     * by tag. A known tag pushes the dialog, shows it inside the scene's dialogs container
     * (this.dialogsGroup, not the local group of the same name) and refreshes it. An unknown tag
     * is logged and yields null, as does any exception, which is printed.
     */
    public BaseDialog showDialog(String tag) {
        try {
            String str = "ui/Json/Dialog/" + tag + ".json";
            Assets.instance.loadDialogAssets(str, true);
            ManagerUIEditor mngUI = Assets.instance.assetManager.get(str, ManagerUIEditor.class);
            Group dialogsGroup = mngUI.createGroup();
            BaseDialog dialog = null;
            if (tag.equals("hrdSelectDialog")) {
                dialog = new HrdSelectDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("hrdWinDialog")) {
                dialog = new HrdWinDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("rateDialog")) {
                dialog = new RateDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("statisticsDialog")) {
                dialog = new StatisticsDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("testDialog")) {
                dialog = new TestDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("hrdGuideDialog")) {
                dialog = new HrdGuideDialog(dialogsGroup, this, mngUI);
            } else if (tag.equals("hrdGuideGameDialog")) {
                dialog = new HrdGuideGameDialog(dialogsGroup, this, mngUI);
            }
            if (dialog != null) {
                dialogs.push(dialog);
                dialog.show(this.dialogsGroup);
                dialog.update();
            } else {
                PlatformManager.instance.showLog("dialog is null:" + tag);
            }

            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same flow as showDialog(tag) but builds any BaseDialog subclass by reflection;
     * getConstructor finds only a public constructor, and a load or construction failure is
     * printed and returns null before anything is pushed.
     */
    public BaseDialog showDialog(String tag, Class<? extends BaseDialog> dialogClass) {
        try {
            String str = "ui/Json/Dialog/" + tag + ".json";
            Assets.instance.loadDialogAssets(str, true);
            ManagerUIEditor mngUI = Assets.instance.assetManager.get(str, ManagerUIEditor.class);
            Group group = mngUI.createGroup();
            // dialogs are built through their (Group, BaseScreen, ManagerUIEditor) constructor
            BaseDialog dialog = dialogClass.getConstructor(Group.class, BaseScreen.class, ManagerUIEditor.class)
                    .newInstance(group, this, mngUI);
            dialogs.push(dialog);
            dialog.show(dialogsGroup);
            dialog.update();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


}

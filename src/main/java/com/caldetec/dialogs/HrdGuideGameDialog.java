/*
 * A libGDX scene2d dialog that runs one guide lesson on a puzzle board, chosen by
 * Configuration.gameData.guideIndex. layout() builds the board group from loaded textures and
 * wires the start and reset overlays, the text area and the end banner. The constructor then loads
 * that guide's puzzle and move list and picks the opening state. Guide 0 is played by touch under
 * a mask; the other guides show a start button and then replay their moves, driven by a row of
 * back, play/stop, forward and reset controls. Public methods such as updateButton,
 * updateDescription and setStopGuideBtnType let other code change the overlays, the text and the
 * play/stop button. Closing fades the "hrdGuideDialog" dialog back in.
 */
package com.caldetec.dialogs;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.caldetec.NPuzzleGame;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.audio.AudioManager;
import com.caldetec.constants.HrdGuideConstant;
import com.caldetec.gameGroup.hrdGroup.HrdGuideGroup;
import com.caldetec.screen.BaseScreen;
import com.caldetec.struct.hrd.HrdMove;
import com.caldetec.ui.buttonActor.BaseButton;
import com.caldetec.ui.buttonActor.BaseButton1;
import com.caldetec.ui.buttonActor.SwitchTypeButton;
import com.caldetec.ui.someLabel.Label4;
import com.caldetec.utils.listeners.ButtonListener;
import com.caldetec.utils.listeners.SoundButtonListener;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.plist.PlistAtlas;

public class HrdGuideGameDialog extends BaseDialog{

    /**
     * Row of playback controls; updateButton's second argument always sets whether the whole row
     * is visible.
     */
    Group buttonGroup;
    Group textAreaGroup;
    Group bottomUi;
    Group topUi;
    BaseButton backBtn;
    BaseButton backGuideBtn;
    SwitchTypeButton stopGuideBtn;
    BaseButton forwardGuideBtn;
    BaseButton resetGuideBtn;
    Group startBtn;
    Group resetBtn;
    Label guideLbl;
    Group tempGroup;
    Label4 descriptionLbl;
    /**
     * Board holding the puzzle, the move list and the mask. It is created in layout(), so every
     * method that touches it needs layout() to have run first.
     */
    HrdGuideGroup hrdGuideGroup;
    /**
     * Banner group for the end of a guide; layout() hands it to the board through bindEndGroup.
     */
    Group endGroup;
    Image end;
    Image endTiao;

    /**
     * Order matters here. setData needs the board and labels that layout() builds, and
     * setSingleStartState then picks the opening overlay. Guide 0 has no start button, so it
     * restarts the board again and lays the mask at once.
     */
    public HrdGuideGameDialog(Group uiGroup, BaseScreen screen, ManagerUIEditor managerUIEditor){
        super(uiGroup, screen, managerUIEditor, "hrdGuideGameDialog");
        hrdGuideGroupOriginX = 360;
        hrdGuideGroupOriginY = 600;
        setData();
        setSingleStartState();
        if(Configuration.gameData.guideIndex == 0){
            setSingleData();
            hrdGuideGroup.setHrdMaskGroup();
        }
    }

    @Override
    public void showAnimation() {
        // Only children are hit targets, so touches reach the buttons and the board while the
        // dialog group itself never takes them.
        group.setTouchable(Touchable.childrenOnly);
        screen.setInputProcessor(true);
        fadeIn();
    }

    @Override
    public void initButtons(){
        super.initButtons();

        backBtn = new BaseButton((Group)topUi.findActor("backBtn"));
        topUi.addActor(backBtn);
        backBtn.setTouchable(Touchable.enabled);
        backBtn.setCanSetGray(true);
        backBtn.addListener(new SoundButtonListener(){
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

        backGuideBtn = new BaseButton1((Group)buttonGroup.findActor("backGuideBtn"));
        buttonGroup.addActor(backGuideBtn);
        backGuideBtn.setTouchable(Touchable.enabled);
        backGuideBtn.setCanSetGray(true);
        backGuideBtn.addListener(new ButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                backGuideBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Steps the board back one move and forces the play/stop button to type 0. A
                // forward step does the same, while the reset and restart paths pair type 1 with
                // play().
                hrdGuideGroup.setBack();
                stopGuideBtn.setTypeWithoutActions(0);

            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);
                // The click sound plays only when no grid is in the middle of a move.
                if(!hrdGuideGroup.getIsGridMove()){
                    AudioManager.playSound(Assets.instance.assetManager.get("audio/sfx/botton.ogg"));
                }
            }
        });

        stopGuideBtn = new SwitchTypeButton((Group)buttonGroup.findActor("stopGuideBtn"));
        // The play/stop button starts on type 1.
        stopGuideBtn.setTypeWithoutActions(1);
        buttonGroup.addActor(stopGuideBtn);
        stopGuideBtn.setTouchable(Touchable.enabled);
        stopGuideBtn.setCanSetGray(true);
        stopGuideBtn.addListener(new ButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                stopGuideBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // At the end of the move list the button restarts the guide: type 1, then reset()
                // to rewind, then play(). Otherwise it switches type, and the click sound plays
                // only when playOrStop() returns false.
                if(hrdGuideGroup.isEnd()){
                    stopGuideBtn.setType(1);
                    hrdGuideGroup.reset();
                    hrdGuideGroup.play();
                }else{
                    stopGuideBtn.setType();
                    if(!hrdGuideGroup.playOrStop()){
                        AudioManager.playSound(Assets.instance.assetManager.get("audio/sfx/botton.ogg"));
                    }
                }
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);

            }
        });

        forwardGuideBtn = new BaseButton1((Group)buttonGroup.findActor("forwardGuideBtn"));
        buttonGroup.addActor(forwardGuideBtn);
        forwardGuideBtn.setTouchable(Touchable.enabled);
        forwardGuideBtn.setCanSetGray(true);
        forwardGuideBtn.addListener(new ButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                forwardGuideBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // The click sound needs both conditions: setForward() returned false and no grid
                // is moving. The forward step itself runs before the check either way.
                if(!hrdGuideGroup.setForward() && !hrdGuideGroup.getIsGridMove())AudioManager.playSound(Assets.instance.assetManager.get("audio/sfx/botton.ogg"));
                stopGuideBtn.setTypeWithoutActions(0);

            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);

            }
        });

        resetGuideBtn = new BaseButton1((Group)buttonGroup.findActor("resetGuideBtn"));
        buttonGroup.addActor(resetGuideBtn);
        resetGuideBtn.setTouchable(Touchable.enabled);
        resetGuideBtn.setCanSetGray(true);
        resetGuideBtn.addListener(new ButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                resetGuideBtn.setBtnDiGray(isGray);
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // setType(1) runs before the rewind. setTypeWithoutActions(1) after reset() and
                // play() sets it again, so the button ends on type 1.
                stopGuideBtn.setType(1);
                hrdGuideGroup.reset();
                hrdGuideGroup.play();
                stopGuideBtn.setTypeWithoutActions(1);
            }

            @Override
            public void touched(InputEvent event) {
                super.touched(event, 0.95f, 0.95f);

            }
        });
    }
    final float hrdGuideGroupOriginX;
    final float hrdGuideGroupOriginY;
    @Override
    public void layout(){
        super.layout();

        // BG
        Actor msgBoxBGActor = findActor("bg");
        // Stretches the background over the whole extend viewport, from its left/bottom corner, so
        // wide or tall screens show no bare edges.
        msgBoxBGActor.setSize(NPuzzleGame.getShipeiExtendViewport().getWorldWidth(), NPuzzleGame.getShipeiExtendViewport().getWorldHeight());
        msgBoxBGActor.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), NPuzzleGame.getShipeiExtendViewport().getBottom());

        topUi = (Group)findActor("topUi");
        // Pins the top bar to the viewport's top edge and widens its background to the full world
        // width.
        topUi.setY(NPuzzleGame.getShipeiExtendViewport().getTop());
        Actor topBgActor = topUi.findActor("topBg");
        topBgActor.setWidth(NPuzzleGame.getShipeiExtendViewport().getWorldWidth());
        topBgActor.setX(NPuzzleGame.getShipeiExtendViewport().getLeft());

        buttonGroup = (Group)findActor("buttonGroup");
        textAreaGroup = (Group)findActor("textAreaGroup");

        // Each board texture is wrapped in a TextureRegion and passed to HrdGuideGroup together
        // with the image-font atlas.
        TextureRegion kuangRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuang.png", Texture.class));
        TextureRegion winBanRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/winBan.png", Texture.class));
        TextureRegion winBanLogoRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/winBanLogo.png", Texture.class));
        TextureRegion winTargetRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/target.png", Texture.class));
        TextureRegion kuangBanRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangBan.png", Texture.class));
        TextureRegion kuangBanResetRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangBanReset.png", Texture.class));

        TextureRegion kuangMaskRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/kuangMask.png", Texture.class));
        TextureRegion gridImgRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/gridImg.png", Texture.class));
        TextureRegion guideGridImgRegion = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/guideGridImg.png", Texture.class));
        TextureRegion bottomShadow0Region = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/bottomShadow0.png", Texture.class));
        TextureRegion bottomShadow1Region = new TextureRegion(Assets.instance.assetManager.get("ui/hrdGameScreen5/unUse/bottomShadow1.png", Texture.class));

        PlistAtlas hrdGameScreenImgLabelPlist = Assets.instance.assetManager.get("ui/hrdGameScreen5/imgFont/hrdGameScreenImgLabelPlist.plist");

        hrdGuideGroup = new HrdGuideGroup(screen, this, kuangRegion, winBanRegion, winBanLogoRegion, winTargetRegion, kuangBanRegion, kuangBanResetRegion,
                kuangMaskRegion, gridImgRegion, guideGridImgRegion, bottomShadow0Region, bottomShadow1Region, hrdGameScreenImgLabelPlist);
        // Board is centred on 360,600. The start and reset buttons and the end banner's vertical
        // centre use the same point, so they overlay it.
        hrdGuideGroup.setPosition(360, 600, Align.center);
        addActor(hrdGuideGroup);

        startBtn = (Group)findActor("startBtn");
        startBtn.setPosition(360, 600, Align.center);
        startBtn.addListener(new SoundButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                // Pressed-state tint: every Image child goes to 0.9 grey while pressed and back to
                // white on release; other children keep their colour.
                if(isGray){
                    for(Actor actor : startBtn.getChildren()){
                        if(actor instanceof Image){
                            actor.setColor(0.9f, 0.9f, 0.9f, 1);
                        }
                    }
                }else{
                    for(Actor actor : startBtn.getChildren()){
                        if(actor instanceof Image){
                            actor.setColor(1, 1, 1, 1);
                        }
                    }
                }
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();
                // Hides the start overlay before starting the guide, so it cannot be tapped twice.
                startBtn.setVisible(false);
                addStartBtnEvent();
            }
        });

        // Brought in front of the board, which was added just before it.
        startBtn.toFront();

        resetBtn = (Group)findActor("resetBtn");
        resetBtn.setPosition(360, 600, Align.center);

        resetBtn.toFront();

        // The board's actor name is set to the current guide's title.
        hrdGuideGroup.setName(HrdGuideConstant.getGuideTitle(Configuration.gameData.guideIndex));

        resetBtn.addListener(new SoundButtonListener(){
            @Override
            public void setGray(boolean isGray) {
                if(isGray){
                    for(Actor actor : resetBtn.getChildren()){
                        if(actor instanceof Image){
                            actor.setColor(0.9f, 0.9f, 0.9f, 1);
                        }
                    }
                }else{
                    for(Actor actor : resetBtn.getChildren()){
                        if(actor instanceof Image){
                            actor.setColor(1, 1, 1, 1);
                        }
                    }
                }
            }

            @Override
            public void touchUpEffect() {
                super.touchUpEffect();

                // Rewinds the board and refreshes the title and description, then hides this
                // overlay and lays the mask again.
                setSingleData();
                resetBtn.setVisible(false);
                hrdGuideGroup.setHrdMaskGroup();
            }
        });

        guideLbl = (Label)textAreaGroup.findActor("guideLbl");
        // Wrapper around the description label. updateDescription sets its width to the wrapped
        // text and centres it, so the label keeps x 0 inside it.
        tempGroup = new Group();
        tempGroup.setOrigin(Align.center);
        tempGroup.setPosition(44.47f, 62);
        tempGroup.setWidth(600);
        textAreaGroup.addActor(tempGroup);

        // The font path is built from TAG, so it depends on the dialog's tag.
        BitmapFont regularBlackFont = Assets.instance.assetManager.get("ui/" + TAG + "2/" + "FranklinGothic-DemiCond_32_1.fnt");
        Label.LabelStyle labelStyle1 = new Label.LabelStyle(regularBlackFont, regularBlackFont.getColor());

        descriptionLbl = new Label4("", labelStyle1);
        descriptionLbl.setColor(new Color(-102249985));
        tempGroup.addActor(descriptionLbl);
        descriptionLbl.setPosition(0, 0);

        // Wraps left-aligned at 600 units by default. updateDescription widens it to 650 for some
        // steps.
        descriptionLbl.setWrap(true);
        descriptionLbl.setAlignment(Align.left);
        descriptionLbl.setWidth(600);
        descriptionLbl.setModLineHeight(-5);

        endGroup = (Group)findActor("endGroup");
        end = (Image)endGroup.findActor("end");
        // The end image is centred vertically on y 600, the board's centre. The strip beneath it
        // spans the viewport width from its left edge.
        end.setY(600, Align.center);

        endTiao = (Image)endGroup.findActor("endTiao");
        endTiao.setWidth(NPuzzleGame.getShipeiExtendViewport().getWorldWidth());
        endTiao.setPosition(NPuzzleGame.getShipeiExtendViewport().getLeft(), 600, Align.left);

        // Called after the start and reset toFront calls, so within its parent the end group draws
        // last.
        endGroup.toFront();

        hrdGuideGroup.bindEndGroup(endGroup);
    }

    @Override
    public void setAssets(){
        super.setAssets();
    }

    @Override
    public void init(){
        super.init();
        // Runs the base init, then tells the screen to hide its video-not-ready animation.
        screen.hideVideoNotReadyAnimation();
    }

    @Override
    public void close(){
        super.close();

        // After the base close, fades the guide list dialog back in when the screen has one
        // registered as "hrdGuideDialog". A null lookup is skipped.
        BaseDialog hrdlDialog = screen.getDialog("hrdGuideDialog");
        if(hrdlDialog!=null){
            ((HrdGuideDialog)hrdlDialog).fadeIn();
        }
    }

    public void setData(){
        // Loads the guide's one-line puzzle into a fresh game and attaches its move list. Only
        // guide 0 passes true to setData and leaves the board touchable; every other guide
        // disables touch and is driven by the controls.
        int[]puzzle = HrdGuideConstant.getOneLinePuzzle(Configuration.gameData.guideIndex);
        hrdGuideGroup.startNewGame(HrdGuideConstant.getLine(Configuration.gameData.guideIndex), puzzle, 0, false);
        Array<HrdMove> hrdMoveArray = HrdGuideConstant.getHrdMoveArray(Configuration.gameData.guideIndex);
        if(Configuration.gameData.guideIndex == 0){
            hrdGuideGroup.setData(true, hrdMoveArray);
            hrdGuideGroup.setTouchable(Touchable.enabled);
        }else{
            hrdGuideGroup.setData(false, hrdMoveArray);
            hrdGuideGroup.setTouchable(Touchable.disabled);
        }
        guideLbl.setText(HrdGuideConstant.getGuideTitle(Configuration.gameData.guideIndex));

        updateDescription();
    }

    public void setSingleData(){
        // Restarts the board and rewrites the title and description. The description depends on
        // the board's current move count, so restart comes first.
        hrdGuideGroup.restart();

        guideLbl.setText(HrdGuideConstant.getGuideTitle(Configuration.gameData.guideIndex));

        updateDescription();
    }

    public void updateButton(String buttonName, boolean backGuideBtnVisible){
        // An empty name hides both overlays and the mask. Any other name shows the mask with a
        // zero-size empty area, and for guide 0 fades it from 0.3 to full alpha over 0.3 s. Names
        // other than "startBtn" or "resetBtn" show only the mask.
        if(buttonName.equals("")){
            startBtn.setVisible(false);
            resetBtn.setVisible(false);
            hrdGuideGroup.hrdMaskGroup.setVisible(false);
        }else{
            hrdGuideGroup.hrdMaskGroup.setVisible(true);
            hrdGuideGroup.hrdMaskGroup.setEmptyArea(0, 0, 0, 0);
            if(Configuration.gameData.guideIndex == 0){
                hrdGuideGroup.hrdMaskGroup.clearActions();
                hrdGuideGroup.hrdMaskGroup.setColor(1, 1, 1, 0.3f);
                hrdGuideGroup.hrdMaskGroup.addAction(Actions.alpha(1, 0.3f));
            }

            if(buttonName.equals("startBtn")){
                startBtn.setVisible(true);
                resetBtn.setVisible(false);
            }else if(buttonName.equals("resetBtn")){
                startBtn.setVisible(false);
                // Starts at 0.3 alpha and fades to 1 over 0.3 s, like the guide 0 mask.
                resetBtn.setColor(1,1,1,0.3f);
                resetBtn.setVisible(true);
                resetBtn.addAction(Actions.alpha(1,0.3f));
            }
        }

        buttonGroup.setVisible(backGuideBtnVisible);
    }

    public void setSingleStartState(){
        // Guide 0 opens with no overlay. Guides 1 to 5 show the start button, and the control row
        // is hidden in every case. Any other index leaves the overlays untouched but still falls
        // through to setSingleData.
        switch (Configuration.gameData.guideIndex){
            case 0:
                updateButton("", false);
                break;
            case 1:
                updateButton("startBtn", false);
                break;
            case 2:
                updateButton("startBtn", false);
                break;
            case 3:
                updateButton("startBtn", false);
                break;
            case 4:
                updateButton("startBtn", false);
                break;
            case 5:
                updateButton("startBtn", false);
                break;
        }

        setSingleData();
    }

    public void addStartBtnEvent(){
        // Guide 0 restarts under the mask. Other guides clear the overlays, show the control row
        // and play: guides 1–3 at once, guides 4 and up after 0.8 s.
        if(Configuration.gameData.guideIndex == 0){
            setSingleData();
            hrdGuideGroup.setHrdMaskGroup();
        }else{
            updateButton("", true);
            if(Configuration.gameData.guideIndex < 4){
                hrdGuideGroup.play();
            }else{
                // later guides start playing after a short delay
                hrdGuideGroup.clearActions();
                hrdGuideGroup.addAction(Actions.sequence(Actions.delay(0.8f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        hrdGuideGroup.play();
                    }
                })));

            }
        }
    }

    public void setBasicMoveState(){
        // Shows the reset overlay with its fade-in and hides the control row.
        updateButton("resetBtn", false);
    }

    public void fadeIn(){
        backBtn.clearActions();
        // Clears pending actions before the back button's fade so an earlier animation cannot
        // override it.
        backBtn.fadeIn();

        // For every guide but 0, the start button pops from 0.9 to full scale over 0.3 s with
        // fastSlow easing.
        if(Configuration.gameData.guideIndex != 0){
            startBtn.setScale(0.9f, 0.9f);
            startBtn.addAction(Actions.sequence(Actions.scaleTo(1.0f, 1.0f, 0.3f, Interpolation.fastSlow)));
        }

    }

    public void updateDescription(){
        // The text depends on guide and step. Four guide/step cases get a 650-wide label, and
        // every other case gets 600. For example, guide 0 at move count 3 takes 650.
        String description = HrdGuideConstant.getGuideDescription(Configuration.gameData.guideIndex, hrdGuideGroup.getHrdMoveArrayNum());
        if(Configuration.gameData.guideIndex == 0 && hrdGuideGroup.getHrdMoveArrayNum() == 3){
            descriptionLbl.setWidth(650);
        }else if(Configuration.gameData.guideIndex == 0 && hrdGuideGroup.getHrdMoveArrayNum() >= 4){
            descriptionLbl.setWidth(650);
        }else if(Configuration.gameData.guideIndex == 4 && hrdGuideGroup.getHrdMoveArrayNum() == 0){
            descriptionLbl.setWidth(650);
        }else if(Configuration.gameData.guideIndex == 5 && hrdGuideGroup.getHrdMoveArrayNum() >= 4){
            descriptionLbl.setWidth(650);
        }else{
            descriptionLbl.setWidth(600);
        }

        descriptionLbl.setText(description);

        // The wrapper takes the wrapped text's preferred width, so centring on x 341 centres the
        // visible text. The y is 67 for one line, 65 for two, and 62 otherwise, including zero
        // lines.
        tempGroup.setWidth(descriptionLbl.getPrefWidthInWrap());
        if(descriptionLbl.getLineNum() == 1){
            tempGroup.setX(341, Align.center);
            tempGroup.setY(67);
        }else if(descriptionLbl.getLineNum() == 2){
            tempGroup.setX(341, Align.center);
            tempGroup.setY(65);
        }else{
            tempGroup.setX(341, Align.center);
            tempGroup.setY(62);
        }

        // The same wide cases override the centre x afterwards: 343, or 344 for guide 5 at move
        // count 4 and up. For example, guide 0 at count 3 with two lines ends centred at 343 with
        // y 65.
        if(Configuration.gameData.guideIndex == 0 && hrdGuideGroup.getHrdMoveArrayNum() == 3){
            tempGroup.setX(343, Align.center);
        }else if(Configuration.gameData.guideIndex == 0 && hrdGuideGroup.getHrdMoveArrayNum() >= 4){
            tempGroup.setX(343, Align.center);
        }else if(Configuration.gameData.guideIndex == 4 && hrdGuideGroup.getHrdMoveArrayNum() == 0){
            tempGroup.setX(343, Align.center);
        }else if(Configuration.gameData.guideIndex == 5 && hrdGuideGroup.getHrdMoveArrayNum() >= 4){
            tempGroup.setX(344, Align.center);
        }

    }

    /**
     * Public setter for the play/stop button's type, using the same setTypeWithoutActions call the
     * control listeners use.
     */
    public void setStopGuideBtnType(int type){
        stopGuideBtn.setTypeWithoutActions(type);
    }
}

/*
 * Builds a non-interactive debug overlay of stacked labels near the bottom of the viewport,
 * showing frame rate, render calls, puzzle line and index, and the game version. act rewrites
 * these labels every frame. On an HrdGameScreen it also adds a hidden label and, each frame,
 * checks whether the current difficulty index falls inside the range allowed for the logged
 * difficulty stage.
 */
package com.caldetec.gameGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;
import com.caldetec.NPuzzleGame;
import com.caldetec.assets.Configuration;
import com.caldetec.commonEnum.CommonEnum.HrdDifficultStage;
import com.caldetec.screen.BaseScreen;
import com.caldetec.screen.HrdGameScreen;

/**
 * 游戏调试界面*/
public class DebugGroup extends Group {

	// 放一个fps 的label
	Label label;

	Label puzzleLbl;

	Label stageLbl;

	Label versionLabel;
	
	Label labelSecret;

	public static int[] loseCondition = new int[] { 0, 0, 0 };
	public static int loseLimit = 0;
	
	BaseScreen screen;
	
	public DebugGroup(BaseScreen screen){

		// Sits 30 units above the bottom edge of the extended viewport.
		setY(NPuzzleGame.getShipeiExtendViewport().getBottom()+30);

		// Disabled so the overlay never catches input meant for the game below it.
		setTouchable(Touchable.disabled);
		
		this.screen=screen;
		
		Color color=Color.BLACK;
		
		// Each label creates its own default BitmapFont.
		addActor(label=new Label("FPS:    "+ Gdx.graphics.getFramesPerSecond()+
				"\nRENDER CALL:   "+((PolygonSpriteBatch) NPuzzleGame.getBatch()).renderCalls, new LabelStyle(new BitmapFont(),
				color)));

		addActor(stageLbl=new Label("stage: ", new LabelStyle(new BitmapFont(), color)));

		// Align.topLeft puts each label's top edge 20 units above the previous label's top edge,
		// stacking the labels upward.
		stageLbl.setPosition(0, label.getTop()+20, Align.topLeft);

		addActor(puzzleLbl=new Label("puzzle: ", new LabelStyle(new BitmapFont(), color)));

		puzzleLbl.setPosition(0, stageLbl.getTop()+20, Align.topLeft);
		
		addActor(versionLabel=new Label("VERSION: "+Configuration.settingData.gameVersion, new LabelStyle(new BitmapFont(), color)));

		versionLabel.setPosition(0, puzzleLbl.getTop()+20, Align.topLeft);

if(screen instanceof  HrdGameScreen){

	labelSecret=new Label("",new LabelStyle(new BitmapFont(), color));
	
	// Placed 200 units below adjustScreenHeight and hidden at first.
	labelSecret.setPosition(0, Configuration.adjustScreenHeight-200, Align.topLeft);
	labelSecret.setVisible(false);
	addActor(labelSecret);
	
	initGoldFinger();
	initKey();	
	
}

		
		
		

	}
	
	
	Image up;
	Image wudi;
	Image cMax;
	Image cPlane;
	
	
	
	private void initGoldFinger(){
	}




	private void initKey(){
	}


	@Override
	public void act(float delta) {
		super.act(delta);

		label.setText("FPS:    "+ Gdx.graphics.getFramesPerSecond()+
				"\nRENDER CALL:   "+((PolygonSpriteBatch) NPuzzleGame.getBatch()).renderCalls);

		// Adds one to the stored index, so a stored 2 is shown as N3 and checked as 3.
		int hardIndex = Configuration.gameData.nowUseHardIndex+1;
		puzzleLbl
				.setText("line:" + Configuration.gameData.hrdLine + ",hardIndex:N" +
						hardIndex+",raIndex:"+Configuration.gameData.prevPuzzleRa);

		if(screen instanceof HrdGameScreen){

		//检测是否是对应的index
		HrdDifficultStage stage=Configuration.settingData.getHrdLoggingDataStruct(Configuration.gameData.hrdLine)
				.hrdDifficultStage;

		boolean correct=true;

		// Allowed ranges are inclusive: novice 2–4, normal 3–6, easy 1–4; any other stage is
		// marked incorrect, so normal with index 7 gives false.
		if(stage==HrdDifficultStage.novice){
			if(hardIndex<2||hardIndex>4){
				correct=false;
			}
		}else if(stage==HrdDifficultStage.normal){
			if(hardIndex<3||hardIndex>6){
				correct=false;
			}
		}else if(stage==HrdDifficultStage.easy){
			if(hardIndex<1||hardIndex>4){
				correct=false;
			}
		}else{
			correct=false;
		}


		stageLbl
				.setText("difficult:" + stage+",correct:"+correct
						);
		}
		
	}
	
	
}

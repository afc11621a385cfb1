/*
 * Starts daily puzzles by resetting the win flag and then loading the layout for an image id
 * through HrdPuzzleGenerator, always at complexity 0. The loaded puzzle then goes to one of the
 * parent's explicit-data overloads. Both of those overloads pass their arguments unchanged to
 * HrdGroup. The full constructor hands every texture region and atlas straight to the parent.
 */
package com.caldetec.gameGroup.hrdGroup;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.caldetec.data.hrd.HrdPuzzleGenerator;
import com.caldetec.screen.BaseScreen;
import com.qs.ui.plist.PlistAtlas;

public class HrdDailyGroup extends HrdGroup {
	@Override
	public void startNewGame(int imgId, boolean isContinue) {
		// Cleared before the layout is built, so a result from an earlier game does not carry into
		// this one.
		isWin = false;
		// Complexity is fixed at 0 here, and the layout depends only on the image id.
		startNewGame(imgId, HrdPuzzleGenerator.getPuzzleInTxt(imgId), 0, isContinue);
	}	
	
	@Override
	public void startNewGame(int imgId, int[] data, int complexity, boolean isContinue) {
		super.startNewGame(imgId, data, complexity, isContinue);
	}
	
	@Override
	public void startNewGame(int imgId, String data, int complexity, boolean isContinue) {
		super.startNewGame(imgId, data, complexity, isContinue);
	}
	
	public HrdDailyGroup(BaseScreen screen, TextureRegion hGroupMap, TextureRegion hGroupMap46, TextureRegion hGroupMap64, TextureRegion hGroupMap80, TextureRegion hGroupMap92, 
			TextureRegion hGroupMap110, TextureRegion hGroupMap130, TextureRegion hGroupMap146, TextureRegion hGroupMap164, TextureRegion ttpBackground, PlistAtlas hGroupCommon,
			PlistAtlas hrdCommon) {
		super(screen, hGroupMap, hGroupMap46, hGroupMap64, hGroupMap80, hGroupMap92, 
				hGroupMap110, hGroupMap130, hGroupMap146, hGroupMap164, ttpBackground, hGroupCommon,
				hrdCommon);
	}

	public HrdDailyGroup(BaseScreen screen, TextureRegion hGroupMap, TextureRegion hGroupMap46, TextureRegion hGroupMap64, TextureRegion hGroupMap80, TextureRegion hGroupMap92, 
			TextureRegion hGroupMap110, TextureRegion hGroupMap130, TextureRegion hGroupMap146, TextureRegion hGroupMap164, TextureRegion ttpBackground, PlistAtlas hGroupCommon) {
	}

}

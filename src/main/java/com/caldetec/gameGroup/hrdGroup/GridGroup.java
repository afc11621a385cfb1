/*
 * One numbered tile of a sliding-number board, drawn as a scene2d group that holds a tile image
 * and a number label; the image-font path also holds a hidden alternate colour picture and colour
 * label. Its row posX and column posY come from the constructor, reset or the setters, and
 * isCorrect compares the number with the row-major target for that cell. Two shadow images live in
 * a separate shadow group and follow every position change through the overridden setters; the
 * tile's row picks which one shows. Touches go to the owning HrdGroup as grid coordinates.
 * setIsGuide and setGridAnimation switch or cross-fade between the plain and colour layers when
 * correctness changes.
 */
package com.caldetec.gameGroup.hrdGroup;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.caldetec.assets.Assets;
import com.caldetec.assets.Configuration;
import com.caldetec.audio.AudioManager;
import com.caldetec.struct.hrd.HrdMove.HrdMoveType;
import com.caldetec.ui.someLabel.ImgLabel;
import com.qs.ui.plist.PlistAtlas;

public class GridGroup extends Group {
	/**
	 * Number shown on the tile; the tile whose number equals blankNum is the empty cell.
	 */
	private int num;
	/**
	 * Row index of the current cell: compared with bottomLinePosX to pick a shadow and multiplied
	 * by line in isCorrect.
	 */
	private int posX;
	/**
	 * Column index of the current cell, added to posX * line in isCorrect.
	 */
	private int posY;
	/**
	 * Row index of the bottom row; a filled tile with posX equal to it shows bottomShadow[1], any
	 * other filled tile bottomShadow[0].
	 */
	private int bottomLinePosX;

	private float sizeScaleFactor;

	private TextureRegion bottomShadow0;
	private TextureRegion bottomShadow1;

	/**
	 * Index 0 is the shadow for rows above the bottom, index 1 for the bottom row. Both stay in
	 * the shared shadow group unless addShadow has moved them into this group.
	 */
	public Image[] bottomShadow;
	private Image gridImg;
	private Label lbl;
	private Label posLbl;
	private ImgLabel imgLbl;
	private Image colorGridImg;
	private ImgLabel colorImgLbl;
	private HrdGroup hrdGroup;
	/**
	 * True for the empty cell: its image and number stay hidden and setBottomShadow hides both
	 * shadows.
	 */
	private boolean isBlank;
	/**
	 * Set by setIsGuide; outside colour mode it makes wrongly placed tiles show the colour layer.
	 */
	boolean isGuide;

	/**
	 * Extra offsets added in setBottomShadowPosition; only B-version colour mode sets them,
	 * otherwise they stay 0.
	 */
	float shadowDeltaX=0;
	float shadowDeltaY=0;
	/**
	 * When true, the colour picture is chosen by target row from colorGridPlist and the colour
	 * label is built from that atlas.
	 */
	boolean useColorGird=false;
	PlistAtlas colorGridPlist;

	/**
	 * Cells per row, set in the constructors as bottomLinePosX + 1; reset leaves it unchanged.
	 */
	int line;
	/**
	 * Snapshot of correctness that setGridAnimation compares against to detect a change, so it is
	 * refreshed wherever the visible layers are set.
	 */
	boolean isCorrect;

	/**
	 * Grid drawn with image-font numbers; bottomLinePosX is the index of the bottom row.
	 */
	public GridGroup(final int blankNum, final int bottomLinePosX, int num
		, int posX, int posY, TextureRegion gridRegion, TextureRegion colorRegion,
		TextureRegion bottomShadow0, TextureRegion bottomShadow1,
		float w, float h, float sizeScaleFactor,
		PlistAtlas plistAtlas, HrdGroup hrdGroup, Group bottomShadowGroup,PlistAtlas colorGridPlist) {

		this.colorGridPlist=colorGridPlist;
		this.bottomLinePosX = bottomLinePosX;
		// With four rows bottomLinePosX is 3, so line is 4.
		line = bottomLinePosX+1;

		// Only boards of 3 or 4 per row switch to colour pictures, each with its own shadow
		// offset; other sizes keep the plain colour region.
		if(Configuration.gameData.isBVersion){//只在B版本用到

			if(line==3){
				useColorGird=true;
				shadowDeltaX=-0.2f;
				shadowDeltaY=1f;
			}
			else if(line==4){
				useColorGird=true;
				shadowDeltaX=-0.45f;
				shadowDeltaY=0.7f;
			}
		}

		this.num = num;
		this.posX = posX;
		this.posY = posY;

		setSize(w, h);
		setOrigin(Align.center);
		this.sizeScaleFactor = sizeScaleFactor;

		this.bottomShadow0 = bottomShadow0;
		this.bottomShadow1 = bottomShadow1;

		//底部阴影
		bottomShadow = new Image[2];
		bottomShadow[0] = new Image(bottomShadow0);
		// Shadow size is the region's pixel size times sizeScaleFactor, e.g. a 100x20 region at
		// 0.5 becomes 50x10.
		bottomShadow[0].setSize(bottomShadow0.getRegionWidth() * sizeScaleFactor, bottomShadow0.getRegionHeight() * sizeScaleFactor);
		bottomShadow[1] = new Image(bottomShadow1);
		bottomShadow[1].setSize(bottomShadow1.getRegionWidth() * sizeScaleFactor, bottomShadow1.getRegionHeight() * sizeScaleFactor);
		for (int i = 0; i < 2; i++) {
			bottomShadow[i].setOrigin(Align.center);
			// Shadows sit in the shared group, not this one, so their positions are in that
			// group's coordinates; setBottomShadowPosition supplies them by adding this group's x
			// and y.
			bottomShadowGroup.addActor(bottomShadow[i]);
			bottomShadow[i].setTouchable(Touchable.disabled);
		}

		gridImg = new Image(gridRegion);
		gridImg.setSize(w, h);
		addActor(gridImg);

		imgLbl = new ImgLabel(plistAtlas, false);
		imgLbl.setText(num + "");
		addActor(imgLbl);
		// The origin is the centre after setOrigin(Align.center), so the label's bottom-centre is
		// placed at the middle of the tile.
		imgLbl.setPosition(getOriginX(), getOriginY(), Align.bottom);

		if(!useColorGird){//普通图片序号

			colorGridImg = new Image(colorRegion);
			colorGridImg.setSize(w, h);
			addActor(colorGridImg);
			colorGridImg.setVisible(false);

			colorImgLbl = new ImgLabel(plistAtlas,true);
			colorImgLbl.setText(num + "");
			addActor(colorImgLbl);
			colorImgLbl.setPosition(getOriginX(), getOriginY(), Align.bottom);

		}
		else{//色彩图片

			TextureRegion tmpRgn = colorGridPlist.findRegion("hrdGameScreen5/colorGrid/"+Math.min(3, (num-1)/line)+"_grid");

			colorGridImg = new Image(tmpRgn);
			colorGridImg.setSize(w, h);
			addActor(colorGridImg);
			colorGridImg.setVisible(false);

			colorImgLbl = new ImgLabel(this.colorGridPlist);
			colorImgLbl.setText(line,"" + num);
			addActor(colorImgLbl);
			colorImgLbl.setPosition(getOriginX(), getOriginY(), Align.bottom);

		}

		// Scaling follows the global board size, not this tile's line. For hrdLine 4 and w = 220
		// the scale is 220 / 220 * 1.05 = 1.05; hrdLine 3 uses a fixed 1.06; other values leave
		// the labels' scale as it was.
		int hrdLine = Configuration.gameData.hrdLine;
		if(hrdLine==3){
			imgLbl.setFontScale(1.06f);
			colorImgLbl.setFontScale(1.06f);
		}
		else if(hrdLine==4){
			imgLbl.setFontScale(w / 220 * 1.05f);
			colorImgLbl.setFontScale(w / 220 * 1.05f);
		}
		else if(hrdLine==5){
			imgLbl.setFontScale(w / 220 * 0.98f);
			colorImgLbl.setFontScale(w / 220 * 0.98f);
		}
		else if(hrdLine==6){
			imgLbl.setFontScale(w / 220 * 0.98f);
			colorImgLbl.setFontScale(w / 220 * 0.98f);
		}
		else if(hrdLine==7){
			imgLbl.setFontScale(w / 250 * 1.03f);
			colorImgLbl.setFontScale(w / 250 * 1.03f);
		}
		else if(hrdLine==8){
			imgLbl.setFontScale(w / 220 * 0.82f);
			colorImgLbl.setFontScale(w / 220 * 0.82f);
		}

		imgLbl.setTouchable(Touchable.disabled);
		colorImgLbl.setTouchable(Touchable.disabled);
		// The colour label starts hidden; setIsGuide and setGridAnimation decide when it shows.
		colorImgLbl.setVisible(false);

		this.hrdGroup = hrdGroup;
		addGridListener();

		// The blank tile keeps its click listener, so touching the empty cell also reaches
		// HrdGroup.
		if (blankNum == num) {
			gridImg.setVisible(false);
			imgLbl.setVisible(false);
			isBlank = true;
		} else {
			isBlank = false;
		}

		// setBottomShadow reads isBlank and posX, so it runs after both are set; the correctness
		// snapshot is taken last for the first setGridAnimation.
		setBottomShadow();
		isCorrect = isCorrect();
	}


	/**
	 * Instance initialisers run before any constructor body, so this is already 0 when the
	 * bitmap-font constructor reads it.
	 */
	final float fontDeltaY = 0f;

	/**
	 * Grid drawn with a bitmap-font label; bottomLinePosX is the index of the bottom row.
	 */
	public GridGroup(final int blankNum, int bottomLinePosX, int num
		, int posX, int posY, TextureRegion gridRegion,
		TextureRegion bottomShadow0, TextureRegion bottomShadow1,
		float w, float h, float sizeScaleFactor,
		BitmapFont font, HrdGroup hrdGroup, Group bottomShadowGroup) {

		this.bottomLinePosX = bottomLinePosX;
		line = bottomLinePosX+1;
		this.num = num;
		this.posX = posX;
		this.posY = posY;

		setSize(w, h);
		setOrigin(Align.center);
		this.sizeScaleFactor = sizeScaleFactor;

		this.bottomShadow0 = bottomShadow0;
		this.bottomShadow1 = bottomShadow1;

		//底部阴影
		bottomShadow = new Image[2];
		bottomShadow[0] = new Image(bottomShadow0);
		bottomShadow[0].setSize(bottomShadow0.getRegionWidth() * sizeScaleFactor, bottomShadow0.getRegionHeight() * sizeScaleFactor);
		bottomShadow[1] = new Image(bottomShadow1);
		bottomShadow[1].setSize(bottomShadow1.getRegionWidth() * sizeScaleFactor, bottomShadow1.getRegionHeight() * sizeScaleFactor);
		for (int i = 0; i < 2; i++) {
			bottomShadow[i].setOrigin(Align.center);
			bottomShadowGroup.addActor(bottomShadow[i]);
			bottomShadow[i].setTouchable(Touchable.disabled);
		}

		gridImg = new Image(gridRegion);
		gridImg.setSize(w, h);
		addActor(gridImg);

		lbl = new Label(num + "", new LabelStyle(font, font.getColor()));
		addActor(lbl);
		lbl.setAlignment(Align.center);
		lbl.setPosition(getOriginX(), getOriginY() + fontDeltaY, Align.center);
		// Scale follows tile width: w = 110 gives 110 / 220 = 0.5.
		lbl.setFontScale(w / 220);
		lbl.setTouchable(Touchable.disabled);

		this.hrdGroup = hrdGroup;
		addGridListener();

		// Coordinate label showing posX,posY below the number; it ends hidden in every case, while
		// setPosX, setPosY and updatePos keep its text current.
		posLbl = new Label(posX + "," + posY, new LabelStyle(font, Color.BLACK));
		posLbl.setAlignment(Align.center);
		addActor(posLbl);
		posLbl.setPosition(getOriginX(), getOriginY() - 30, Align.center);
		posLbl.setFontScale(0.21052632f);
		posLbl.setTouchable(Touchable.disabled);

		if (blankNum == num) {
			gridImg.setVisible(false);
			lbl.setVisible(false);
			posLbl.setVisible(false);
			isBlank = true;
		} else {
			isBlank = false;
		}
		posLbl.setVisible(false);

		setBottomShadow();
	}

	/**
	 * Set by vertical moves so setBottomShadowPosition can swap shadows partway through the
	 * motion.
	 */
	private boolean isShadowMoveChange = false;



	/**
	 * Debug output to standard out.
	 */
	public void getGridVisibleState(){
		System.out.println(num+"  grid visible:"+gridImg.isVisible());
	}

	Color tmpColor0=new Color();
	Color tmpColor1=new Color();
	Color tmpColor2=new Color();

	/**
	 * Tweens the tile image, each visible shadow and the image-font label toward the given colour
	 * over duration seconds. Pending actions are cleared first, including any fade from
	 * setGridAnimation, so a new call replaces the previous tween. Hidden shadows keep their
	 * current colour.
	 */
	public void addAllGridGrayAction(float r, float g, float b, float a, float duration) {
		gridImg.clearActions();
		gridImg.addAction(Actions.color(tmpColor0.set(r, g, b, a), duration));

		if (bottomShadow[0].isVisible()) {
			bottomShadow[0].clearActions();
			bottomShadow[0].addAction(Actions.color(tmpColor1.set(r, g, b, a), duration));
		}
		if (bottomShadow[1].isVisible()) {
			bottomShadow[1].clearActions();
			bottomShadow[1].addAction(Actions.color(tmpColor2.set(r, g, b, a), duration));
		}

		imgLbl.clearColorAction();
		imgLbl.addColorAction(r, g, b, a, duration);
	}

	/**
	 * Stops the tweens without restoring colour, so each actor keeps whatever colour it had
	 * reached.
	 */
	public void clearAllGridGrayAction() {
		gridImg.clearActions();

		if (bottomShadow[0].isVisible()) {
			bottomShadow[0].clearActions();
		}
		if (bottomShadow[1].isVisible()) {
			bottomShadow[1].clearActions();
		}

		imgLbl.clearColorAction();
	}

	/**
	 * Up and down moves change the row, so only they arm the mid-move shadow swap; left and right
	 * moves just run the action.
	 */
	public void addMoveAction(Action action, HrdMoveType moveType) {
		addAction(action);
		if (moveType == HrdMoveType.moveUp) {
			isShadowMoveChange = true;
		} else if (moveType == HrdMoveType.moveDown) {
			isShadowMoveChange = true;
		}
	}

	/**
	 * Moves both shadows into this group, turning their stored position into local coordinates by
	 * subtracting this group's x and y.
	 */
	public void addShadow(){
		addActor(bottomShadow[0]);
		bottomShadow[0].setPosition(bottomShadow[0].getX()-getX(), bottomShadow[0].getY()-getY());
		addActor(bottomShadow[1]);
		bottomShadow[1].setPosition(bottomShadow[1].getX()-getX(), bottomShadow[1].getY()-getY());
	}

	/**
	 * Returns both shadows to bottomShadowGroup and adds this group's x and y back, so calls pair
	 * with addShadow.
	 */
	public void removeShadow(Group bottomShadowGroup){
		bottomShadowGroup.addActor(bottomShadow[0]);
		bottomShadow[0].setPosition(bottomShadow[0].getX()+getX(), bottomShadow[0].getY()+getY());
		bottomShadowGroup.addActor(bottomShadow[1]);
		bottomShadow[1].setPosition(bottomShadow[1].getX()+getX(), bottomShadow[1].getY()+getY());
	}

	public Image getBottomShodow(int i) {
		return bottomShadow[i];
	}

	/**
	 * Reports the shadow the current row calls for without checking visibility; null for the blank
	 * tile.
	 */
	public Image getNowVisibleBottomShadow() {
		if (isBlank) {
			return null;
		}

		// 在最底下一行
		if (posX == bottomLinePosX) {
			return bottomShadow[1];
		}

		return bottomShadow[0];
	}

	public int getNum() {
		return num;
	}

	public boolean isCorrect() {
		return num == posX * line + posY + 1;
	}

	@Override
	public void positionChanged() {
		super.positionChanged();
		setBottomShadowPosition();
	}

	/**
	 * Reuses this tile for a new layout: sizes, shadow sizes, number text, colour picture and
	 * visibility are recomputed, and canVisible is restored so setBottomShadow works again.
	 */
	public void reset(int blankNum, int bottomLinePosX, int num
		, int posX, int posY, float w, float h, float sizeScaleFactor) {

		canVisible=true;

		this.bottomLinePosX = bottomLinePosX;
		this.num = num;
		this.posX = posX;
		this.posY = posY;

		gridImg.setSize(w, h);
		colorGridImg.setSize(w, h);
		setSize(w, h);
		setOrigin(Align.center);
		this.sizeScaleFactor = sizeScaleFactor;

		bottomShadow[0].setSize(bottomShadow0.getRegionWidth() * sizeScaleFactor, bottomShadow0.getRegionHeight() * sizeScaleFactor);
		bottomShadow[1].setSize(bottomShadow1.getRegionWidth() * sizeScaleFactor, bottomShadow1.getRegionHeight() * sizeScaleFactor);
		// Only the colour grid picks its picture by the target row; the guide layer keeps its own.
		if(useColorGird){
			// Same row-based picture choice as the constructor, using the unchanged line.
			TextureAtlas.AtlasRegion tmpRgn = colorGridPlist.findRegion("hrdGameScreen5/colorGrid/"+Math.min(3, (num-1)/line)+"_grid");
			colorGridImg.setDrawable(new TextureRegionDrawable(tmpRgn));
		}
		colorGridImg.setSize(w, h);
		addActor(colorGridImg);
		colorGridImg.setVisible(false);

		// lbl exists only when the bitmap-font constructor built the tile, so it selects which
		// label set is refreshed.
		if (lbl != null) {
			lbl.setText(num + "");
			lbl.setPosition(getOriginX(), getOriginY() + 0, Align.center);

			if(useColorGird){
				colorImgLbl.setText(line,num + "");
			}
			else{
				colorImgLbl.setText(num + "");
			}
			colorImgLbl.setPosition(getOriginX(), getOriginY() + 0, Align.center);

			if(Configuration.gameData.hrdLine==7){
				imgLbl.setFontScale(w / 250);
				colorImgLbl.setFontScale(w / 250);
			}
			else{
				imgLbl.setFontScale(w / 220);
				colorImgLbl.setFontScale(w / 220);
			}

			posLbl.setText(posX + "," + posY);
		} else {
			imgLbl.setText(num + "");
			imgLbl.setPosition(getOriginX(), getOriginY(), Align.bottom);
			if(useColorGird){
				colorImgLbl.setText(line,num + "");
			}
			else{
				colorImgLbl.setText(num + "");
			}
			colorImgLbl.setPosition(getOriginX(), getOriginY(), Align.bottom);
			// reset scales by w / 250 for hrdLine 7 and by w / 220 for every other size, e.g. w =
			// 110 gives 0.5, instead of the constructor's per-size factors.
			if(Configuration.gameData.hrdLine==7){
				imgLbl.setFontScale(w / 250);
				colorImgLbl.setFontScale(w / 250);
			}
			else{
				imgLbl.setFontScale(w / 220);
				colorImgLbl.setFontScale(w / 220);
			}
		}

		// A blank cell hides both the plain and the colour layer. A filled one turns the plain
		// layer back on and leaves the colour layer hidden.
		if (blankNum == num) {


			gridImg.setVisible(false);
			colorGridImg.setVisible(false);

			if (lbl != null) {
				lbl.setVisible(false);
				posLbl.setVisible(false);
			} else {
				imgLbl.setVisible(false);
				colorImgLbl.setVisible(false);
			}
			isBlank = true;
		} else {

			gridImg.setVisible(true);

			if (lbl != null) {
				lbl.setVisible(true);
			} else {
				imgLbl.setVisible(true);
				colorImgLbl.setVisible(false);
			}

			isBlank = false;
		}

		if (lbl != null) {
			posLbl.setVisible(false);
		}

		// Shadows and the correctness snapshot come last because both read the new posX,
		// bottomLinePosX and isBlank.
		setBottomShadow();

		isCorrect = isCorrect();
	}

	/**
	 * False after setGridVisible(false); it turns setBottomShadow into a no-op, so a later row
	 * change cannot show the shadow of a hidden tile.
	 */
	boolean canVisible=true;

	public void setGridVisible(boolean isVisible){

		// Assigned before setVisible so the setBottomShadow call inside it already sees the new
		// flag; unlike plain setVisible, the choice lasts until setGridVisible(true) or reset.
		canVisible=isVisible;

		if(isVisible){
			setVisible(true);
			setBottomShadow();
		}
		else{
			setVisible(false);
			bottomShadow[0].setVisible(false);
			bottomShadow[1].setVisible(false);
		}
	}

	/**
	 * Shows at most one shadow: none for the blank tile, bottomShadow[1] in the bottom row,
	 * bottomShadow[0] elsewhere.
	 */
	public void setBottomShadow() {

		if(!canVisible){
			return;
		}

		if (isBlank) {
			bottomShadow[0].setVisible(false);
			bottomShadow[1].setVisible(false);
		} else {

			if (posX == bottomLinePosX) {
				bottomShadow[0].setVisible(false);
				bottomShadow[1].setVisible(true);
			} else {
				bottomShadow[0].setVisible(true);
				bottomShadow[1].setVisible(false);
			}
		}
	}

	public void setBottomShadowPosition() {
		// While addShadow holds the shadows as children, they are placed in this group's own
		// coordinates.
		boolean isChild = bottomShadow[0].getParent() == this;
		// Both shadows are centred on the tile horizontally, and their top edge goes to the tile's
		// top plus sizeScaleFactor and the mode offset.
		float setX = (isChild ? 0 : getX()) + getOriginX();
		float setY = (isChild ? 0 : getY()) + getHeight();
		bottomShadow[0].setPosition(setX+shadowDeltaX, setY + sizeScaleFactor+shadowDeltaY, Align.top);
		bottomShadow[1].setPosition(setX+shadowDeltaX, setY + sizeScaleFactor+shadowDeltaY, Align.top);

		// During a vertical move the swap waits for the shadow to cross y 6 in its group. A tile
		// now in the bottom row switches once it has come down to 6 or below, and a tile now in
		// the row above once it has risen to 6 or above; the flag then clears. Tiles in other rows
		// leave the flag set.
		if (isShadowMoveChange) {
			if (posX == bottomLinePosX) {
				if (bottomShadow[0].getY() <= 6) {
					setBottomShadow();
					isShadowMoveChange = false;
				}
			} else if (posX == bottomLinePosX - 1) {
				if (bottomShadow[0].getY() >= 6) {
					setBottomShadow();
					isShadowMoveChange = false;
				}
			}
		}
	}

	private void addGridListener() {
		addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Plays the move sound on every touch, blank cell included, then passes the
				// logical cell rather than the touch point to HrdGroup.
				AudioManager.playSound((Sound) Assets.instance.assetManager.get("audio/sfx/move.ogg"));
				hrdGroup.reveiveGridClick(posX, posY);
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Tints only the tile image and the image-font label; shadows and the colour layer keep their
	 * colour.
	 */
	public void setGray(boolean isGray) {
		if (isGray) {
			gridImg.setColor(0.85f, 0.85f, 0.85f, 1f);
			imgLbl.setColor(0.85f, 0.85f, 0.85f, 1f);
		} else {
			gridImg.setColor(1f, 1f, 1f, 1f);
			imgLbl.setColor(1f, 1f, 1f, 1f);
		}
	}

	/**
	 * Cross-fades between the plain and colour layers only when correctness has flipped since the
	 * last snapshot. If it has not changed, nothing animates. The blank tile is skipped in both
	 * modes.
	 */
	public void setGridAnimation(float duration){
		if(useColorGird&&!isBlank){//色彩系统，个性图形动画

			boolean isAfterCorrect=isCorrect();

			if(isCorrect&&!isAfterCorrect){//之前是对的，变成错误

				// Alpha is forced to its start value and the actor made visible before each fade,
				// so a fade starts cleanly even after one was cut off; the actor fading out is
				// hidden at the end by the sequence.
				gridImg.clearActions();
				gridImg.getColor().a=0f;
				gridImg.setVisible(true);
				gridImg.clearActions();
				gridImg.addAction(Actions.alpha(1f, duration));

				colorGridImg.clearActions();
				colorGridImg.getColor().a=1f;
				colorGridImg.setVisible(true);
				colorGridImg.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));

				imgLbl.clearActions();
				imgLbl.getColor().a=0f;
				imgLbl.setVisible(true);
				imgLbl.clearActions();
				imgLbl.addAction(Actions.alpha(1f, duration));

				colorImgLbl.clearActions();
				colorImgLbl.getColor().a=1f;
				colorImgLbl.setVisible(true);
				colorImgLbl.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));

			}
			else if(!isCorrect&&isAfterCorrect){//之前是错的，变成正确

				colorGridImg.clearActions();
				colorGridImg.getColor().a=0f;
				colorGridImg.setVisible(true);
				colorGridImg.clearActions();
				colorGridImg.addAction(Actions.alpha(1f, duration));

				gridImg.clearActions();
				gridImg.getColor().a=1f;
				gridImg.setVisible(true);
				gridImg.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));


				colorImgLbl.clearActions();
				colorImgLbl.getColor().a=0f;
				colorImgLbl.setVisible(true);
				colorImgLbl.clearActions();
				colorImgLbl.addAction(Actions.alpha(1f, duration));

				imgLbl.clearActions();
				imgLbl.getColor().a=1f;
				imgLbl.setVisible(true);
				imgLbl.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));
			}

			// isCorrect is refreshed only in colour or guide mode. Otherwise it keeps the value
			// from construction, reset or setIsGuide.
			isCorrect=isAfterCorrect;

		}
		else if(isGuide&&!isBlank){

			// Guide mode mirrors colour mode, but here the colour layer marks wrong tiles, so the
			// fade directions are swapped.
			boolean isAfterCorrect=isCorrect();

			if(isCorrect&&!isAfterCorrect){//之前是对的，变成错误

				colorGridImg.getColor().a=0f;
				colorGridImg.setVisible(true);

				colorGridImg.clearActions();
				colorGridImg.addAction(Actions.alpha(1f, duration));

				gridImg.clearActions();
				gridImg.getColor().a=1f;
				gridImg.setVisible(true);
				gridImg.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));


				colorImgLbl.clearActions();
				colorImgLbl.getColor().a=0f;
				colorImgLbl.setVisible(true);
				colorImgLbl.clearActions();
				colorImgLbl.addAction(Actions.alpha(1f, duration));

				imgLbl.clearActions();
				imgLbl.getColor().a=1f;
				imgLbl.setVisible(true);
				imgLbl.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));

			}
			else if(!isCorrect&&isAfterCorrect){//之前是错的，变成正确

				gridImg.clearActions();
				gridImg.getColor().a=0f;
				gridImg.setVisible(true);

				gridImg.clearActions();
				gridImg.addAction(Actions.alpha(1f, duration));

				colorGridImg.clearActions();
				colorGridImg.getColor().a=1f;
				colorGridImg.setVisible(true);
				colorGridImg.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));


				imgLbl.clearActions();
				imgLbl.getColor().a=0f;
				imgLbl.setVisible(true);

				imgLbl.clearActions();
				imgLbl.addAction(Actions.alpha(1f, duration));

				colorImgLbl.clearActions();
				colorImgLbl.getColor().a=1f;
				colorImgLbl.setVisible(true);
				colorImgLbl.addAction(Actions.sequence(Actions.alpha(0f, duration),Actions.visible(false)));


			}

			isCorrect=isAfterCorrect;
		}
	}

	/**
	 * Sets the layers at once, without animation. In colour mode correct tiles show colour;
	 * otherwise guide mode shows colour on wrong tiles. The blank tile hides all four actors.
	 */
	public void setIsGuide(boolean isGuide){
		this.isGuide=isGuide;
		// The snapshot that setGridAnimation compares against follows the layers set here.
		isCorrect=isCorrect();
		if(useColorGird){
			if(!isBlank){

				if(isCorrect()){//正确的显示色彩
					colorGridImg.setVisible(true);
					colorGridImg.getColor().a=1f;
					gridImg.setVisible(false);

					colorImgLbl.setVisible(true);
					colorImgLbl.getColor().a=1f;
					imgLbl.setVisible(false);
				}
				else{//错误的显示普通图片
					colorGridImg.setVisible(false);
					gridImg.setVisible(true);
					gridImg.getColor().a=1f;

					colorImgLbl.setVisible(false);
					imgLbl.setVisible(true);
					imgLbl.getColor().a=1f;
				}
			}
			else{
				colorGridImg.setVisible(false);
				gridImg.setVisible(false);

				colorImgLbl.setVisible(false);
				imgLbl.setVisible(false);
			}
		}
		else{
			if(!isBlank){
				if(isGuide&&!isCorrect()){
					colorGridImg.setVisible(true);
					colorGridImg.getColor().a=1f;
					gridImg.setVisible(false);

					colorImgLbl.setVisible(true);
					colorImgLbl.getColor().a=1f;
					imgLbl.setVisible(false);
				}
				else{
					colorGridImg.setVisible(false);
					gridImg.setVisible(true);
					gridImg.getColor().a=1f;

					colorImgLbl.setVisible(false);
					imgLbl.setVisible(true);
					imgLbl.getColor().a=1f;
				}
			}
			else{
				colorGridImg.setVisible(false);
				gridImg.setVisible(false);

				colorImgLbl.setVisible(false);
				imgLbl.setVisible(false);
			}
		}
	}

	/**
	 * Changes only num and the bitmap-font label text; correctness and shadows are not recomputed.
	 */
	public void setNum(int num) {
		this.num = num;
		lbl.setText(num + "");
	}

	@Override
	public void setPosition(float x, float y,int align) {
		super.setPosition(x, y,align);
		setBottomShadowPosition();
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		setBottomShadowPosition();
	}

	/**
	 * Row and column setters leave shadows and the correctness snapshot as they are; the shadow
	 * choice changes on the next setBottomShadow or mid-move check.
	 */
	public void setPosX(int posX) {
		this.posX = posX;
		if (posLbl != null) {
			posLbl.setText(posX + "," + posY);
		}
	}

	public void setPosY(int posY) {
		this.posY = posY;
		if (posLbl != null) {
			posLbl.setText(posX + "," + posY);
		}
	}

	/**
	 * Refreshes the shadow for the current row now, then arms or disarms the mid-move swap.
	 */
	public void setReachState(boolean isReach) {
		setBottomShadow();
		setShadowMoveChange(isReach);
	}

	public void setShadowMoveChange(boolean isShadowMoveChange) {
		this.isShadowMoveChange = isShadowMoveChange;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);

		if (visible) {
			setBottomShadow();
		} else {
			bottomShadow[0].setVisible(false);
			bottomShadow[1].setVisible(false);
		}
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		setBottomShadowPosition();
	}

	@Override
	public void setY(float y) {
		super.setY(y);
		setBottomShadowPosition();
	}

	/**
	 * Rewrites the coordinate label from posX and posY; does nothing when posLbl was never
	 * created.
	 */
	public void updatePos() {
		if (posLbl != null) {
			posLbl.setText(posX + "," + posY);
		}
	}

}

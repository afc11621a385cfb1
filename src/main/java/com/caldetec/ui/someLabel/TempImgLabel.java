/*
 * Shows a short string of digits, colons and multiplication signs as a row of glyph images in a
 * scene2d Group. The constructor maps each supported character to a slot in textureRegionDrawable
 * and loads the twelve regions. setText looks up each character through that map and reuses, adds
 * or hides Image actors in txtImgArray. It places them left to right with a 2-unit gap, then sizes
 * the group to the row and reapplies the stored scale.
 */
package com.caldetec.ui.someLabel;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.qs.ui.plist.PlistAtlas;

import java.util.HashMap;

/**使用图片实现的label*/

public class TempImgLabel extends Group {

	String text;
	/**
	 * One image per character position; surplus entries are hidden rather than removed.
	 */
	Array<Image> txtImgArray;
	/**
	 * Gap between glyphs: each left edge sits 2 units past the previous glyph's right edge.
	 */
	float deltaX = 2;
	float fontScale = 1f;

	TextureRegionDrawable[] textureRegionDrawable;
	/**
	 * Maps each supported character to its slot in textureRegionDrawable; any other character has
	 * no entry.
	 */
	HashMap<Character, Integer> hashMap;

	public TempImgLabel(PlistAtlas atlas) {
		txtImgArray = new Array<Image>();
		
		hashMap = new HashMap<Character, Integer>();
		hashMap.put('0', 0);
		hashMap.put('1', 1);
		hashMap.put('2', 2);
		hashMap.put('3', 3);
		hashMap.put('4', 4);
		hashMap.put('5', 5);
		hashMap.put('6', 6);
		hashMap.put('7', 7);
		hashMap.put('8', 8);
		hashMap.put('9', 9);
		hashMap.put(':', 10);
		hashMap.put('×', 11);

		textureRegionDrawable = new TextureRegionDrawable[12];
		textureRegionDrawable[0] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 48));//0
		textureRegionDrawable[1] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 49));//1
		textureRegionDrawable[2] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 50));//2
		textureRegionDrawable[3] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 51));//3
		textureRegionDrawable[4] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 52));//4
		textureRegionDrawable[5] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 53));//5
		textureRegionDrawable[6] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 54));//6
		textureRegionDrawable[7] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 55));//7
		textureRegionDrawable[8] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 56));//8
		textureRegionDrawable[9] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 57));//9
		textureRegionDrawable[10] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 58));//:
		textureRegionDrawable[11] = new TextureRegionDrawable(atlas.findRegion("startScreen4/imgFont/" + 215));//乘号×
	}

	/**
	 * The first glyph's left edge is at x 0, and each later glyph starts at the previous right
	 * edge plus deltaX, so widths 10 and 12 put the second glyph from 12 to 24. The image's width
	 * must be set and the previous image placed before this call.
	 */
	private void setImgPosition(Image img, int index) {
		if (index == 0) {
			img.setPosition(img.getWidth() / 2, 0, Align.center);
		} else {
			img.setPosition(txtImgArray.get(index - 1).getRight() + img.getWidth() / 2 + deltaX, 0, Align.center);
		}
	}

	/**
	 * Reports the unscaled width computed by the last setText.
	 */
	public float getPrefWidth() {
		return getWidth();
	}

	public void setFontScale(float fontScale) {
		setScale(fontScale);
		this.fontScale = fontScale;
	}

	/**
	 * str must be non-empty and hold only characters in hashMap: for an unmapped character get
	 * returns null, which fails when it is unboxed to an array index.
	 */
	public void setText(String str) {
		int needImgCount = str.length();
		int currImgCount = txtImgArray.size;
		// Reuse the existing images, then create any missing ones, sizing each before it is
		// positioned because placement reads the width.
		if (currImgCount <= needImgCount) {
			for (int i = 0; i < currImgCount; ++i) {
				
				char ch = str.charAt(i);
				Image img = txtImgArray.get(i);
				
				BaseDrawable drawable = textureRegionDrawable[hashMap.get(ch)];
				
				img.setDrawable(drawable);
				img.setSize(drawable.getMinWidth(), drawable.getMinHeight());
				img.setVisible(true);

				setImgPosition(img, i);
			}

			for (int i = currImgCount; i < needImgCount; ++i) {
				char ch = str.charAt(i);
				
				Image img = new Image(textureRegionDrawable[hashMap.get(ch)]);
				setImgPosition(img, i);
				
				addActor(img);
				txtImgArray.add(img);
			}

		} else {
			// Fewer characters than images: update the leading ones and hide the rest.
			for (int i = 0; i < needImgCount; ++i) {
				char ch = str.charAt(i);
				Image img = txtImgArray.get(i);
				
				BaseDrawable drawable = textureRegionDrawable[hashMap.get(ch)];
				img.setDrawable(drawable);
				img.setSize(drawable.getMinWidth(), drawable.getMinHeight());
				img.setVisible(true);

				setImgPosition(img, i);
			}
			
			for (int i = needImgCount; i < currImgCount; ++i) {
				Image img = txtImgArray.get(i);
				img.setVisible(false);
			}
		}

		this.text = str;
		// The size covers only the first text.length() images, from the first left edge to the
		// last right edge, with the tallest glyph's height.
		float maxHeight = 0;
		for (int i = 0; i < text.length(); ++i) {
			maxHeight = Math.max(maxHeight, txtImgArray.get(i).getHeight());
		}

		float maxWidth = txtImgArray.get(text.length() - 1).getRight() - txtImgArray.get(0).getX();
		setSize(maxWidth, maxHeight);
		// Scaling pivots at the bottom centre, and the stored scale is reapplied after resizing.
		setOrigin(Align.bottom);
		setFontScale(fontScale);
	}
}

/*
 * Draws a number as a row of per-digit images inside a scene2d Group, in one of two modes chosen
 * by the constructor. The atlas constructor loads plain or grey glyphs 0–9 for setText(String).
 * The color-grid constructor loads a table of colored digits, indexed by grid count and row, for
 * setText(int, String). Each setText reuses the Image actors in txtImgArray, adds more when the
 * string grows and hides the surplus when it shrinks. It then lays them out left to right, sizes
 * the group to the glyph row and reapplies the stored scale. setColor and the color-action methods
 * also reach each visible child image.
 */
package com.caldetec.ui.someLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.qs.ui.plist.PlistAtlas;

/**
 * 数字，使用图片实现的label
 *
 * */

public class ImgLabel extends Group {

    String text;
    /**
     * One Image per character slot, with the index equal to the character's position; entries past
     * the current text length stay in the group but are hidden, so they can be reused.
     */
    Array<Image> txtImgArray;
    /**
     * Space added between neighbouring glyphs; at -1 each glyph overlaps the previous one by one
     * unit.
     */
    float deltaX = -1;
    /**
     * Kept so setText can reapply the same scale after it resizes the group.
     */
    float fontScale = 1f;
    /**
     * Reused for every color action instead of allocating a Color per call.
     */
    Color tmp = new Color();

    PlistAtlas colorGridPlist;

    //data[格子数 - 3][行数][数字]
    TextureRegionDrawable[][][] colorTextureRegionDrawable;

    /**
     * Digit glyphs for the single-image mode, with the index equal to the digit value; the
     * color-grid constructor leaves this null.
     */
    TextureRegionDrawable[] textureRegionDrawable;

    /**
     * Loads the ten digit regions, taking the names prefixed with g when isGrey is true;
     * colorTextureRegionDrawable stays null, so only setText(String) works on such an instance.
     */
    public ImgLabel(PlistAtlas atlas, boolean isGrey) {
        txtImgArray = new Array<>();

        textureRegionDrawable = new TextureRegionDrawable[10];
        for (int i = 0; i <= 9; i++) {
            if (isGrey) {
                textureRegionDrawable[i] = new TextureRegionDrawable(atlas.findRegion("hrdGameScreen5/imgFont/g" + i));
            } else {
                textureRegionDrawable[i] = new TextureRegionDrawable(atlas.findRegion("hrdGameScreen5/imgFont/" + i));
            }
        }
    }

    /**
     * Places glyphs left to right: the first is centred at half its width, which puts its left
     * edge at x 0, and each later one starts at the previous glyph's right edge plus deltaX. The
     * image's width must already be set and the previous image already placed. Example: widths 20
     * and 20 put the second centre at 20 + 10 - 1 = 29, so its left edge is 19.
     */
    private void setImgPosition(Image img, int index) {
        if (index == 0) {
            img.setPosition(img.getWidth() / 2, 0, Align.center);
        } else {
            img.setPosition(txtImgArray.get(index - 1).getRight() + img.getWidth() / 2 + deltaX, 0, Align.center);
        }
    }

    public void addColorAction(float r, float g, float b, float a, float time) {
        for (Image img : txtImgArray) {
            if (img != null && img.isVisible()) {
                // Drops any running action first, so a new fade does not compete with an earlier
                // one.
                img.clearActions();
                img.addAction(Actions.color(tmp.set(r, g, b, a), time));
            }
        }
    }

    public void clearColorAction() {
        for (Image img : txtImgArray) {
            if (img != null && img.isVisible()) {
                img.clearActions();
            }
        }
    }

    //按格子数和行数取彩色数字，超出范围时取默认图
    public TextureRegionDrawable getNeedColorDrawable(int lastNumGrid, int currMoveTime, char ch) {
        int rowNum;
        // The row is the zero-based band of lastNumGrid moves that holds currMoveTime: with
        // lastNumGrid 3, move 7 gives (7 - 1) / 3 = 2, and moves 1 to 3 give row 0. lastNumGrid
        // must be at least 3, or the first index is negative.
        rowNum = (currMoveTime - 1) / lastNumGrid;

        // Only grids 3 and 4 and rows 0 to 3 exist in the table; lastNumGrid 4 at move 17 gives
        // (17 - 1) / 4 = 4 and falls to the grid 3, row 0 image of digit 1 for every character. ch
        // must be a digit character.
        if(lastNumGrid <= 4 && rowNum <= 3){
            return colorTextureRegionDrawable[lastNumGrid - 3][rowNum][ch - '0'];
        }

        return colorTextureRegionDrawable[0][0][1];
    }

    @Override
    public void setColor(float r, float g, float b, float a) {
        // Sets the group's own color, then copies it onto each visible image; hidden images keep
        // whatever color they had.
        super.setColor(r, g, b, a);

        for (Image img : txtImgArray) {
            if (img != null && img.isVisible())
                img.setColor(r, g, b, a);
        }
    }

    public void setFontScale(float fontScale) {
        // The group scale applies to all child images at once, around the origin that setText
        // sets.
        setScale(fontScale);
        this.fontScale = fontScale;
    }

    /**
     * Expects a non-empty string of digit characters: each character indexes textureRegionDrawable
     * through ch - '0', and the sizing step reads the image at length - 1.
     */
    public void setText(String str) {
        int needImgCount = str.length();
        int currImgCount = txtImgArray.size;
        // Same or greater length: refresh every existing image, then create the missing ones. Each
        // image is sized before it is positioned because setImgPosition reads its width.
        if (currImgCount <= needImgCount) {
            for (int i = 0; i < currImgCount; ++i) {

                char ch = str.charAt(i);

                Image img = txtImgArray.get(i);
                BaseDrawable drawable = textureRegionDrawable[ch - '0'];

                img.setDrawable(drawable);
                img.setSize(drawable.getMinWidth(), drawable.getMinHeight());
                img.setVisible(true);

                setImgPosition(img, i);
            }

            // New images go into the group and the array in order, so index i is placed right
            // after index i - 1.
            for (int i = currImgCount; i < needImgCount; ++i) {
                char ch = str.charAt(i);

                Image img = new Image(textureRegionDrawable[ch - '0']);
                setImgPosition(img, i);

                addActor(img);
                txtImgArray.add(img);
            }

        } else {

            // Shorter text: refresh the first needImgCount images and hide the rest instead of
            // removing them.
            for (int i = 0; i < needImgCount; ++i) {
                char ch = str.charAt(i);

                Image img = txtImgArray.get(i);

                BaseDrawable drawable = textureRegionDrawable[ch - '0'];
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
        // Height is that of the tallest glyph in use; width runs from the first glyph's left edge
        // to the last glyph's right edge, so hidden images do not count.
        float maxHeight = 0;
        for (int i = 0; i < text.length(); ++i) {
            maxHeight = Math.max(maxHeight, txtImgArray.get(i).getHeight());
        }

        float maxWidth = txtImgArray.get(text.length() - 1).getRight() - txtImgArray.get(0).getX();
        setSize(maxWidth, maxHeight);

        // A bottom-centre origin makes later scaling grow upward and out to both sides; the stored
        // scale is then applied again.
        setOrigin(Align.bottom);
        setFontScale(fontScale);
    }

    /**
     * Builds only the colored table, indexed by grid count minus 3, row minus 1 and digit; the
     * region hrdGameScreen5/colorGrid/3_2_5 lands at [0][1][5]. A slot with no match under any of
     * the three prefixes stays null. textureRegionDrawable is not set, so only setText(int,
     * String) works on such an instance.
     */
    public ImgLabel(PlistAtlas colorGridPlist) {
        this.colorGridPlist = colorGridPlist;

        txtImgArray = new Array<Image>();
        colorTextureRegionDrawable = new TextureRegionDrawable[2][4][10];

        for (int lastNumGrid = 3; lastNumGrid <= 4; lastNumGrid++) {
            for (int rowCount = 1; rowCount <= 4; rowCount++) {
                for (int i = 0; i <= 9; i++) {

                    TextureAtlas.AtlasRegion atlasRegion = null;
                    String s = "_" + rowCount + "_" + i;
                    // Tries this grid count's own prefix, then the other count's, then 3.4, and takes
                    // the first that exists.
                    for (int j = 0; j < 3; j++) {
                        if (j == 0) {
                            atlasRegion = colorGridPlist.findRegion("hrdGameScreen5/colorGrid/" + lastNumGrid + s);
                        } else if (j == 1) {
                            // 7 - lastNumGrid swaps the two grid counts: 3 looks up 4, and 4 looks
                            // up 3.
                            atlasRegion = colorGridPlist.findRegion("hrdGameScreen5/colorGrid/" + (7 - lastNumGrid) + s);
                        } else {
                            // The concatenation yields the prefix 3.4.
                            atlasRegion = colorGridPlist.findRegion("hrdGameScreen5/colorGrid/" + 3 + '.' + 4 + s);
                        }

                        if (atlasRegion != null) {
                            colorTextureRegionDrawable[lastNumGrid - 3][rowCount - 1][i] = new TextureRegionDrawable(atlasRegion);
                            break;
                        }
                    }
                }
            }
        }
    }

    public void setText(int lastNumGrid, String str) {
        int needImgCount = str.length();
        int currImgCount = txtImgArray.size;
        // The whole number, not each digit, chooses the row, so every digit of one value comes
        // from the same row; str must be non-empty and parse as an int.
        int currNum = Integer.parseInt(str);

        if (currImgCount <= needImgCount) {
            for (int i = 0; i < currImgCount; ++i) {

                char ch = str.charAt(i);

                Image img = txtImgArray.get(i);


                BaseDrawable drawable = getNeedColorDrawable(lastNumGrid, currNum, ch);

                img.setDrawable(drawable);
                img.setSize(drawable.getMinWidth(), drawable.getMinHeight());
                img.setVisible(true);

                setImgPosition(img, i);
            }

            for (int i = currImgCount; i < needImgCount; ++i) {
                char ch = str.charAt(i);

                Image img = new Image(getNeedColorDrawable(lastNumGrid, currNum, ch));
                setImgPosition(img, i);

                addActor(img);
                txtImgArray.add(img);
            }

        } else {

            for (int i = 0; i < needImgCount; ++i) {
                char ch = str.charAt(i);

                Image img = txtImgArray.get(i);

                BaseDrawable drawable = getNeedColorDrawable(lastNumGrid, currNum, ch);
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
        float maxHeight = 0;
        for (int i = 0; i < text.length(); ++i) {
            maxHeight = Math.max(maxHeight, txtImgArray.get(i).getHeight());
        }

        // Same sizing, origin and scaling as in setText(String).
        float maxWidth = txtImgArray.get(text.length() - 1).getRight() - txtImgArray.get(0).getX();
        setSize(maxWidth, maxHeight);
        setOrigin(Align.bottom);
        setFontScale(fontScale);
    }
}

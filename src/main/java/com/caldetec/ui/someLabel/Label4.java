/*
 * Label4 replaces Label's layout with its own GlyphLayout4, and the getters validate first so the
 * layout matches the current text, width and line height.
 */
package com.caldetec.ui.someLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A Label laid out by GlyphLayout4, which adds a line-height change and counts the lines.
 */
public class Label4 extends Label {

    private final GlyphLayout4 layout4 = new GlyphLayout4();

    public Label4(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    public void setModLineHeight(float modLineHeight) {
        layout4.setModLineHeight(modLineHeight);
        // The line height changes the text's size, so the parent must lay out again.
        invalidateHierarchy();
    }

    /**
     * Width of the text as wrapped at the label's width.
     */
    public float getPrefWidthInWrap() {
        validate();
        return layout4.width;
    }

    public int getLineNum() {
        validate();
        return layout4.getLineNum();
    }

    @Override
    public void layout() {
        BitmapFont font = getBitmapFontCache().getFont();
        float width = getWidth();
        layout4.setText(font, getText(), Color.WHITE, width, getLineAlign(), getWrap());
        float y = getHeight();
        int labelAlign = getLabelAlign();
        if ((labelAlign & Align.top) == 0) {
            // y is the top of the text block. With height 100 and text 40 tall, top align gives
            // 100, bottom gives 40 and centered gives (100+40)/2 = 70.
            y = (labelAlign & Align.bottom) != 0 ? layout4.height : (getHeight() + layout4.height) / 2;
        }
        getBitmapFontCache().setText(layout4, 0, y);
    }

    @Override
    public float getPrefHeight() {
        validate();
        return layout4.height;
    }
}

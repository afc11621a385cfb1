/*
 * Puts a prepared group with children named img and lbl in its own place. After each setText it
 * sizes itself to the label's text and recenters on centerX.
 */
package com.caldetec.ui.someActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ImgLabelGroup extends Group {
    Image img;
    Label lbl;

    float centerX;

    public ImgLabelGroup(Group g, float centerX) {
        setSize(g.getWidth(), g.getHeight());
        setPosition(g.getX(), g.getY());
        g.setPosition(0, 0);
        addActor(g);

        img = (Image) g.findActor("img");

        lbl = (Label) g.findActor("lbl");
        // Sets the style's font so all digits take one width.
        lbl.getStyle().font.setFixedWidthGlyphs("0123456789");

        this.centerX = centerX;
    }

    public void setText(String text) {
        lbl.setText(text);
        setWidth(lbl.getX() + lbl.getPrefWidth());
        setX(centerX, Align.center);
    }
}

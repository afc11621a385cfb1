/*
 * A base game class that holds a static reference to the running game plus shared helpers. The
 * helpers swap an Image's texture around its center, wrap an actor in an additive-blend group,
 * format numbers, and save or load settings objects through Preferences using reflection. saveData
 * and loadSettingData use the same scheme, one preference key per declared field name holding that
 * field's JSON, so an object saved by one can be read back by the other.
 */
package com.caldetec.utils.mylibgdx;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.caldetec.NPuzzleGame;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

public abstract class MyGame extends Game {
    /* --- 成员区域 --- */
    public static MyGame instance;
    private DecimalFormat df1;
    private DecimalFormat df2;

    /* --- 成员方法 --- */

    /**
     * 构造函数
     */
    public MyGame() {
        // Every constructor call overwrites this, so it refers to the most recently created game.
        instance = this;
    }

    public Image changeDrawable(Image image, TextureRegion textureRegion){
        // The center is captured before resizing so the image stays centered where it was while
        // taking the new region's pixel size.
        float x=image.getX(Align.center);
        float y=image.getY(Align.center);
        image.setDrawable(new TextureRegionDrawable(textureRegion));
        image.setScale(image.getScaleX(), image.getScaleY());
        image.setWidth(textureRegion.getRegionWidth());
        image.setHeight(textureRegion.getRegionHeight());
        image.setPosition(x,y,Align.center);
        return image;
    }

    /**
     * 这里添加Group 代替原本的层级
     *
     * @param actor
     */
    public boolean changeToAddMode(Actor actor) {
        Group group = new MyGroupAdd();
        // The group takes the actor's place in its parent's draw order, and then the actor moves
        // into it; the actor must already have a parent.
        actor.getParent().addActorBefore(actor, group);
        group.addActor(actor);
        return true;
    }

    /**
     * 获取格式化后的Amount
     */
    public String formatString(int amount) {
        if (df1 == null) {
            // Created lazily and reused: for example, 1234567 formats as "1,234,567".
            df1 = new DecimalFormat("#,###");
        }
        return df1.format(amount);
    }

    public <T> T loadSettingData(Preferences prefs, Class<T> clazz) {
        T obj = null;
        try {
            // The class needs a no-argument constructor that is accessible here.
            obj = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Field[] declaredFields = (obj.getClass().getDeclaredFields());
        Field declaredField;
        for (int i = 0; i < declaredFields.length; i++) {
            try {
                declaredField = (declaredFields[i]);
                declaredField.setAccessible(true);
                String dataJson = prefs.getString(declaredField.getName(), "");
                Object fromJson = NPuzzleGame.getJson().fromJson(declaredField.getType(), dataJson);
                // A field whose stored value deserializes to null keeps the value its constructor
                // set. Failures on one field are printed and that field is skipped.
                if (fromJson != null) {
                    declaredField.set(obj, fromJson);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public void render() {
        super.render();
    }

    public void saveData(Preferences prefs, Object obj) {
        if (obj == null) {
            return;
        }
        Field[] declaredFields = (obj.getClass().getDeclaredFields());
        for (int i = 0; i < declaredFields.length; i++) {
            try {
                declaredFields[i].setAccessible(true);
                prefs.putString(declaredFields[i].getName(), NPuzzleGame.getJson().toJson(declaredFields[i].get(obj)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One flush after all fields are written.
        prefs.flush();
    }

    public String formatString(float amount) {
        if (df2 == null) {
            // Always shows two decimals: for example, 1234.5 gives "1,234.50".
            df2 = new DecimalFormat("#,###.00");
        }
        return df2.format(amount);
    }
}

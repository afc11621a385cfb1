/*
 * Small numeric helpers: snapping a value up onto a bounded step ladder, Euclidean distance
 * between two points, and an inclusive range test.
 */
package com.caldetec.utils;

import com.badlogic.gdx.math.Vector2;

public class MathUtil {
    /**
     *
     * @param value 需求数值
     * @param base 基础值
     * @param upNum 每次提高值
     * @param upCount 提高次数，包含首次
     * @return 在该区间内大于等于value的值，不存在返回-1
     */
    public static int getBonudValue(int value, int base, int upNum, int upCount) {
        if (value <= base) {
            return base;
        }
        // The allowed values are base + k*upNum for k from 0 to upCount-1. With base 10, upNum 5
        // and upCount 4, a value of 22 returns 25, while 27 would need step 4 and returns -1.
        int range = (value - base) / upNum;
        if (range >= upCount) {
            return -1;
        }

        int newValue = base + range * upNum;
        if (newValue < value && range + 1 >= upCount) {
            return -1;
        }
        return newValue < value ? newValue + upNum : newValue;
    }
    public static float getDistance(Vector2 from, Vector2 to) {
        float dx = from.x - to.x;
        float dy = from.y - to.y;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static boolean valueInArea(int value, int min, int max) {
        // The bounds are inclusive and may come in either order, so (5, 8, 3) is true.
        if (min <= value && value <= max) {
            return true;
        }
        if (max <= value && value <= min) {
            return true;
        }
        return false;
    }
}

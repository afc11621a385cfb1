/*
 * Eases as (b - 1) squared, so the output falls from 1 at b = 0 to 0 at b = 1.
 */
package com.caldetec.interpolation;

import com.badlogic.gdx.math.Interpolation;

public class Pow2OutReverse extends Interpolation {
	@Override
	public float apply (float b) {
		float out = (float) Math.pow(b - 1, 2);
		System.out.println(out);
		return out;
	}
}

/*
 * Expects MathUtil.getBonudValue to give the step that follows a value, or -1 once the value
 * passes the last step.
 */
package com.caldetec.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MathUtilTest {

    @Test
    public void boundValueIsTheNextStepOrNoneBeyondTheLast() {
        // Steps 10, 15, 20, 25.
        assertEquals(25, MathUtil.getBonudValue(22, 10, 5, 4));
        assertEquals(-1, MathUtil.getBonudValue(27, 10, 5, 4));
    }
}

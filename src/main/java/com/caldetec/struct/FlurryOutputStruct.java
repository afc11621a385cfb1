package com.caldetec.struct;

import com.caldetec.PlatformManager;

/**
 * One analytics event kept until it is sent through the platform bridge.
 */
public class FlurryOutputStruct {

    private final String a;
    private final String b;
    private final String c;

    public FlurryOutputStruct(String a, String b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public void output() {
        PlatformManager.instance.outPut(a, b, c);
    }
}

// Stand-in for the Unity Ads SDK's SCAR thread helper (the real SDK is an ad service and is not rebuilt).
package com.unity3d.scar.adapter.common;

/**
 * Runs ad work for the adapter; the SDK posts it to the main thread, here it runs on the caller's.
 */
public class j_2 {
    public static void a(Runnable runnable) {
        runnable.run();
    }
}

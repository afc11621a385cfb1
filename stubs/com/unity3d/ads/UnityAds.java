// Stand-in for the Unity Ads SDK (an ad service, not rebuilt): it keeps the game id it was initialised with.
package com.unity3d.ads;

import android.content.Context;

public class UnityAds {
    private static String gameId;

    public static void initialize(Context context, String id) {
        gameId = id;
    }

    public static boolean isInitialized() {
        return gameId != null;
    }
}

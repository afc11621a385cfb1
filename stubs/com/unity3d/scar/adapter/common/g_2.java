// Stand-in for the Unity Ads SDK's SCAR interstitial ad listener (the real SDK is an ad service and is not rebuilt).
package com.unity3d.scar.adapter.common;

public interface g_2 {
    void onAdLoaded();

    void onAdFailedToLoad(String error);
}

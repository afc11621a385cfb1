/*
 * Calls the app makes into the host platform: logging and toasts, rating, billing, network and SDK
 * checks, banner, interstitial and rewarded video display with readiness checks, and event output
 * by id, key and value.
 */
package app.bridge;

import com.caldetec.RewardVideoState;

public interface PlatformBridge {
    void showLog(String text);
    void showToast(String toast);
    void rating();
    void billingHandler(int requestCode);
    boolean isNetworkAvailable();
    int getSdkVersion();

    void showBanner(boolean show);
    void showInterstitialAd();
    void showVideoAds(RewardVideoState rewardVideoState);

    boolean isVideoAdsReady();
    boolean isInterstitialAdsReady();

    void outPut(String eventId, String key, String value);
    void outPut(String eventId, String key, String value, boolean addDefault);
}

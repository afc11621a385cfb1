/*
 * Defines what the ad managers need from the app. It supplies the banner, interstitial and video
 * configs to load, receives video and interstitial load, show and close events, may adjust an
 * adaptive banner's height, and provides the Activity used to reach the UI thread.
 */
package ads.core;

import android.app.Activity;

import com.doodlemobile.helper.AdsType;

public interface AdHost {
    
    void onVideoAdsReady(AdsType type);

    void onVideoShowStart(AdsType type);
    void onVideoAdsClosed(AdsType type);
    void onVideoAdsSkipped(AdsType type);
    void onVideoAdShowFailed(AdsType type);

    void onVideoAdLoadError(AdsType type, int errorCode);
    void onInterstitialAdLoadError(AdsType type, int index);
    void onInterstitialAdClosed();
    void onInterstitialAdLoaded();
    
    BannerConfig[] getAdmobBannerConfigs();
    AdConfig[] getInterstitialConfigs();
    AdConfig[] getVideoAdsConfigs();
    
    int onAdaptiveBannerHeight(int bannerHeight);
    
    Activity getActivity();
}

// Stand-in for the ad SDK's Unity Ads video adapter: the AdMob stand-in's behaviour, set up through UnityAdsInitializer.
package com.doodlemobile.helper;

import ads.core.AdConfig;
import ads.core.AdHost;
import ads.core.UnityAdsInitializer;

public class VideoUnityAds extends VideoAdmob {

    @Override
    public void initAd(AdConfig config, int index, VideoAdListener listener, AdHost host) {
        UnityAdsInitializer.getInstance(config.placementId, host);
        super.initAd(config, index, listener, host);
    }
}

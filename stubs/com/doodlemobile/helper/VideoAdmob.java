// Stand-in for the ad SDK's AdMob video adapter: it loads at once, and plays to its end as soon as it is shown.
package com.doodlemobile.helper;

import ads.core.AdConfig;
import ads.core.AdHost;
import ads.core.VideoAdapter;

public class VideoAdmob extends VideoAdapter {

    @Override
    public void initAd(AdConfig config, int index, VideoAdListener listener, AdHost host) {
        this.config = config;
        this.order = index;
        this.listener = listener;
        this.host = host;
        reset();
    }

    @Override
    public void reset() {
        state = 2;
        host.onVideoAdsReady(config.type);
    }

    @Override
    public boolean isLoaded() {
        return state == 2;
    }

    @Override
    public boolean canShow() {
        if (!isLoaded()) {
            return false;
        }
        state = 0;
        host.onVideoShowStart(config.type);
        onAdShown();
        notifyFinished();
        return true;
    }
}

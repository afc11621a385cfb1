// Stand-in for the ad SDK's AdMob interstitial adapter: it loads at once, and closes as soon as it is shown.
package com.doodlemobile.helper;

import ads.core.AdConfig;
import ads.core.AdHost;
import ads.core.InterstitialManager;
import ads.core.VideoAd;

public class InterstitialAdmob extends VideoAd {

    @Override
    public void show(AdConfig config, int index, AdHost host, InterstitialManager manager) {
        this.config = config;
        this.order = index;
        this.host = host;
        this.listener = manager;
        onLoaded();
    }

    @Override
    public void reset() {
        if (state != 2) {
            onLoaded();
        }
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
        listener.onAdClosed();
        onClosed();
        return true;
    }
}

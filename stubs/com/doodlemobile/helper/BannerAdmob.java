// Stand-in for the ad SDK's AdMob banner adapter: it loads at once and shows nothing real.
package com.doodlemobile.helper;

import ads.core.AdHost;
import ads.core.BannerAdapter;
import ads.core.BannerConfig;
import ads.core.BannerManager;

public class BannerAdmob extends BannerAdapter {
    public boolean visible;

    @Override
    public void load(BannerConfig config, int index, AdHost host, BannerManager manager) {
        this.manager = manager;
        state = 2;
        manager.onLoadSuccess(index);
    }

    @Override
    public boolean isReady() {
        return state == 2;
    }

    @Override
    public boolean needsReload() {
        return state == 3;
    }

    @Override
    public void show() {
    }

    @Override
    public void destroy() {
        visible = false;
        state = 0;
    }

    /** A show request is taken only when loaded; a hide request always. */
    @Override
    public boolean requestShow(boolean shown) {
        if (shown && !isReady()) {
            return false;
        }
        visible = shown;
        return true;
    }
}

/*
 * Base for video adapters that adds a video listener and forwards load errors to the host and
 * finish events to the listener.
 */
package ads.core;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.VideoAdListener;

public abstract class VideoAdapter extends BannerAd {
    public VideoAdListener listener;

    // Sets up this adapter with its config, index and listeners.
    public abstract void initAd(AdConfig config, int index, VideoAdListener listener,
                                AdHost host);

    /**
     * The report is dropped when the inherited host is null.
     */
    public void onLoadError(AdsType adType, int errorCode) {
        if (this.host != null)
            host.onVideoAdLoadError(adType, errorCode);
    }

    public void onAdShown() {

    }

    public void onAdDismissed() {

    }

    /**
     * Reports this adapter's order to the listener, if one is set.
     */
    public void notifyFinished() {
        if (listener != null)
            listener.onAdFinished(order);
    }
}

/*
 * Ad that reports load results to an InterstitialManager. onError sets state 3 and onLoaded sets
 * state 2 before telling the listener, passing order as the ad's index, and onClosed asks the
 * listener to retry adapters.
 */
package ads.core;

import com.doodlemobile.helper.AdsType;

public abstract class VideoAd extends BannerAd {
    
    public InterstitialManager listener;
    
    public void onError(AdsType type, int error) {
        state = 3;
        if (listener != null) {
            listener.onAdLoadFailed(type, order, error);
        }
    }
    
    public void onLoaded() {
        state = 2;
        
        if (listener != null) {
            listener.onAdLoaded(order);
        }
    }
    
    public void onClosed() {
        if (listener != null) {
            listener.retryAdapters(order);
        }
    }
    
    public abstract void show(AdConfig config, int index, AdHost host, InterstitialManager manager);
}

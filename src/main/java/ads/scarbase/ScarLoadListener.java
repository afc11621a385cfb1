/*
 * Called by ScarAd.loadAd when a query is present, before the ad's own onLoaded.
 */
package ads.scarbase;

public interface ScarLoadListener {
    void onAdLoaded();
}

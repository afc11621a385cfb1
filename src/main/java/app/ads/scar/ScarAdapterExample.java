/*
 * Each step prints through an anonymous listener. The console shows the signals, then one loaded
 * or failed line per placement, then the stored ads. The signals are collected before the loads
 * because a load needs a query already collected for its placement.
 */
package app.ads.scar;

import android.content.Context;
import android.content.ContextWrapper;

import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;

import ads.scarbase.ScarAdMetadata;
import ads.signal.SignalCollectionListener;

/**
 * Does the Unity Ads SDK's part: collects the signals through the adapter's collector, then loads
 * an interstitial and a rewarded ad by placement and prints what the adapter stores.
 */
public class ScarAdapterExample {

    public static void main(String[] args) {
        // With no arguments the placements are "interstitialPlacement" and "rewardedPlacement"; a
        // single argument replaces only the interstitial.
        String interstitial = args.length > 0 ? args[0] : "interstitialPlacement";
        String rewarded = args.length > 1 ? args[1] : "rewardedPlacement";
        // A wrapper with no base is still a non-null Context; ScarAdapterTest expects a null
        // context to fail collection with "Context is null".
        Context context = new ContextWrapper(null);
        ScarAdapter adapter = new ScarAdapter(error -> System.out.println("error: " + error));
        SignalCollectionListener print = new SignalCollectionListener() {
            @Override
            public void onSignalsCollected(String signals) {
                System.out.println("signals: " + signals);
            }

            @Override
            public void onSignalsCollectionFailed(String error) {
                System.out.println("signals failed: " + error);
            }
        };
        adapter.a.collectSignals(context, print);
        // The interstitial id goes in the first array and the rewarded id in the second, so each
        // placement has a query before the loads below ask for it.
        adapter.a.collectBannerSignals(context, new String[]{interstitial}, new String[]{rewarded}, print);

        adapter.c(context, new ScarAdMetadata(interstitial), new g_2() {
            @Override
            public void onAdLoaded() {
                System.out.println("interstitial loaded: " + interstitial);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                System.out.println("interstitial failed: " + error);
            }
        });
        adapter.d(context, new ScarAdMetadata(rewarded), new f_2() {
            @Override
            public void onAdLoaded() {
                System.out.println("rewarded loaded: " + rewarded);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                System.out.println("rewarded failed: " + error);
            }
        });
        System.out.println("stored ads: " + adapter.b);
    }
}

/*
 * Loads interstitial and rewarded ads for a placement, using the QueryInfo signal stored under its
 * placement id. The constructor gives queryInfoStore to the SignalsCollector kept in a, and c and
 * d look signals up there before building a ScarInterstitialAd or ScarRewardedAd. Each load is
 * handed to j_2.a as a Runnable, and an ad is put into b under its placement id only once its load
 * listener reports onAdLoaded.
 */
package app.ads.scar;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;
import com.unity3d.scar.adapter.common.i_2;
import com.unity3d.scar.adapter.common.j_2;

import ads.collect.SignalsCollector;
import ads.scarad.ScarInterstitialAd;
import ads.scarad.ScarRewardedAd;
import ads.scarbase.ScarAdMetadata;
import ads.scarbase.ScarLoadListener;
import ads.signal.ConcurrentStore;

public class ScarAdapter extends i_2 {

    public ConcurrentStore<QueryInfo> queryInfoStore;

    /**
     * The collector and both load methods use this one store.
     */
    public ScarAdapter(c_2 rewardedConfig) {
        super(rewardedConfig);
        queryInfoStore = new ConcurrentStore<>();
        a = new SignalsCollector(queryInfoStore);
    }

    /**
     * Interstitial load; the callback and the inherited field d are passed to the ad unchanged.
     */
    @Override
    public void c(final Context context, final ScarAdMetadata config,
                  final g_2 callback) {
        QueryInfo signal = queryInfoStore.get(config.getPlacementId());
        final ScarInterstitialAd ad = new ScarInterstitialAd(context,
                signal, config, d, callback);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(new ScarLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        // The outer-class qualifier reaches the adapter's b from the anonymous
                        // listener; a load that never succeeds adds nothing to it.
                        ScarAdapter.this.b.put(config.getPlacementId(), ad);
                    }
                });
            }
        });
    }

    /**
     * Same flow as c, but builds a rewarded ad with the f_2 callback.
     */
    @Override
    public void d(final Context context, final ScarAdMetadata config,
                  final f_2 callback) {
        QueryInfo signal = queryInfoStore.get(config.getPlacementId());
        final ScarRewardedAd ad = new ScarRewardedAd(context,
                signal, config, d, callback);
        j_2.a(new Runnable() {
            @Override
            public void run() {
                ad.loadAd(new ScarLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        ScarAdapter.this.b.put(config.getPlacementId(), ad);
                    }
                });
            }
        });
    }
}

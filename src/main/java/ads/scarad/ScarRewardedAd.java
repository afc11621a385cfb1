/*
 * The rewarded kind of ScarAd: ScarAd.loadAd settles success or failure from the collected query,
 * and the two hooks below pass that outcome on to the f_2 callback given at construction.
 */
package ads.scarad;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;

import ads.scarbase.ScarAdMetadata;

public class ScarRewardedAd extends ScarAd {
    public final f_2 callback;

    public ScarRewardedAd(Context context, QueryInfo queryInfo, ScarAdMetadata metadata, c_2 errorHandler, f_2 callback) {
        super(context, queryInfo, metadata, errorHandler);
        this.callback = callback;
    }

    @Override
    void onLoaded() {
        callback.onAdLoaded();
    }

    @Override
    void onFailed(String error) {
        callback.onAdFailedToLoad(error);
    }
}

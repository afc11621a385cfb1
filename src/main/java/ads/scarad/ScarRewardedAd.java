package ads.scarad;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.scar.adapter.common.f_2;

import ads.scarbase.ScarAdMetadata;
import ads.scarbase.ScarLoadListener;

/**
 * A rewarded ad loaded with the query collected for its placement.
 */
public class ScarRewardedAd {
    public final Context context;
    public final QueryInfo queryInfo;
    public final ScarAdMetadata metadata;
    public final c_2 errorHandler;
    public final f_2 callback;
    public boolean loaded;

    public ScarRewardedAd(Context context, QueryInfo queryInfo, ScarAdMetadata metadata, c_2 errorHandler, f_2 callback) {
        this.context = context;
        this.queryInfo = queryInfo;
        this.metadata = metadata;
        this.errorHandler = errorHandler;
        this.callback = callback;
    }

    /**
     * Without a collected query the placement cannot be bid on, and the load fails.
     */
    public void loadAd(ScarLoadListener listener) {
        if (queryInfo == null) {
            String error = "Missing queryInfo for ad " + metadata.getPlacementId();
            errorHandler.a(error);
            callback.onAdFailedToLoad(error);
            return;
        }
        loaded = true;
        listener.onAdLoaded();
        callback.onAdLoaded();
    }
}

package ads.scarad;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.c_2;

import ads.scarbase.ScarAdMetadata;
import ads.scarbase.ScarLoadListener;

/**
 * An ad loaded with the query collected for its placement; the kinds report to their own
 * callbacks.
 */
abstract class ScarAd {
    public final QueryInfo queryInfo;
    public final ScarAdMetadata metadata;
    public final c_2 errorHandler;

    ScarAd(Context context, QueryInfo queryInfo, ScarAdMetadata metadata, c_2 errorHandler) {
        this.queryInfo = queryInfo;
        this.metadata = metadata;
        this.errorHandler = errorHandler;
    }

    abstract void onLoaded();

    abstract void onFailed(String error);

    /**
     * Without a collected query the placement cannot be bid on, and the load fails.
     */
    public void loadAd(ScarLoadListener listener) {
        if (queryInfo == null) {
            String error = "Missing queryInfo for ad " + metadata.getPlacementId();
            errorHandler.a(error);
            onFailed(error);
            return;
        }
        listener.onAdLoaded();
        onLoaded();
    }
}

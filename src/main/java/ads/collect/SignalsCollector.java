package ads.collect;

import android.content.Context;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.a_2;

import ads.signal.BaseSignalCollector;
import ads.signal.CallbackAdapter;
import ads.signal.ConcurrentStore;
import ads.signal.SignalData;

/**
 * Asks the ad network for a QueryInfo per ad id and keeps each in the shared store under its id.
 * The flag picks the format: interstitial when set, rewarded when cleared.
 */
public class SignalsCollector extends BaseSignalCollector {

    public final ConcurrentStore<QueryInfo> store;

    public SignalsCollector(ConcurrentStore<QueryInfo> store) {
        this.store = store;
    }

    private static String format(boolean admob) {
        return admob ? "interstitial" : "rewarded";
    }

    /**
     * Without ids the format name stands as the id.
     */
    @Override
    public void collectAdSignals(Context context, boolean admob, a_2 latch, SignalData data) {
        collectAdSignal(context, format(admob), admob, latch, data);
    }

    @Override
    public void collectAdSignal(Context context, final String id, boolean admob, a_2 latch, SignalData data) {
        final CallbackAdapter<QueryInfo> callback = new CallbackAdapter<>(latch, store, data);
        QueryInfo.generate(context, format(admob), id, new QueryInfoGenerationCallback() {
            @Override
            public void onSuccess(QueryInfo queryInfo) {
                callback.onSuccess(id, queryInfo.getQuery(), queryInfo);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }
}

/*
 * Contract for gathering ad query signals. The two entry points report through a
 * SignalCollectionListener, and the per-ad methods write their results into a shared SignalData.
 */
package ads.signal;

import android.content.Context;

import com.unity3d.scar.adapter.common.a_2;

public interface SignalCollector {
    void collectSignals(Context context, SignalCollectionListener listener);

    void collectBannerSignals(Context context, String[] admobIds, String[] facebookIds, SignalCollectionListener listener);
    void collectAdSignals(Context context, boolean admob, final a_2 latch, SignalData data);
    void collectAdSignal(Context context, String id, boolean admob, final a_2 latch, SignalData data);
}

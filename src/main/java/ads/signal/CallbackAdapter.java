package ads.signal;

import com.unity3d.scar.adapter.common.a_2;

public class CallbackAdapter<T> implements LoadCallback<T> {

    public a_2 latch;
    public ConcurrentStore<T> cache;
    public SignalData signals;

    public CallbackAdapter(a_2 latch, SignalData data) {
        this(latch, null, data);
    }

    /**
     * With a null cache the ad instance is dropped and only the signal string is kept.
     */
    public CallbackAdapter(a_2 latch, ConcurrentStore<T> cache, SignalData data) {
        this.latch = latch;
        this.cache = cache;
        this.signals = data;
    }

    @Override
    public void onSuccess(String adId, String querySignal, T ad) {
        // Store the signal data collected.
        signals.putValue(adId, querySignal);

        if (cache != null) {
            cache.put(adId, ad);
        }

        // Mark this task as done.
        latch.b();
    }

    /**
     * A later failure replaces an earlier error message, and an error never removes signals
     * already stored.
     */
    @Override
    public void onFailure(String error) {
        // Store the error message.
        signals.setError(error);

        // Mark this task as done.
        latch.b();
    }
}

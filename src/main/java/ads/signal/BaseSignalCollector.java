package ads.signal;

import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

import com.unity3d.scar.adapter.common.a_2;

public abstract class BaseSignalCollector implements SignalCollector {
    @Override
    public void collectSignals(Context context, final SignalCollectionListener listener) {
        a_2 latch = new a_2();

        SignalData signals = new SignalData();

        // Collect signals with the flag set, then with it cleared.
        latch.a();
        // a() runs once before each request so that it pairs with the single b() in
        // CallbackAdapter or reportUnsupported.
        this.collectAdSignals(context, true, latch, signals);

        latch.a();
        this.collectAdSignals(context, false, latch, signals);

        // The reporter is handed over only after both requests have started, and it reads the
        // SignalData that their callbacks fill.
        latch.c(new SignalReporter(listener, signals));
    }

    @Override
    public void collectBannerSignals(Context context, String[] admobIds, String[] facebookIds, final SignalCollectionListener listener) {
        a_2 latch = new a_2();

        final SignalData signals = new SignalData();

        // An empty id array adds no a() calls. With both arrays empty the SignalData stays empty,
        // which SignalReporter reports as an empty string.
        for (String adId : admobIds) {
            latch.a();
            this.collectAdSignal(context, adId, true, latch, signals);
        }

        for (String adId : facebookIds) {
            latch.a();
            this.collectAdSignal(context, adId, false, latch, signals);
        }

        latch.c(new SignalReporter(listener, signals));
    }

    /**
     * Report that the specified operation is not supported by the current signal implementation.
     *
     * @param operationName   The name of the operation that is not supported.
     * @param latch The counter whose task is marked as done.
     * @param signals The container that stores the collected signal data.
     */
    public void reportUnsupported(String operationName, a_2 latch, SignalData signals) {
        // This ends with b() so an unsupported operation still completes its task. The error only
        // surfaces if no signal was collected.
        signals.setError(String.format("Operation Not supported: %s.", operationName));
        latch.b();
    }

    /**
     * Reports the collected signal data to the listener.
     */
    public class SignalReporter implements Runnable {
        public SignalCollectionListener listener;
        public SignalData signals;

        /**
         * @param listener The listener that receives the result.
         * @param signals SignalData instance holding the collected signal data.
         */
        public SignalReporter(SignalCollectionListener listener, SignalData signals) {
            this.listener = listener;
            this.signals = signals;
        }

        /**
         * Passes on the collected signal data if there is any,
         * otherwise an empty result or the collected error message.
         */
        @Override
        public void run() {
            Map<String, String> data = signals.getValues();
            // Any collected value wins, and errors are reported only when nothing was collected.
            // For example, if id A succeeds and id B fails, the result is {"A": signal} and the
            // error is dropped.
            if (data.size() > 0) {
                JSONObject allData = new JSONObject(data);
                listener.onSignalsCollected(allData.toString());
            } else if (signals.getError() == null) {
                // No values and no error still counts as success, with an empty string.
                listener.onSignalsCollected("");
            } else {
                listener.onSignalsCollectionFailed(signals.getError());
            }
        }
    }

}

/*
 * Tests the reporter that turns SignalData into one listener call, and the callback adapter that
 * files each result into the store and the data.
 */
package ads.signal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.unity3d.scar.adapter.common.a_2;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ads.collect.SignalsCollector;

public class SignalReportingTest {

    private final List<String> results = new ArrayList<>();
    private final SignalCollectionListener listener = new SignalCollectionListener() {
        @Override
        public void onSignalsCollected(String signals) {
            results.add("ok " + signals);
        }

        @Override
        public void onSignalsCollectionFailed(String error) {
            results.add("failed " + error);
        }
    };

    private void report(SignalData data) {
        // SignalReporter is an inner class, so it needs a collector instance; run is called
        // directly, so the results fill before the assertions.
        new SignalsCollector(new ConcurrentStore<>()).new SignalReporter(listener, data).run();
    }

    @Test
    public void reporterGivesValuesOverErrorsThenEmptyThenTheError() {
        SignalData data = new SignalData();
        data.putValue("A", "signal");
        data.setError("lost B");
        // Values win over a set error, data with nothing yields an empty success, and an error
        // alone yields the failure.
        report(data);
        report(new SignalData());
        SignalData failed = new SignalData();
        failed.setError("lost B");
        report(failed);
        assertEquals("[ok {\"A\":\"signal\"}, ok , failed lost B]", results.toString());
    }

    @Test
    public void callbackStoresOnSuccessKeepsOnlyTheErrorOnFailureAndLeavesEachTime() {
        a_2 latch = new a_2();
        latch.a();
        latch.a();
        List<String> done = new ArrayList<>();
        latch.c(() -> done.add("done"));
        ConcurrentStore<String> store = new ConcurrentStore<>();
        SignalData data = new SignalData();
        CallbackAdapter<String> callback = new CallbackAdapter<>(latch, store, data);

        // A success stores the ad under its id in the store and the signal under the same id in
        // the data.
        callback.onSuccess("A", "signalA", "adA");
        assertEquals("adA", store.get("A"));
        assertEquals("signalA", data.getValues().get("A"));
        assertNull(data.getError());
        assertEquals(0, done.size());

        // A failure records its error but keeps the earlier value; done stays empty after the
        // success and has one entry only after the failure.
        callback.onFailure("no fill");
        assertEquals("no fill", data.getError());
        assertEquals(1, data.getValues().size());
        assertEquals(1, done.size());
    }
}

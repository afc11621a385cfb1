/*
 * Tests the adapter end to end: the signal JSON for default and given ids, failure on a null
 * context, and ads built for placements whose queries were collected. Each test gets a fresh
 * adapter and fresh lists, since JUnit makes a new instance per test, so the result indices start
 * at 0.
 */
package app.ads.scar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.unity3d.scar.adapter.common.f_2;
import com.unity3d.scar.adapter.common.g_2;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ads.scarad.ScarInterstitialAd;
import ads.scarad.ScarRewardedAd;
import ads.scarbase.ScarAdMetadata;
import ads.signal.SignalCollectionListener;

public class ScarAdapterTest {

    private final Context context = new ContextWrapper(null);
    private final List<String> errors = new ArrayList<>();
    /**
     * errors gathers the messages the adapter passes to its error handler.
     */
    private final ScarAdapter adapter = new ScarAdapter(errors::add);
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

    @Test
    public void collectedSignalsComeAsOneObjectKeyedById() throws Exception {
        adapter.a.collectSignals(context, listener);
        // substring(3) drops the "ok " prefix, leaving the JSON.
        JSONObject both = new JSONObject(results.get(0).substring(3));
        // With no ids the format names serve as ids, as in SignalsCollector.collectAdSignals.
        assertTrue(both.has("interstitial") && both.has("rewarded"));

        adapter.a.collectBannerSignals(context, new String[]{"A"}, new String[]{"B", ""}, listener);
        JSONObject banners = new JSONObject(results.get(1).substring(3));
        // Three ids but only two keys: the empty id adds none.
        assertEquals(2, banners.length());
        // The signal under an id is the query of the QueryInfo stored under that id.
        assertEquals(adapter.queryInfoStore.get("A").getQuery(), banners.getString("A"));

        adapter.a.collectBannerSignals(context, new String[0], new String[0], listener);
        // No ids give a success with an empty string, not an empty object.
        assertEquals("ok ", results.get(2));

        adapter.a.collectBannerSignals(null, new String[]{"A"}, new String[0], listener);
        // A null context fails with this message instead of any signal.
        assertEquals("failed Context is null", results.get(3));
    }

    @Test
    public void adsAreStoredByPlacementOnlyOnceLoaded() {
        // Queries are collected first, so each load can find the query for its placement by id.
        adapter.a.collectBannerSignals(context, new String[]{"inter", "reward"}, new String[0], listener);
        List<String> loaded = new ArrayList<>();
        adapter.c(context, new ScarAdMetadata("inter"), new g_2() {
            @Override
            public void onAdLoaded() {
                loaded.add("inter");
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loaded.add(error);
            }
        });
        adapter.d(context, new ScarAdMetadata("reward"), new f_2() {
            @Override
            public void onAdLoaded() {
                loaded.add("reward");
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loaded.add(error);
            }
        });
        assertTrue(adapter.b.get("inter") instanceof ScarInterstitialAd);
        // The loaded ad holds the very QueryInfo collected for its placement.
        assertEquals(adapter.queryInfoStore.get("inter"), ((ScarInterstitialAd) adapter.b.get("inter")).queryInfo);
        assertTrue(adapter.b.get("reward") instanceof ScarRewardedAd);

        // "unknown" has no collected query, the case where ScarAd.loadAd reports to the error
        // handler and fails the load.
        adapter.c(context, new ScarAdMetadata("unknown"), new g_2() {
            @Override
            public void onAdLoaded() {
                loaded.add("unknown");
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loaded.add("failed");
            }
        });
        assertFalse(adapter.b.containsKey("unknown"));
        // The order shows each callback ran within its load call.
        assertEquals("[inter, reward, failed]", loaded.toString());
        assertNotNull(errors.get(0));
    }
}

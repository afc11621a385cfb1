/*
 * Robolectric tests of the ad layer: how banner slots pick among adapters, the banner manager's
 * refresh timer and teardown, and interstitial interval, placement, rotation, delayed init and
 * reload after failures. A Host stub records the callbacks and supplies the configs, and stub
 * banner adapters decide when a show request is taken. Tests that change DoodleAds statics put
 * them back in finally blocks, so later tests start from the defaults.
 */
package ads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The runner gives a real Activity and a main looper whose posted and delayed tasks run only when
 * ShadowLooper is idled.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {

    /** A host with the configs a test gives it. */
    static class Host implements AdHost {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerConfig[] banners = new BannerConfig[0];
        AdConfig[] interstitials = new AdConfig[0];
        int closed;
        int loadErrors;
        /**
         * Stays -1 until a load error reports an index.
         */
        int lastFailedIndex = -1;

        @Override public void onVideoAdsReady(AdsType type) { }
        @Override public void onVideoShowStart(AdsType type) { }
        @Override public void onVideoAdsClosed(AdsType type) { }
        @Override public void onVideoAdsSkipped(AdsType type) { }
        @Override public void onVideoAdShowFailed(AdsType type) { }
        @Override public void onVideoAdLoadError(AdsType type, int errorCode) { }
        @Override public void onInterstitialAdLoadError(AdsType type, int index) { loadErrors++; lastFailedIndex = index; }
        @Override public void onInterstitialAdClosed() { closed++; }
        @Override public void onInterstitialAdLoaded() { }
        @Override public BannerConfig[] getAdmobBannerConfigs() { return banners; }
        @Override public AdConfig[] getInterstitialConfigs() { return interstitials; }
        @Override public AdConfig[] getVideoAdsConfigs() { return new AdConfig[0]; }
        @Override public int onAdaptiveBannerHeight(int bannerHeight) { return bannerHeight; }
        @Override public Activity getActivity() { return activity; }
    }

    /** A banner adapter that takes a show request only when told it may. */
    static class Banner extends BannerAdapter {
        boolean accepts;
        Boolean lastRequest;

        Banner(boolean accepts) {
            this.accepts = accepts;
        }

        @Override public void load(BannerConfig config, int index, AdHost host, BannerManager manager) { }
        @Override public boolean isReady() { return accepts; }
        @Override public boolean needsReload() { return false; }
        @Override public void show() { }
        @Override public void destroy() { }

        /**
         * A hide request (shown false) is always taken; a show request is taken only when accepts
         * is set. lastRequest keeps the flag so tests can see what reached the adapter.
         */
        @Override
        public boolean requestShow(boolean shown) {
            lastRequest = shown;
            return !shown || accepts;
        }
    }

    @Test
    public void bannerSlotTakesTheFirstAdapterThatAcceptsAndBacksUpAdmobOnly() {
        Host host = new Host();
        BannerConfig config = new BannerConfig(AdsType.Admob, "id", null, 30, true, AdPriority.HIGH);
        host.banners = new BannerConfig[]{config};
        BannerManager manager = new BannerManager(host);
        // Stopped so the timer cannot refresh the banners while the test runs.
        manager.refreshTimer.stop();
        BannerSlot admob = BannerSlot.create(config, 0, host, manager);
        // The six-argument Admob config gives two adapters, the second at index 1; the
        // four-argument one gives a single adapter, and a UnityAds config gives no slot.
        assertEquals(2, admob.adapters.length);
        assertEquals(1, admob.adapters[1].index);
        assertEquals(1, BannerSlot.create(new BannerConfig(AdsType.Admob, "id", true, AdPriority.HIGH), 0, host, manager).adapters.length);
        assertNull(BannerSlot.create(new BannerConfig(AdsType.UnityAds, "id", null, 30, true, AdPriority.HIGH), 0, host, manager));

        BannerSlot slot = new BannerSlot();
        Banner first = new Banner(false);
        Banner second = new Banner(true);
        slot.adapters = new BannerAdapter[]{first, second};
        // The first adapter declines and the second accepts, so current becomes 1.
        assertTrue(slot.selectAdapter(true));
        assertEquals(1, slot.current);
        second.accepts = false;
        // With both adapters declining, the show fails and current stays on 1.
        assertFalse(slot.selectAdapter(true));
        assertEquals(1, slot.current);
        // A hide goes to the current adapter, which records false.
        slot.selectAdapter(false);
        assertFalse(second.lastRequest);
    }

    @Test
    public void bannerManagerShowsTheFirstReadySlotAndRefreshesOnItsTimer() {
        Host host = new Host();
        host.banners = new BannerConfig[]{new BannerConfig(AdsType.Admob, "a", null, 30, true, AdPriority.HIGH),
                new BannerConfig(AdsType.Admob, "b", null, 30, true, AdPriority.LOW)};
        BannerManager manager = new BannerManager(host);
        manager.refreshTimer.stop();
        // Slot 0 has only declining adapters, so the show falls to slot 1.
        manager.adapterSlots[0].adapters = new BannerAdapter[]{new Banner(false), new Banner(false)};
        manager.setVisibleAll(true);
        assertEquals(1, manager.currentIndex);

        int target = manager.refreshTimer.targetTick;
        // The next refresh is expected 30 ticks ahead of the current tick.
        assertEquals(manager.refreshTimer.tickCount + 30, target);
        while (manager.refreshTimer.tickCount < target) {
            manager.refreshTimer.tick();
        }
        // Runs the tasks posted to the main looper so the refresh finishes; the checks then expect
        // a new target 30 ticks ahead and nothing pending.
        ShadowLooper.idleMainLooper();
        assertEquals(manager.refreshTimer.tickCount + 30, manager.refreshTimer.targetTick);
        assertFalse(manager.pendingRefresh);

        // A slot that could not be made does not keep the later slots from being destroyed.
        host.banners = new BannerConfig[]{new BannerConfig(AdsType.UnityAds, "u", null, 30, true, AdPriority.HIGH),
                new BannerConfig(AdsType.Admob, "c", null, 30, true, AdPriority.LOW)};
        // The UnityAds config leaves slot 0 null, as in the first test.
        manager = new BannerManager(host);
        Banner last = new Banner(true);
        manager.adapterSlots[1].adapters = new BannerAdapter[]{last};
        // destroy must still reach slot 1: its adapter gets a hide, and the slots and count are
        // cleared.
        manager.destroy();
        assertFalse(last.lastRequest);
        assertNull(manager.adapterSlots);
        assertEquals(0, manager.count);
    }

    @Test
    public void interstitialsKeepTheirIntervalAndShowByPlace() {
        Host host = new Host();
        host.interstitials = new AdConfig[]{new AdConfig(AdsType.Admob, "a", null, -1, new String[]{"win"}),
                new AdConfig(AdsType.Admob, "b", null, -1, new String[]{"back"})};
        InterstitialManager manager = new InterstitialManager(host);
        // closed counts the shows that returned true: one here, and two after the second show.
        assertTrue(manager.showNext());
        // Shown 100 ms ago: too soon. Shown 250 ms ago: shown again.
        manager.lastShowTime = System.currentTimeMillis() - 100;
        assertFalse(manager.showNext());
        manager.lastShowTime = System.currentTimeMillis() - 250;
        assertTrue(manager.showNext());
        assertEquals(2, host.closed);

        // "back" is a place of config b, so one more show runs; "nowhere" matches no config and
        // shows nothing.
        manager.showAt("back");
        assertEquals(3, host.closed);
        manager.showAt("nowhere");
        assertEquals(3, host.closed);
    }

    @Test
    public void interstitialsRotateByRankAndBearSlotsThatAreNotMade() {
        Host host = new Host();
        host.interstitials = new AdConfig[]{new AdConfig(AdsType.Admob, "a", null, 0, null),
                new AdConfig(AdsType.Admob, "b", null, 1, null)};
        InterstitialManager manager = new InterstitialManager(host);
        assertTrue(manager.showNext());
        // Zero puts the last show far in the past, so the interval check passes.
        manager.lastShowTime = 0;
        assertTrue(manager.showNext());
        // Two shows leave showRotation at 2, and the adapters stay in config order with "a" first.
        assertEquals(2, manager.showRotation);
        assertEquals("a", manager.adapters[0].config.placementId);

        // An adapter that the SDK version does not allow leaves its slot null.
        int sdkVersion = DoodleAds.sdkVersion;
        DoodleAds.sdkVersion = 13;
        host.interstitials = new AdConfig[]{new AdConfig(AdsType.Facebook, "f"), new AdConfig(AdsType.Admob, "a")};
        // The static is put back in finally so a failed assertion cannot leak it into later tests.
        try {
            assertTrue(new InterstitialManager(host).showNext());
        } finally {
            DoodleAds.sdkVersion = sdkVersion;
        }

        // With delayed init there are no adapters until the delay has passed.
        DoodleAds.delayedInit = true;
        DoodleAds.initDelay = 1000;
        try {
            manager = new InterstitialManager(host);
        } finally {
            DoodleAds.delayedInit = false;
            DoodleAds.initDelay = 0;
        }
        assertFalse(manager.hasAdsReady());
        // Before the delay these calls find no adapters, and the show returns false.
        manager.showAt("win");
        manager.retryAdapters(6);
        assertFalse(manager.showNext());
        // Idling one second, the initDelay of 1000 ms, runs the delayed init, after which an ad is
        // ready.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(manager.hasAdsReady());
        assertTrue(manager.showNext());
    }

    @Test
    public void interstitialsReloadOnceAllHaveFailed() {
        Host host = new Host();
        host.interstitials = new AdConfig[]{new AdConfig(AdsType.Admob, "a"), new AdConfig(AdsType.Admob, "b")};
        InterstitialManager manager = new InterstitialManager(host);
        // One failed adapter sets a reload delay of 5 seconds; when the second fails too, the
        // delay becomes 10 and the host hears index 1.
        manager.adapters[0].onError(AdsType.Admob, 3);
        assertEquals(5, manager.reloadDelaySeconds);
        manager.adapters[1].onError(AdsType.Admob, 3);
        assertEquals(1, host.lastFailedIndex);
        assertEquals(10, manager.reloadDelaySeconds);
        assertFalse(manager.hasAdsReady());
        // After 9 seconds nothing has reloaded; the 10th second, matching the delay, reloads and
        // an ad is ready.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertFalse(manager.hasAdsReady());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(manager.hasAdsReady());
        // Each failure was reported to the host once.
        assertEquals(2, host.loadErrors);
    }
}

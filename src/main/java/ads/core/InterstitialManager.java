/*
 * Builds one interstitial adapter per host config by loading its class by name, then decides which
 * loaded adapter shows, holds a show until a later load, and schedules reloads when all adapters
 * fail. The constructor counts ranked configs into flagModulus and either creates adapters at once
 * or posts createAdapters after DoodleAds.initDelay, so the slots may still be null when show
 * calls arrive. Each new adapter is handed this manager in createAdapters. showNext picks a loaded
 * slot in index order, follows the rank rotation kept in showRotation, and resets adapters through
 * retryAdapters when nothing shows. showOrDefer pairs showNext with deferShow, whose deadline
 * showDeferred checks, while onAdLoadFailed backs off before resetting all adapters.
 */
package ads.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;

import java.util.Arrays;
import java.util.Comparator;

// Creates the interstitial adapters from the host's configs and shows, defers or reloads them
public class InterstitialManager {
    /**
     * Host that supplies the configs and activity and receives the load, error and close
     * callbacks.
     */
    public AdHost listener;
    // Prevent interstitial ads when too short time intervals
    public long lastShowTime = 0;
    /**
     * Static, so one interval is shared by every instance; showNext refuses a call less than this
     * many milliseconds after its last successful show.
     */
    public static long minShowIntervalMs = 200;
    /**
     * One slot per config by config index until the sort in showNext reorders it; a slot is null
     * when its config is null, its type has no adapter class, or creation has not run yet.
     */
    public VideoAd[] adapters;
    /**
     * Static flag that each showNext call passing the interval check resets, and sets true only
     * when that call shows an ad.
     */
    public static boolean interstitialShown = false;

    /**
     * Returns false for a null context, a missing ConnectivityManager or active network, or any
     * exception; otherwise reports whether the active network is available.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null)
            return false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null)
                return connectivityManager.getActiveNetworkInfo()
                        .isAvailable();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Static switch; when false, onAdLoadFailed still notifies the host but schedules no reload.
     */
    public static boolean reloadEnabled = true;

    // "show interstitial on loaded" feature related
    public long deferUntil;
    /**
     * When true, the next showDeferred clears the pending show instead of showing.
     */
    public boolean deferCanceled;

    /**
     * Counts shows by ranked adapters; showNext lets a ranked adapter show only when its rank
     * equals showRotation % flagModulus.
     */
    public int showRotation = 0;
    /**
     * Number of configs and the bound of every slot loop; it stays 0 when the host returns null or
     * an empty array.
     */
    public int adapterCount;

    /**
     * True when at least one config has a non-negative rank; false sends showNext to its sorted
     * path.
     */
    public boolean anyLoadable = false;
    public int flagModulus = 2;

    /**
     * Reload backoff; onAdLoadFailed doubles it before each scheduled reload, so from 5 it runs
     * 10, 20, 40, then stays at 60.
     */
    public int reloadDelaySeconds = 5;

    /**
     * Adapters are created only when there is at least one config and the host has an activity;
     * otherwise every slot stays null.
     */
    public InterstitialManager(AdHost listener) {
        this.listener = listener;
        this.adapterCount = 0;
        final AdConfig[] configs = listener.getInterstitialConfigs();
        try {
            if (configs != null && configs.length > 0)
                this.adapterCount = configs.length;
            // Slots stay null until createAdapters fills them.
            adapters = new VideoAd[adapterCount];
            // Counts ranked configs (rank not negative); showNext uses this count as the
            // rotation length.
            flagModulus = 0;
            for (int i = 0; i < adapterCount; i++) {
                if (configs[i] != null)
                    if (configs[i].rank < 0) {// IGNORED
                    } else
                        flagModulus++;
            }
            anyLoadable = (flagModulus > 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (this.adapterCount > 0 && listener.getActivity() != null) {
                // With delayed init the adapters are created later on this thread's Looper, and
                // every slot stays null until then.
                if (DoodleAds.delayedInit)
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            createAdapters(configs);
                        }
                    }, DoodleAds.initDelay);
                else
                    createAdapters(configs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing unless deferShow set a deadline, and every other path clears it, so one
     * deferral yields at most one show. Example: deferShow(3000) at 10000 ms sets deferUntil to
     * 13000; showDeferred at 12000 calls canShow on that slot, while at 14000 it only logs a
     * timeout.
     */
    public void showDeferred(int index) {
        if (deferUntil != 0) {
            if (System.currentTimeMillis() > deferUntil) {
                clearDeferred();
                DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                        "show_interstitial_on_loaded timeout" + index);
            } else if (deferCanceled) {
                clearDeferred();
                DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                        "show_interstitial_on_loaded canceled" + index);
            } else {
                // An out-of-range index or an empty slot still clears the deferral below.
                if (index >= 0 && index < adapters.length) {
                    BannerAd adapter = adapters[index];
                    if (adapter != null)
                        adapter.canShow();
                }
                clearDeferred();
                DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                        "show_interstitial_on_loaded deferred" + index);
            }
        }
    }

    /**
     * A deferUntil of 0 means no show is pending.
     */
    public void clearDeferred() {
        deferUntil = 0;
        deferCanceled = false;
    }

    /**
     * Allocates a fresh slot array, so adapters held in the old one are not released here. An
     * exception from createInstance, the cast or show ends the loop and leaves the later slots
     * null.
     */
    public final void createAdapters(final AdConfig[] configs) {
        try {
            if (adapterCount <= 0)
                return;
            adapters = new VideoAd[adapterCount];

            for (int i = 0; i < adapterCount; i++) {
                if (configs[i] == null)
                    continue;
                Object obj = null;
                // Each supported type maps to one adapter class, loaded by name through
                // DoodleAds.createInstance.
                if (configs[i].type == AdsType.Admob)
                    obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialAdmob");
                else if (configs[i].type == AdsType.Facebook) {
                    // Both Facebook types are created only when DoodleAds.sdkVersion is at least
                    // 14; below that the slot stays null.
                    if (DoodleAds.sdkVersion >= 14)
                        obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialFacebook");
                } else if (configs[i].type == AdsType.FacebookBidder) {
                    if (DoodleAds.sdkVersion >= 14)
                        obj = DoodleAds.createInstance(
                                "com.doodlemobile.helper.bidding.InterstitialFacebookBiddingAds");
                } else if (configs[i].type == AdsType.UnityAds) {
                    obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialUnityAds");
                } else if (configs[i].type == AdsType.Vungle) {
                    obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialVungle");
                } else if (configs[i].type == AdsType.IronSource) {
                    obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialIronSource");
                } else if (configs[i].type == AdsType.AppLovin) {
                    obj = DoodleAds.createInstance("com.doodlemobile.helper.InterstitialApplovin");
                } else {
                    // The slot stays null, and the later configs still get their adapters.
                    new RuntimeException("no interstitial ads type class found: "
                            + configs[i].type).printStackTrace();
                }
                if (obj != null) {
                    // The created object must be a VideoAd; it gets its config, its slot index,
                    // the host and this manager.
                    adapters[i] = (VideoAd) obj;
                    adapters[i].show(configs[i], i, listener, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases and nulls each slot but keeps the array, so slot loops still run to adapterCount.
     */
    public void destroyAdapters() {
        for (int i = 0; i < adapterCount; i++) {
            if (adapters[i] != null)
                adapters[i].release();
            adapters[i] = null;
        }
    }

    // Returns true if any adapter has an ad loaded and ready to show.
    public boolean hasAdsReady() {
        // Checks slots in index order and logs the first loaded one.
        for (int i = 0; i < adapterCount; i++) {
            if (adapters[i] != null && adapters[i].isLoaded()) {
                DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                        "hasAdsReady " + i);
                return true;
            }
        }
        return false;
    }

    /**
     * Resets every adapter whose order is at most the given value; onAdLoadFailed passes 6 and
     * showNext passes adapterCount. Errors as well as exceptions are caught and printed.
     */
    public void retryAdapters(int order) {
        try {
            try {
                for (int i = 0; i < adapterCount; i++) {
                    if (adapters[i] != null && adapters[i].order <= order)
                        adapters[i].reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Error e) {
            e.printStackTrace();
        }
    }

    /**
     * The host hears of every failure, but a reload is scheduled only when all non-null adapters
     * report state 3.
     */
    public void onAdLoadFailed(AdsType type, int index, int errorCode) {
        if (this.listener != null)
            listener.onInterstitialAdLoadError(type, index);

        if (!reloadEnabled)
            return;
        // True when any adapter is not in state 3. The reload is only scheduled when every adapter
        // is in state 3.
        boolean notAllFailed = false;
        for (int i = 0; i < adapterCount; i++) {
            // Null slots are skipped, so when every slot is null the reload is still scheduled.
            if (adapters[i] != null && adapters[i].getState() != 3) {
                notAllFailed = true;
                break;
            }
        }
        if (!notAllFailed) {
            // Doubling then capping: 5 becomes 10, and 40 becomes 80, which is capped to 60.
            reloadDelaySeconds *= 2;
            if (reloadDelaySeconds > 60)
                reloadDelaySeconds = 60;
            final Context ctx = listener.getActivity();
            // Without a network this reload waits 240 s; the next all-failed call doubles that to
            // 480 and caps it back to 60.
            if (!isNetworkAvailable(ctx))
                reloadDelaySeconds = 240;
            DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                    "all ads load failed, reload all ads in " + reloadDelaySeconds
                            + " seconds");
            // The Handler binds to the calling thread's Looper, and postDelayed takes
            // milliseconds, hence the factor 1000.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    retryAdapters(6);
                }
            }, reloadDelaySeconds * 1000);
        }
    }

    /**
     * Only forwards to the host; exceptions thrown by the host are printed and swallowed.
     */
    public void onAdClosed() {
        try {
            if (listener != null)
                listener.onInterstitialAdClosed();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the slot index, then notifies the host without it; host exceptions are printed.
     */
    public void onAdLoaded(int index) {
        DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                " onInterstitialAdLoaded " + index);
        try {
            if (listener != null)
                listener.onInterstitialAdLoaded();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * timeout is in milliseconds from now; a new call replaces any earlier deadline and clears the
     * cancel flag.
     */
    public final void deferShow(long timeout) {
        // set the defer flag with timeout for the next loaded interstitial ad
        deferUntil = System.currentTimeMillis() + timeout;
        deferCanceled = false;
    }

    /**
     * Skips the interval check and leaves showRotation and lastShowTime unchanged; it takes the
     * first loaded slot whose matchesId accepts pos and logs success whatever canShow returns.
     */
    public void showAt(String pos) {
        DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                "show interstitial with showPlace:" + pos);
        // A null or empty place falls back to the rotation in showNext.
        if (pos == null || pos.equals(""))
            showNext();
        else {
            for (int i = 0; i < adapterCount; i++) {
                if ((adapters[i] != null) && adapters[i].matchesId(pos)
                        && (adapters[i]
                        .isLoaded())) {
                    adapters[i].canShow();
                    DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                            "show interstitial success showPlace:" + pos);
                    return;
                }
            }
            DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                    "show interstitial failed showPlace:" + pos);
        }
    }

    /**
     * @return true to indicate that at least one ad is successfully shown, false if none shown.
     */
    public boolean showNext() {
        // Example: a successful show at 1000 ms and a call at 1150 ms gives 150 < 200, so the call
        // is refused; with lastShowTime still 0 the first call always passes.
        long t = System.currentTimeMillis();
        if (lastShowTime < t && (t - lastShowTime) < minShowIntervalMs) {
            DoodleAds.logWarning(DoodleAds.logLevel, "InterstitialManager",
                    " show interstitial is called! but too short time interval<"
                            + minShowIntervalMs);
            return false;
        }
        DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                " show interstitial is called! totalCount=" + adapterCount);
        interstitialShown = false;

        boolean shown = false;
        // Ranked path: a negative-rank adapter may show on any turn, and with fewer than two
        // ranked configs rank is ignored. With ranks 0, 1, 2 (flagModulus 3) and showRotation 4,
        // only rank 1 or a negative rank qualifies.
        if (anyLoadable)
            for (int i = 0; i < adapterCount; i++) {
                // an adapter with a non-negative rank only shows on its turn in the rotation
                if ((adapters != null) && (adapters[i] != null) && (adapters[i].config != null)
                        && (adapters[i]
                        .isLoaded())
                        &&
                        (adapters[i].config.rank < 0 || flagModulus < 2
                                || adapters[i].config.rank == (showRotation % flagModulus))) {
                    if (adapters[i].canShow()) {
                        DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                                " show interstitial success index=" + i + "  flag="
                                        + adapters[i].config.rank);
                        // Only ranked shows advance the turn, so a negative-rank show leaves the
                        // next ranked turn unchanged.
                        showRotation += adapters[i].config.rank < 0 ? 0 : 1;
                        interstitialShown = true;
                        shown = true;
                        lastShowTime = t;
                        break;
                    }
                }
            }
        else {
            // Sorts in place by the adapters' natural order, null slots last, so later index lookups
            // see the sorted order rather than the config order.
            Arrays.sort(adapters, Comparator.nullsLast(Comparator.naturalOrder()));
            for (int i = 0; i < adapterCount; i++) {
                System.out.println("interstitial sort: " + adapters[i]);
            }
            // The first loaded slot in sorted order whose canShow returns true wins.
            for (int i = 0; i < adapterCount; i++) {
                if ((adapters != null) && (adapters[i] != null) && (adapters[i].isLoaded()) &&
                        (adapters[i]
                                .canShow())) {
                    DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                            " show interstitial success index=" + i);
                    interstitialShown = true;
                    shown = true;
                    lastShowTime = t;
                    break;
                }
            }
        }
        // Any call that shows nothing resets every adapter with order up to adapterCount.
        if (!shown) {
            DoodleAds.log(DoodleAds.logLevel, "InterstitialManager",
                    " reload all interstitial ads!");
            retryAdapters(adapterCount);
        }
        return shown;
    }

    /**
     * If showNext shows nothing, including a refusal by the interval check, the next loaded ad may
     * still show through showDeferred within timeout milliseconds.
     */
    public void showOrDefer(final long timeout) {
        if (!showNext()) {
            // show later
            deferShow(timeout);
        }
    }
}

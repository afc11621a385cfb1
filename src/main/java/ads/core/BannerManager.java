/*
 * Runs one BannerSlot per banner config from the host, tracks which slot shows and which should be
 * visible, and uses a RefreshTimer to swap banners after a delay. Loading starts in the
 * constructor, either at once or after DoodleAds.initDelay, and adapters report back through
 * onLoadSuccess and scheduleReloadIfFailed. With multiLoad set, a show walks the slots in config
 * order and keeps only the first one that accepts; otherwise calls act on a single slot. When
 * every slot has failed and retryOnFailure is set, a delayed handler message re-runs checkSlots.
 */
package ads.core;

import android.os.Handler;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;

public class BannerManager {
    
    /**
     * Static, so it is shared by every manager. True treats the slots as one ordered chain where
     * the first that can show wins; false acts on a single slot, slot 0 for setVisibleAll and
     * isAnyReady.
     */
    public static boolean multiLoad = true;
    /**
     * Set when the refresh timer fires, so that the next onLoadSuccess shows the newly loaded
     * banner. Cleared once a slot accepts a show.
     */
    public boolean pendingRefresh = false;
    public final AdHost host;
    /**
     * Wanted visibility per slot, indexed like configs. Later load and refresh callbacks reuse it
     * to decide whether to show or hide.
     */
    public boolean[] visible;
    
    public BannerSlot[] adapterSlots;
    
    /**
     * Index of the slot now showing, or -1 when none is shown. Reset by loadAllSlots and
     * setVisibleAll, and by setBannerVisible when multiLoad is off.
     */
    public int currentIndex = -1;

    public RefreshTimer refreshTimer;
    
    /**
     * Milliseconds, as Handler.sendEmptyMessageDelayed reads it: 90 * 1000 is 90 seconds.
     */
    public static long retryDelay = 90 * 1000;
    public static boolean retryOnFailure = false;
    public int count = 0;
    
    public BannerConfig[] configs;

    public Handler handler;
    private final static int MSG_RETRY = 1001;

    public BannerManager(AdHost host) {
        this.host = host;

        try {
            if (host != null) {
                configs = host.getAdmobBannerConfigs();
            }
            if (configs != null && configs.length > 0) {

                count = configs.length;
                adapterSlots = new BannerSlot[count];
                visible = new boolean[count];
                for (int i = 0; i < count; i++) {
                    visible[i] = false;
                }

                // DoodleAds.delayedInit selects a delayed first load. new Handler() needs a Looper on the
                // constructing thread.
                if (DoodleAds.delayedInit) {
                    new Handler().postDelayed(() -> loadAllSlots(), DoodleAds.initDelay);
                }
                else {
                    loadAllSlots();
                }

                // Retry messages arrive on the constructing thread's Looper and re-run checkSlots
                // over all slots. Any other message code is left unhandled.
                handler = new Handler(msg -> {
                    if (msg.what == MSG_RETRY) {
                        checkSlots(count);

                        return true;
                    }

                    return false;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the timer's pool thread. It stops the countdown and marks a refresh as pending, then
     * on the UI thread re-applies the current visibility, so the first ready slot takes the show
     * and the timer is scheduled again.
     */
    public void onRefreshTimeout() {
        DoodleAds.log(DoodleAds.logLevel, " BannerManager ", "time to refresh! " + currentIndex);
        
        refreshTimer.cancelRefresh();
        
        pendingRefresh = true;
        
        host.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isAnyReady()) {
                    if (multiLoad) {
                        // With no slot shown, slot 0's wanted visibility stands for all of them.
                        setVisibleAll(currentIndex == -1 ? visible[0] : visible[currentIndex]);
                    }
                    else if (currentIndex != -1) {
                        setBannerVisible(currentIndex, visible[currentIndex]);
                    }
                }
            }
        });
    }
    
    /**
     * Rebuilds every slot from its config with a fresh RefreshTimer, then lets each slot show or
     * reload its current adapter. Errors as well as exceptions are caught, so a failing adapter
     * class cannot escape.
     */
    public final void loadAllSlots() {
        try {
            currentIndex = -1;
            refreshTimer = new RefreshTimer(this);

            for (int i = 0; i < count; i++) {
                adapterSlots[i] = BannerSlot.create(configs[i], i, host, this);
            }
            checkSlots(count);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
    
    public void destroy() {
        try {
            refreshTimer.stop();

            for (int i = 0; i < count; i++) {
                if (adapterSlots[i] == null) {
                    continue;
                }
                // Hides the shown adapter before its adapters are destroyed. After this, count is
                // 0, so later loops find nothing to touch.
                adapterSlots[i].selectAdapter(false);
                adapterSlots[i].destroy();
            }
            adapterSlots = null;
            count = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public boolean isAnyReady() {
        if (multiLoad) {
            for (int i = 0; i < count; i++) {
                if (isSlotReady(i)) {
                    return true;
                }
            }
            return false;
        }
        else {
            return isSlotReady(0);
        }
    }
    
    public boolean isSlotReady(int index) {
        try {
            if (index >= 0 && index <= count && adapterSlots != null && adapterSlots[index] != null) {
                return adapterSlots[index].isReady();
            }
            else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * safeCount is taken by the caller. The i < count check guards against destroy having cleared
     * the slots in between.
     */
    public final void checkSlots(int safeCount) {
        try {
            for (int i = 0; i < safeCount; i++) {
                if (i < count) {
                    BannerSlot slot = adapterSlots[i];
                    if (slot == null) {
                        continue;
                    }
                    slot.updateCurrent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Retries only when every slot has failed. Each slot other than the shown one needs its
     * current adapter in state 3, and a shown Admob slot blocks the retry until its backup has
     * failed. For example, with slot 1 shown and not Admob, slot 0 in state 3 is enough.
     */
    public void scheduleReloadIfFailed(int index) {
        try {
            boolean result = true;
            for (int i = 0; i < count; i++) {
                // A slot that could not be made counts as failed.
                int state = adapterSlots[i] == null ? 3 : adapterSlots[i].getCurrentState();
                if (currentIndex == i) {
                    // The shown slot only counts as loaded while its Admob backup has not failed.
                    if (configs[i].type == AdsType.Admob && adapterSlots[i].getBackupState() != 3) {
                        result = false;
                        break;
                    }
                }
                else if (state != 3) {
                    result = false;
                    break;
                }
            }

            if (result && retryOnFailure) {
                DoodleAds.log(DoodleAds.logLevel, " BannerManager ", "all ads load failed, reload all ads in " + retryDelay + " seconds");
                // Removing queued retries first keeps at most one retry pending, so repeated
                // failures push the retry back instead of stacking.
                handler.removeMessages(MSG_RETRY);
                handler.sendEmptyMessageDelayed(MSG_RETRY, retryDelay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the banner only while a refresh is pending or nothing is shown yet, using the loaded
     * slot's wanted visibility.
     */
    public void onLoadSuccess(int index) {
        DoodleAds.log(DoodleAds.logLevel, " BannerManager ", " load success " + pendingRefresh + "  " + currentIndex + "  " + index + "  " + visible[index]);

        if (pendingRefresh || currentIndex == -1) {
            if (multiLoad) {
                setVisibleAll(visible[index]);
            }
            else {
                setBannerVisible(index, visible[index]);
            }
        }
    }
    
    public void setVisibleAll(boolean visibility) {
        currentIndex = -1;
        if (multiLoad) {
            if (!visibility) {
                refreshTimer.cancelRefresh();

                for (int i = 0; i < count; i++) {
                    setBannerVisible(i, false);
                }
            }
            else {
                // Only the first slot that accepts the show stays shown, and every later slot is
                // told to hide. For example, if slot 0 has nothing ready and slot 1 shows, slot 2
                // is hidden.
                boolean show = false;
                
                for (int i = 0; i < count; i++) {
                    if (adapterSlots != null && adapterSlots[i] != null) {
                        if (show) {
                            setBannerVisible(i, false);
                        }
                        else if (setBannerVisible(i, true)) {
                            show = true;
                        }
                        visible[i] = true;
                    }
                }
                
            }
            
            // Overwrites the values set by setBannerVisible, so every slot records the requested
            // visibility whichever slot actually shows.
            for (int i = 0; i < count; i++) {
                visible[i] = visibility;
            }
        }
        else {
            setBannerVisible(0, visibility);
        }
    }
    
    public boolean setBannerVisible(int index, boolean visibility) {
        if (!multiLoad) {
            currentIndex = -1;
        }
        DoodleAds.log(DoodleAds.logLevel, " BannerManager ", " show banner called: visible=" + visibility + " index=" + index);

        try {
            if (index < 0 || index >= count) {
                return false;
            }
            visible[index] = visibility;
            if (adapterSlots != null && adapterSlots[index] != null) {
                boolean shown = adapterSlots[index].selectAdapter(visibility);
                if (shown && visibility) {
                    pendingRefresh = false;
                    currentIndex = index;
                    // A value of zero or less, such as the -1 default, schedules no refresh.
                    int refreshDelay = configs[index].backupCount;
                    if (refreshDelay > 0) {
                        refreshTimer.scheduleAfter(refreshDelay);
                    }
                }
                // Runs after the choice, so the chosen adapter shows, or its backup if the chosen
                // one needs a reload.
                adapterSlots[index].updateCurrent();
                
                return shown;
            }
            else {
                return false;
            }
        } catch (Exception e) {
            DoodleAds.log(DoodleAds.logLevel, " BannerManager ", e.toString());
            return false;
        }
    }
    
}

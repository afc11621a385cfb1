/*
 * Holds one or two adapters for a banner slot and tracks which one is current; a second adapter
 * exists only for Admob configs with a positive backupCount. BannerManager asks the slot to pick
 * an adapter to show, to show the current adapter or its backup, and for load states.
 */
package ads.core;

import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;

public class BannerSlot {
    public BannerAdapter[] adapters;
    public int current = 0;

    /**
     * With a positive backupCount, every adapter is filled, and null is returned if any adapter
     * cannot be created; otherwise only index 0 is filled. Each adapter starts loading inside
     * createAdapter, before the slot is returned.
     */
    public static BannerSlot create(BannerConfig config, int index, AdHost host, BannerManager manager) {
        BannerSlot slot = new BannerSlot();
        if (config.type == AdsType.Admob && config.backupCount > 0) {
            slot.adapters = new BannerAdapter[2];
        }
        else {
            slot.adapters = new BannerAdapter[1];
        }
        if (config.backupCount > 0) {
            for (int i = 0; i < slot.adapters.length; i++) {
                BannerAdapter ba = createAdapter(config, index, host, manager);
                if (ba == null) {
                    return null;
                }
                ba.index = i;
                slot.adapters[i] = ba;
            }
        } else {
            slot.adapters[0] = createAdapter(config, index, host, manager);
            slot.adapters[0].index = 0;
        }

        return slot;
    }
    
    /**
     * Instantiates the network adapter by class name through DoodleAds.createInstance and starts
     * its load. Types other than Admob and UnityAds, or a failed instantiation, give null.
     */
    public static BannerAdapter createAdapter(BannerConfig config, int index, AdHost host, BannerManager manager) {
        BannerAdapter adapter = null;
        if (config.type == AdsType.Admob) {
            adapter = (BannerAdapter) DoodleAds.createInstance("com.doodlemobile.helper.BannerAdmob");
            if (adapter != null) {
                adapter.load(config, index, host, manager);
            }
        }
        else if (config.type == AdsType.UnityAds) {
            adapter = (BannerAdapter) DoodleAds.createInstance("com.doodlemobile.helper.BannerUnityAds");
            if (adapter != null) {
                adapter.load(config, index, host, manager);
            }
        }

        return adapter;
    }
    
    public void destroy() {
        for (int i = 0; i < adapters.length; i++) {
            adapters[i].destroy();
        }
    }
    
    /**
     * With two adapters, this is the state of the one that is not current; with one adapter, it is
     * the current adapter's state.
     */
    public int getBackupState() {
        return adapters.length == 2 ? adapters[1 - current].state : adapters[current].state;
    }
    
    public int getCurrentState() {
        return adapters[current].state;
    }
    
    public boolean isReady() {
        for (int i = 0; i < adapters.length; i++) {
            if (adapters[i].isReady()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Shows the current adapter unless it needs a reload, in which case the other adapter is shown
     * instead. A slot with one adapter then shows nothing.
     */
    public void updateCurrent() {
        if (adapters[current].needsReload()) {
            showBackup();
        }
        else {
            adapters[current].show();
        }
    }
    
    public void showBackup() {
        if (adapters.length == 2) {
            adapters[1 - current].show();
        }
    }
    
    /**
     * On show, adapters are asked in order, and the first whose requestShow(true) succeeds becomes
     * current while the rest are told to hide. If none succeeds, current is unchanged and false is
     * returned. On hide, only the current adapter is asked.
     */
    public boolean selectAdapter(boolean shown) {
        if (shown) {
            int highestAdapter = -1;
            boolean highestReady = false;
            for (int i = 0; i < adapters.length; i++) {
                if (highestReady) {
                    adapters[i].requestShow(false);
                }
                else if (adapters[i].requestShow(true)) {
                    highestReady = true;
                    highestAdapter = i;
                }
            }
            
            if (highestAdapter == -1) {
                // no available adapter
                return false;
            }
            
            current = highestAdapter;
            return true;
        }
        else {
            return adapters[current].requestShow(false);
        }
    }
}

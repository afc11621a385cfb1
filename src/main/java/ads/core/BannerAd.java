/*
 * Base for an ad that carries its config, host and load state, and that sorts by eCPM.
 */
package ads.core;

public abstract class BannerAd implements Comparable<BannerAd> {

    // 0: not loaded yet, 2: loaded, 3: load failed
    public int state = 0;
    public int order;
    public AdConfig config;
    public AdHost host;

    public boolean matchesId(String id) {
        if (config == null) {
            return false;
        }
        return config.matchesId(id);
    }

    /**
     * Sorts higher ecpm first. Ecpms within 0.01 of each other count as equal, and then the lower
     * order goes first; 0 is never returned. For example, ecpm 2.0 against 1.5 returns -1, so the
     * 2.0 ad sorts ahead.
     */
    @Override
    public int compareTo(BannerAd another) {
        if (Math.abs(another.config.ecpm - config.ecpm) < 0.01f) {
            return order <= another.order ? -1 : 1;
        }
        return config.ecpm < another.config.ecpm ? 1 : -1;
    }

    public void reset() {
    }

    public void release() {
        host = null;
    }

    public int getState() {
        return state;
    }

    /**
     * States 0, 3 and 4 count as available, so an ad not yet loaded or one that failed can be
     * tried again, while a loaded ad (2) cannot.
     */
    public boolean isAvailable() {
        return state == 0 || state == 3 || state == 4;
    }

    public abstract boolean isLoaded();
    
    public abstract boolean canShow();

    @Override
    public String toString() {
        return " type: " + config.type + " ecpm: " + config.ecpm;
    }
}

/*
 * Settings for one banner slot: network type, placement and sub id, an enabled flag and a
 * priority.
 */
package ads.core;

import com.doodlemobile.helper.AdsType;

public class BannerConfig {
    public AdsType type;
    /**
     * Above zero, it gives an Admob slot a second adapter, and BannerManager reads it as the
     * refresh delay in seconds after a show. The short constructor sets -1.
     */
    public int backupCount;
    public String subId;
    public boolean enabled;
    public AdPriority priority;
    public String placementId;
    public BannerConfig(AdsType type, String placementId, boolean enabled, AdPriority priority) {
        this(type, placementId, null, -1, enabled, priority);
    }
    
    public BannerConfig(AdsType type, String placementId, String subId, int backupCount, boolean enabled, AdPriority priority) {
        this.type = type;
        this.backupCount = backupCount;
        this.subId = subId;
        this.enabled = enabled;
        this.priority = priority;
        this.placementId = placementId;
    }
}

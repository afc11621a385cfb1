/*
 * Holds the settings of one ad placement: network type, placement and sub ids, rank, eCPM values
 * and the list of ids it answers to. The shorter constructors chain into the full one, filling
 * rank, ecpm and minEcpm with -1 and subId and ids with null.
 */
package ads.core;

import com.doodlemobile.helper.AdsType;

public class AdConfig {
    
    public AdsType type;
    public String placementId;
    public AdConfig(AdsType type, String placementId) {
        this(type, placementId, null, -1, null);
    }
    
    public String subId;
    public int rank;
    public String[] ids;
    public float ecpm;
    public float minEcpm;
    
    public AdConfig(AdsType type, String placementId, String subId) {
        this(type, placementId, subId, -1, null);
    }

    public AdConfig(AdsType type, String placementId, String subId, int rank, String[] ids) {
        this(type, placementId, subId, rank, -1, -1, ids);
    }

    public AdConfig(AdsType type, String placementId, String subId, int rank, float ecpm, float minEcpm, String[] ids) {
        this.type = type;
        this.placementId = placementId;
        this.subId = subId;
        this.rank = rank;
        this.ecpm = ecpm;
        this.minEcpm = minEcpm;
        this.ids = ids;
    }
    
    /**
     * A null id matches any config. Otherwise ids must be non-null and hold an equal entry, so a
     * config built without ids matches only null.
     */
    public boolean matchesId(String id) {
        if (id == null) {
            return true;
        }
        
        if (ids == null) {
            return false;
        }
        
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != null && ids[i].equals(id)) {
                return true;
            }
        }
        
        return false;
    }
    
}

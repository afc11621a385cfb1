package ads.scarbase;

/**
 * The placement an ad is loaded for.
 */
public class ScarAdMetadata {
    private final String placementId;

    public ScarAdMetadata(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}

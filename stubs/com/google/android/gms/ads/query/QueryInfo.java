// Stand-in for Google Mobile Ads' QueryInfo (an ad service, not rebuilt): it makes a bidding signal for an ad unit.
package com.google.android.gms.ads.query;

import android.content.Context;

import java.util.UUID;

public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    /** The signal that goes with the ad request. */
    public String getQuery() {
        return query;
    }

    /**
     * Makes a fresh signal for the ad unit and format, or fails for a missing context or ad unit.
     */
    public static void generate(Context context, String format, String adUnitId, QueryInfoGenerationCallback callback) {
        if (context == null) {
            callback.onFailure("Context is null");
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            callback.onFailure("Invalid ad unit id");
        } else {
            callback.onSuccess(new QueryInfo(format + ":" + adUnitId + ":" + UUID.randomUUID()));
        }
    }
}

// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (an ad service, not rebuilt).
package com.google.android.gms.ads.query;

public interface QueryInfoGenerationCallback {
    void onSuccess(QueryInfo queryInfo);

    void onFailure(String error);
}

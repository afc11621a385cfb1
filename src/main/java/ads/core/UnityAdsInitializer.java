/*
 * Starts the Unity Ads SDK with an app id and the host activity's application context; getInstance
 * builds the object only when none is stored yet.
 */
package ads.core;

import android.content.Context;

import com.doodlemobile.helper.DoodleAds;
import com.unity3d.ads.UnityAds;

public class UnityAdsInitializer {

    public static String logTag = "UnityAds ";
    public static UnityAdsInitializer instance;

    /**
     * Initializes only with a non-null activity and a non-empty id; the id is logged even when
     * initialization is skipped, and exceptions are printed.
     */
    public UnityAdsInitializer(String unityAdsAppId, AdHost listener) {
        try {
            Context activity = listener.getActivity();
            if(activity != null) {
                if (unityAdsAppId != null) {
                    if (!unityAdsAppId.equals("")) {
                        UnityAds.initialize(activity.getApplicationContext(), unityAdsAppId);
                    }
                }
            }
            DoodleAds.log(DoodleAds.logLevel,logTag,
                    "UnityAds init with id=" + unityAdsAppId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Later calls return the stored instance and ignore their arguments.
     */
    public static UnityAdsInitializer getInstance(String unityAdsAppId, AdHost listener) {
        if (instance == null)
            instance = new UnityAdsInitializer(unityAdsAppId, listener);
        return instance;
    }
}

// Stand-in for the Unity Ads SDK's SCAR error handler (the real SDK is an ad service and is not rebuilt).
package com.unity3d.scar.adapter.common;

/**
 * Receives the errors of the ads that an adapter loads.
 */
public interface c_2 {
    void a(String error);
}

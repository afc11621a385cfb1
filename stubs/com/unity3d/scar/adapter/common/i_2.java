// Stand-in for the Unity Ads SDK's SCAR adapter base class (the real SDK is an ad service and is not rebuilt).
package com.unity3d.scar.adapter.common;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ads.scarbase.ScarAdMetadata;
import ads.signal.SignalCollector;

/**
 * The SDK asks a for signals, has c and d load ads by placement, and shows the loaded ads it
 * finds in b under their placement ids.
 */
public abstract class i_2 {
    public SignalCollector a;
    public final Map<String, Object> b = new ConcurrentHashMap<>();
    public final c_2 d;

    public i_2(c_2 errorHandler) {
        this.d = errorHandler;
    }

    public abstract void c(Context context, ScarAdMetadata config, g_2 callback);

    public abstract void d(Context context, ScarAdMetadata config, f_2 callback);
}

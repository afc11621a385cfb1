// Stand-in for the Facebook SDK's event logger (an analytics service, not rebuilt): it counts activations.
package com.facebook.appevents;

import android.app.Activity;

public class AppEventsLogger {
    public static int activations;

    public static void activateApp(Activity activity) {
        activations++;
    }
}

// Stand-in for the ad SDK's facade (the real ad SDK is an ad service and is not rebuilt): it runs
// the project's ad layer over the stand-in adapters of this package.
package com.doodlemobile.helper;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import ads.core.AdConfig;
import ads.core.AdHost;
import ads.core.BannerManager;
import ads.core.InterstitialManager;
import ads.core.VideoAdapter;

public class DoodleAds {

    public enum VideoShowStrategy { FirstFirst }

    public static int logLevel = Log.DEBUG;
    public static boolean delayedInit = false;
    public static long initDelay = 0;
    public static int sdkVersion = Build.VERSION.SDK_INT;

    public static AdHost host;
    public static BannerManager bannerManager;
    public static InterstitialManager interstitialManager;
    public static VideoAdapter[] videoAdapters = new VideoAdapter[0];
    static VideoShowStrategy videoShowStrategy = VideoShowStrategy.FirstFirst;

    private static final VideoAdListener videoListener = new VideoAdListener() {
        @Override
        public void onAdFinished(int order) {
            VideoAdapter adapter = videoAdapters[order];
            host.onVideoAdsClosed(adapter.config.type);
            adapter.reset();
        }
    };

    /** Sets up banners, interstitials and videos for the host's configs. */
    public static void t(Activity activity, AdHost adHost) {
        host = adHost;
        bannerManager = new BannerManager(adHost);
        interstitialManager = new InterstitialManager(adHost);
        AdConfig[] configs = adHost.getVideoAdsConfigs();
        videoAdapters = new VideoAdapter[configs == null ? 0 : configs.length];
        for (int i = 0; i < videoAdapters.length; i++) {
            videoAdapters[i] = (VideoAdapter) createInstance("com.doodlemobile.helper.Video" + configs[i].type);
            if (videoAdapters[i] != null) {
                videoAdapters[i].initAd(configs[i], i, videoListener, adHost);
            }
        }
    }

    public static void B(VideoShowStrategy strategy) {
        videoShowStrategy = strategy;
    }

    /** Shows or hides the banner. */
    public static void C(boolean show) {
        bannerManager.setVisibleAll(show);
    }

    public static void D() {
        interstitialManager.showNext();
    }

    public static void E(String place) {
        interstitialManager.showAt(place);
    }

    /** Whether an interstitial is loaded. */
    public static boolean j() {
        return interstitialManager != null && interstitialManager.hasAdsReady();
    }

    /** Whether a video is loaded. */
    public static boolean k() {
        for (VideoAdapter adapter : videoAdapters) {
            if (adapter != null && adapter.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    /** Plays the first loaded video, in config order. */
    public static void F() {
        for (VideoAdapter adapter : videoAdapters) {
            if (adapter != null && adapter.isLoaded() && adapter.canShow()) {
                return;
            }
        }
        log(logLevel, "DoodleAds", "no video ready");
    }

    public static void v() {
        if (bannerManager != null) {
            bannerManager.destroy();
        }
        if (interstitialManager != null) {
            interstitialManager.destroyAdapters();
        }
    }

    public static void w() {
        log(logLevel, "DoodleAds", "pause");
    }

    public static void x() {
        log(logLevel, "DoodleAds", "resume");
    }

    /** An instance of the named class, or null when it can't be made. */
    public static Object createInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            log(logLevel, "DoodleAds", "no class " + className);
            return null;
        }
    }

    public static void log(int level, String tag, String message) {
        Log.println(level, tag, message);
    }

    public static void logWarning(int level, String tag, String message) {
        Log.w(tag, message);
    }
}

/*
 * Android activity that boots the libGDX NPuzzleGame with an AndroidDoodleHelper bridge and sets
 * up ads, Facebook app events and reminder alarms. It also acts as the ad host, supplying ad unit
 * configurations and receiving ad callbacks. onCreate stores the instance in a static field, so
 * the bridge and ad code can reach it through getInstance. Reward video close and skip callbacks,
 * and the interstitial close, are passed on to PlatformManager. Notifications are rescheduled
 * whenever the activity pauses or is destroyed.
 */
package com.caldetec.npuzzle;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.helper.AdsType;
import com.doodlemobile.helper.DoodleAds;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.constants.Constants;
import com.caldetec.utils.StringUtil;

import ads.core.AdConfig;
import ads.core.AdHost;
import ads.core.AdPriority;
import ads.core.BannerConfig;

public class AndroidLauncher extends AndroidApplication implements AdHost {

    /**
     * Returns null until onCreate has run.
     */
    public static AndroidLauncher getInstance() {
        return androidLauncher;
    }
    private static AndroidLauncher androidLauncher;

    Toast toast;

    public void addNotification() {
        try {
            NotificationUtils.add(this);
        } catch (Exception e) {

        }
    }

    /**
     * Clears shown notifications and pending alarms, then schedules a fresh set, so the schedule
     * is rebuilt from the current day and hour. Failures are swallowed.
     */
    public void cancleNotification(){
        try {
            NotificationUtils.cancelAll(getInstance());
            NotificationUtils.add(getInstance());
        } catch (Exception e) {

        }
    }

    /**
     * A single Toast is reused, so a new message replaces the text on screen instead of queuing
     * behind it. Creating and showing it both happen on the UI thread.
     */
    public void showToast(final String str) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (toast != null) {
                    toast.setText(str);
                } else {
                    toast = Toast.makeText(
                            AndroidLauncher.this, str,
                            Toast.LENGTH_SHORT);
                }
                toast.show();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidLauncher = this;

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Uses 8 bits per RGB channel with 2x multisampling. Multisampling is switched off for one
        // specific device model.
        config.r = 8;
        config.g = 8;
        config.b = 8;
        config.numSamples = 2;
        if (android.os.Build.MODEL.equals("MediaPad 10 FHD")) {
            config.numSamples = 0;
        }



        config.useImmersiveMode = true;
        config.useWakelock = true;
        DoodleAds.t(this, this);

        DoodleAds.B(DoodleAds.VideoShowStrategy.FirstFirst);

        // Facebook setup runs only on API 15 and above. Any exception is swallowed, so a failure
        // there does not stop the game from starting.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            try {
                FacebookSdk.setApplicationId(getString(R.string.facebook_app_id));
                FacebookSdk.sdkInitialize(getApplicationContext());
                AppEventsLogger.activateApp(this);
            } catch (Exception e) {

            }
        }

        // The bridge is created here and handed to the game, and reminders are scheduled only
        // after the game is initialized.
        initialize(new NPuzzleGame(new AndroidDoodleHelper()), config);
        addNotification();

    }

    @Override
    public void onDestroy() {
        cancleNotification();

        DoodleAds.v();
        super.onDestroy();
        // System.exit ends the process after teardown, so static fields such as the launcher
        // instance do not carry over into the next launch.
        System.exit(0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onVideoAdLoadError(AdsType adsType, int errorCode) {
    }

    @Override
    public void onVideoAdShowFailed(AdsType adsType) {
    }

    @Override
    public void onVideoAdsReady(AdsType adsType) {
        Log.d("DoodleAds", " onVideoAdsReady:" + adsType);
    }

    @Override
    public void onVideoShowStart(AdsType adsType) {
        Log.d("DoodleAds", "test onVideoAdsStart:" + adsType);
    }

    @Override
    public void onVideoAdsSkipped(AdsType adsType) {
        Log.d("DoodleAds", "test onVideoAdsSkiped:" + adsType);
        PlatformManager.instance.rewardVideoSkipped();
    }

    @Override
    public void onVideoAdsClosed(AdsType adsType) {
        Log.d("DoodleAds", "test onVideoAdsClosed:" + adsType);
        // A close is reported as a successful reward video. Only the skipped callback reports
        // otherwise.
        PlatformManager.instance.rewardVideoSuccess();
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.d("DoodleAds", " onInterstitialAdLoaded");
    }

    @Override
    public void onInterstitialAdLoadError(AdsType adsType, int index) {
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d("DoodleAds", "test onInterstitialAdClosed:");
        PlatformManager.interstitialAdClosed();
    }

    /**
     * Normalizes the A/B group label. Quotes are stripped first. An empty value draws group A or B
     * with equal odds. A value that StringUtil.compareVersion ranks equal to
     * Constants.NewGameVersion is kept. Otherwise "1.0.7A" becomes A, anything containing "1.0.7B"
     * becomes B, and anything else becomes A, each suffixed to the current version.
     */
    public String initABTest(String result){
        String result_temp = result.replace("\"","");
        if(result_temp.equals("")) {
            if(Math.random() < 0.5) {
                result_temp = Constants.NewGameVersion+ "A";
            }else{
                result_temp = Constants.NewGameVersion + "B";
            }
        } else {
            final int compare = StringUtil.compareVersion(result_temp, Constants.NewGameVersion);
            if(compare == 0) {

            } else {
                if(result_temp.equals("1.0.7A")){
                    result_temp = Constants.NewGameVersion+ "A";
                }else if(result_temp.contains("1.0.7B")){
                    result_temp = Constants.NewGameVersion+ "B";
                }else {
                    result_temp = Constants.NewGameVersion+ "A";
                }
            }
        }
        return result_temp;
    }

    @Override
    public void onPause() {
        super.onPause();
        DoodleAds.w();
        // Rescheduling on pause means the reminder times are counted from the day and hour the
        // player last left the game.
        cancleNotification();
    }

    @Override
    public void onResume() {
        super.onResume();
        DoodleAds.x();
    }

    @Override
    public BannerConfig[] getAdmobBannerConfigs() {
        return new BannerConfig[]{
                new BannerConfig(AdsType.Admob, "YOUR_ADMOB_BANNER_UNIT_ID",true, AdPriority.LOW),
        };
    }

    @Override
    public AdConfig[] getVideoAdsConfigs() {
        return new AdConfig[]{
                new AdConfig(AdsType.Admob, "YOUR_ADMOB_VIDEO_UNIT_ID"),
                new AdConfig(AdsType.UnityAds,"YOUR_UNITY_GAME_ID","rewardedVideo"),
        };
    }

    @Override
    public AdConfig[] getInterstitialConfigs() {
        return new AdConfig[]{
                new AdConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_1"),
                new AdConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_2"),
                new AdConfig(AdsType.Admob, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID_3")
        };
    }

    @Override
    public int onAdaptiveBannerHeight(int bannerHeight) {
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Focus is pulled back to the libGDX view before each key event is dispatched, so key
        // input keeps reaching the game.
        graphics.getView().requestFocus();
        return super.dispatchKeyEvent(event);
    }

}

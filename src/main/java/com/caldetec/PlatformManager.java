/*
 * Sits between game code and a PlatformBridge for ads, billing, analytics, rating, toasts and
 * logs. The bridge lives in the eagerly built singleton and is set from the NPuzzleGame
 * constructor. Static fields hold the game, the current screen and the last ad states. Most
 * forwarding methods do nothing, or return false or 0, when no bridge is set. Ad results are
 * routed to baseScreen. showInterstitialAd raises showInstertitialAd, which NPuzzleGame.render and
 * resume later consume.
 */
package com.caldetec;

import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;
import com.caldetec.screen.BaseScreen;

import app.bridge.PlatformBridge;

public class PlatformManager
{
    /**
     * Assigned in the NPuzzleGame constructor.
     */
    public static NPuzzleGame game;
    /**
     * Read by the ad callbacks here and by the interstitial timers in NPuzzleGame. It is not
     * assigned in this class.
     */
    public static BaseScreen baseScreen;
    /**
     * Read by rewardVideoSuccess. showRewardedVideoAds does not assign it, so it holds whatever
     * value was last set elsewhere.
     */
    public static RewardVideoState rewardVideoState;
    /**
     * Set by showInterstitialAd and reset to none by NPuzzleGame once the interstitial window
     * closes.
     */
    public static InterstitialState interstitialState;
    public static final PlatformManager instance = new PlatformManager();
    private PlatformBridge doodleHelper;

    /**
     * Unlike the reward callbacks, this has no null check, so baseScreen must be set before it is
     * called.
     */
    public static void interstitialAdClosed()
    {
        baseScreen.interstitialAdClosed();
    }

    public void billingHandler(int iapGoods)
    {
        if (doodleHelper != null)
        {
            doodleHelper.billingHandler(iapGoods);
        }
    }

    public void checkPhone()
    {
    }

    public void clearConsole()
    {
    }

    public void closeBannerAds()
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.showBanner(false);
    }

    /**
     * Returns 0 when no bridge is set.
     */
    public int getSdkVersion()
    {
        if (doodleHelper == null)
        {
            return 0;
        }
        return doodleHelper.getSdkVersion();
    }

    /**
     * False without a bridge, which also keeps NPuzzleGame.resume from ever requesting a back
     * interstitial.
     */
    public boolean isInterstitialReady()
    {
        if (doodleHelper == null)
        {
            return false;
        }
        return doodleHelper.isInterstitialAdsReady();
    }

    public boolean isNetworkAvailable()
    {
        if (doodleHelper == null)
        {
            return false;
        }
        return doodleHelper.isNetworkAvailable();
    }

    public boolean isRewaedVideoReady()
    {
        if (doodleHelper == null)
        {
            return false;
        }
        return doodleHelper.isVideoAdsReady();
    }

    public void outPut(String eventId, String key, String value)
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.outPut(eventId, key, value);
    }

    public void rating()
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.rating();
    }

    public void rewardVideoSkipped()
    {
        if (baseScreen != null)
        {
            baseScreen.rewardVideoSkip();
        }
    }

    /**
     * Nothing is logged or forwarded without a screen. Every success logs the video index and a
     * total. Only the unlock and guide states add a specific label; hintVideo and none add none.
     * The state is then passed to the screen.
     */
    public void rewardVideoSuccess()
    {
        if (baseScreen != null)
        {
            outPut("ADS", "video_success_value", "" + Configuration.gameData.videoIndex);
            outPut("ADS", "Ads_Video", "Total_Success");
            if (rewardVideoState == RewardVideoState.unlockHrd7)
            {
                outPut("ADS", "Ads_Video", "Unlock_7Jie_Success");
            }
            else if (rewardVideoState == RewardVideoState.unlockHrd8)
            {
                outPut("ADS", "Ads_Video", "Unlock_8Jie_Success");
            }
            else if (rewardVideoState == RewardVideoState.guideVideo1)
            {
                outPut("ADS", "Ads_Video", "Help_4UP_Success");
            }
            else if (rewardVideoState == RewardVideoState.guideVideo2)
            {
                outPut("ADS", "Ads_Video", "Help_4DP_Success");
            }
            else if (rewardVideoState == RewardVideoState.guideVideo3)
            {
                outPut("ADS", "Ads_Video", "Help_PR_Success");
            }
            else if (rewardVideoState == RewardVideoState.guideVideo4)
            {
                outPut("ADS", "Ads_Video", "Help_BR4_Success");
            }
            else if (rewardVideoState == RewardVideoState.guideVideo5)
            {
                outPut("ADS", "Ads_Video", "Help_BR7_Success");
            }
            baseScreen.rewardVideoSuccess(rewardVideoState);
        }
    }

    public void setDoodleHelper(PlatformBridge doodleHelper)
    {
        this.doodleHelper = doodleHelper;
    }

    public void showBannerAds()
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.showBanner(true);
    }

    /**
     * Without a bridge the flag is never raised, so the render timer in NPuzzleGame never starts.
     * The state and flag are recorded before the bridge call.
     */
    public void showInterstitialAd(InterstitialState state)
    {
        if (doodleHelper != null)
        {
            interstitialState = state;
            Configuration.gameData.showInstertitialAd = true;
            Configuration.gameData.readyToShowInterstitialAdTime = 0;
            instance.outPut("ADS", "Ads_Insert", "Total_Play");
            instance.outPut("ADS", "insert_value", "-1");
            doodleHelper.showInterstitialAd();
        }
    }

    public void showLog(String message)
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.showLog(message);
    }

    /**
     * Every play logs a total. For hintVideo a success label is logged at play time, and only for
     * hrdLine 3 to 7: hrdLine 5 gives "Hint_5_Success", while hrdLine 8 gives no hint label.
     */
    public void showRewardedVideoAds(RewardVideoState state)
    {
        if (doodleHelper != null)
        {
            outPut("ADS", "Ads_Video", "Total_Play");
            if (state == RewardVideoState.hintVideo)
            {
                if (Configuration.gameData.hrdLine >= 3 && Configuration.gameData.hrdLine <= 7)
                {
                    outPut("ADS", "Ads_Video", "Hint_" + Configuration.gameData.hrdLine + "_Success");
                }
            }
            else if (state == RewardVideoState.unlockHrd7)
            {
                outPut("ADS", "Ads_Video", "Unlock_7Jie_Play");
            }
            else if (state == RewardVideoState.unlockHrd8)
            {
                outPut("ADS", "Ads_Video", "Unlock_8Jie_Play");
            }
            else if (state == RewardVideoState.guideVideo1)
            {
                outPut("ADS", "Ads_Video", "Help_4UP_Play");
            }
            else if (state == RewardVideoState.guideVideo2)
            {
                outPut("ADS", "Ads_Video", "Help_4DP_Play");
            }
            else if (state == RewardVideoState.guideVideo3)
            {
                outPut("ADS", "Ads_Video", "Help_PR_Play");
            }
            else if (state == RewardVideoState.guideVideo4)
            {
                outPut("ADS", "Ads_Video", "Help_BR4_Play");
            }
            else if (state == RewardVideoState.guideVideo5)
            {
                outPut("ADS", "Ads_Video", "Help_BR7_Play");
            }
            // The state goes to the bridge but is not stored in rewardVideoState.
            doodleHelper.showVideoAds(state);
        }
    }

    public void showToast(String toastStr)
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.showToast(toastStr);
    }

    /**
     * Same as the three-argument outPut, but passes uniqueCount through to the bridge.
     */
    public void outPut(String eventId, String key, String value, boolean uniqueCount)
    {
        if (doodleHelper == null)
        {
            return;
        }
        doodleHelper.outPut(eventId, key, value, uniqueCount);
    }
}

/*
 * Runs the Android launcher under Robolectric and checks what it wires up: the ad helpers,
 * Facebook, the libGDX game, reminder alarms and notifications, and the platform calls the game
 * makes through AndroidDoodleHelper. Each test starts a fresh activity, replaces the game data
 * with a new GameData and installs a RecordingScreen as PlatformManager.baseScreen. Ad and reward
 * callbacks can then be read back from that screen's fields. The activity is built first, since
 * the static DoodleAds and PlatformManager fields the tests read are filled during its launch.
 */
package com.caldetec.npuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.Toast;

import com.caldetec.NPuzzleGame;
import com.caldetec.PlatformManager;
import com.caldetec.RewardVideoState;
import com.caldetec.assets.Configuration;
import com.caldetec.assets.GameData;
import com.caldetec.constants.Constants;
import com.doodlemobile.helper.BannerAdmob;
import com.doodlemobile.helper.DoodleAds;
import com.doodlemobile.helper.VideoUnityAds;
import com.facebook.FacebookSdk;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import ads.core.VideoAd;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launcher;
    private RecordingScreen screen;
    /**
     * JUnit makes a new test object for each test, so each test gets its own helper.
     */
    private final AndroidDoodleHelper helper = new AndroidDoodleHelper();

    @Before
    public void launch() throws Exception {
        // setup() takes the activity through its whole start-up, which is where the ads, the game
        // and the alarms are created.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // This is replaced after launch so each test starts from default game data.
        Configuration.gameData = new GameData();
        screen = RecordingScreen.create();
        // Platform callbacks go to baseScreen, so the recording screen must be in place before any
        // ad call.
        PlatformManager.baseScreen = screen;
    }

    @Test
    public void launchSetsUpAdsFacebookGameAndReminders() {
        assertSame(launcher, AndroidLauncher.getInstance());
        assertSame(launcher, DoodleAds.host);
        assertEquals(1, DoodleAds.bannerManager.count);
        assertEquals(3, DoodleAds.interstitialManager.adapters.length);
        assertTrue(DoodleAds.videoAdapters[1] instanceof VideoUnityAds);
        assertTrue(UnityAds.isInitialized());
        assertEquals(launcher.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
        assertTrue(PlatformManager.game instanceof NPuzzleGame);
        assertEquals(35, PlatformManager.instance.getSdkVersion());
        assertEquals(launcher.getApplicationListener(), PlatformManager.game);
        assertFalse(alarms().getScheduledAlarms().isEmpty());
    }

    private ShadowAlarmManager alarms() {
        return Shadows.shadowOf((AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void remindersComeAtSevenInTheEveningAndAreScheduledAgainOnPause() {
        // Before 19:00, today's reminder is still ahead, which gives six days; from then on only
        // the five later days remain.
        int[] days = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < 19 ? new int[]{0, 1, 2, 3, 6, 13} : new int[]{1, 2, 3, 6, 13};
        long midnight = NotificationUtils.todayZero();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        assertEquals(days.length, scheduled.size());
        for (int day : days) {
            // Each trigger falls 19 hours plus whole days after today's midnight; for day 1 that
            // is 43 h, or 154,800,000 ms.
            long at = midnight + (19 + 24L * day) * 3600_000L;
            assertTrue(scheduled.stream().anyMatch(alarm -> alarm.getTriggerAtMs() == at && alarm.getType() == AlarmManager.RTC_WAKEUP));
        }
        // A second activity is launched and paused, and the alarm count must stay the same, so
        // rescheduling on pause must not pile extra alarms on top.
        Robolectric.buildActivity(AndroidLauncher.class).setup().pause();
        assertEquals(days.length, alarms().getScheduledAlarms().size());
    }

    @Test
    public void reminderBroadcastPostsTheNotification() {
        NotificationManager manager = (NotificationManager) launcher.getSystemService(Context.NOTIFICATION_SERVICE);
        // Broadcasts are fed straight to the receiver: the id extra becomes the notification id
        // and picks the text pool, so id 0 draws from textA and id 3 from textB.
        new NotificationUtils().onReceive(launcher, new Intent(launcher, NotificationUtils.class).putExtra("id", 0));
        new NotificationUtils().onReceive(launcher, new Intent(launcher, NotificationUtils.class).putExtra("id", 3));
        Notification first = Shadows.shadowOf(manager).getNotification(0);
        Notification fourth = Shadows.shadowOf(manager).getNotification(3);
        assertEquals("NPuzzle", first.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(List.of(NotificationUtils.textA).contains(first.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertTrue(List.of(NotificationUtils.textB).contains(fourth.extras.getCharSequence(Notification.EXTRA_TEXT).toString()));
        assertEquals("sol_1", first.getChannelId());
        assertNotNull(manager.getNotificationChannel("sol_1"));
        // Tapping the notification must reopen the launcher activity.
        Intent open = Shadows.shadowOf(first.contentIntent).getSavedIntent();
        assertEquals(AndroidLauncher.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void platformCallsReachAndroid() {
        helper.showToast("one");
        helper.showToast("two");
        // The toasts are only checked after the main looper has run its queued work; the launcher
        // keeps one toast field, which must hold the latest toast, shown short.
        ShadowLooper.idleMainLooper();
        assertEquals("two", ShadowToast.getTextOfLatestToast());
        assertSame(launcher.toast, ShadowToast.getLatestToast());
        assertEquals(Toast.LENGTH_SHORT, launcher.toast.getDuration());

        helper.rating();
        ShadowLooper.idleMainLooper();
        Intent market = Shadows.shadowOf(launcher).getNextStartedActivity();
        assertEquals("market://details?id=com.caldetec.npuzzle", market.getDataString());

        assertTrue(helper.isNetworkAvailable());
        ConnectivityManager connectivity = (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, isNetworkAvailable must turn false.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(helper.isNetworkAvailable());
        assertEquals(35, helper.getSdkVersion());

        // This is the first adapter of the first banner slot; showBanner toggles its visible flag
        // and leaves slot 0 current.
        BannerAdmob banner = (BannerAdmob) DoodleAds.bannerManager.adapterSlots[0].adapters[0];
        helper.showBanner(true);
        assertTrue(banner.visible);
        assertEquals(0, DoodleAds.bannerManager.currentIndex);
        helper.showBanner(false);
        assertFalse(banner.visible);
    }

    @Test
    public void interstitialShowsWhenLoadedAndItsCloseReachesTheScreen() {
        assertTrue(helper.isInterstitialAdsReady());
        helper.showInterstitialAd();
        // The close reaches the recording screen within showInterstitialAd itself, so one close is
        // counted without stepping any looper.
        assertEquals(1, screen.interstitialsClosed);
        for (VideoAd ad : DoodleAds.interstitialManager.adapters) {
            // With every interstitial adapter's state set to 3, none of them counts as ready.
            ad.state = 3;
        }
        assertFalse(helper.isInterstitialAdsReady());
    }

    @Test
    public void rewardVideoReachesTheScreenWithItsState() {
        assertTrue(helper.isVideoAdsReady());
        Configuration.gameData.clickWatchVideoTime = 1;
        // The reward state passed in comes back unchanged through rewardVideoSuccess.
        PlatformManager.instance.showRewardedVideoAds(RewardVideoState.unlockHrd7);
        assertEquals(RewardVideoState.unlockHrd7, screen.rewarded);
        // Within 0.4 s of the last request nothing is shown.
        PlatformManager.instance.showRewardedVideoAds(RewardVideoState.unlockHrd8);
        // The second request, made at once after the first, falls inside that window, so the
        // screen still holds unlockHrd7.
        assertEquals(RewardVideoState.unlockHrd7, screen.rewarded);

        // A skipped video reaches rewardVideoSkip once.
        launcher.onVideoAdsSkipped(com.doodlemobile.helper.AdsType.Admob);
        assertEquals(1, screen.skipped);
    }

    @Test
    public void abTestAndPhoneQualityMapTheirInputs() {
        // Each result is NewGameVersion plus A or B. An input ending in B gives B, even inside
        // quotes, and the other non-empty inputs shown give A. An empty input still yields the
        // current version with one of the two letters.
        assertEquals(Constants.NewGameVersion + "B", launcher.initABTest("\"1.0.7B\""));
        assertEquals(Constants.NewGameVersion + "A", launcher.initABTest("1.0.7A"));
        assertEquals(Constants.NewGameVersion + "A", launcher.initABTest("2.0.0"));
        assertEquals(Constants.NewGameVersion + "B", launcher.initABTest(Constants.NewGameVersion + "B"));
        assertTrue(launcher.initABTest("").startsWith(Constants.NewGameVersion));

        // Four fixed input sets pin the exact scores 100, 300, 0 and 100, so any change to how
        // getPhoneQuality scores its inputs shows up here.
        assertEquals(100, helper.getPhoneQuality(1100, 2048, 28, 1080, 1920));
        assertEquals(300, helper.getPhoneQuality(3000, 500, 30, 1080, 1920));
        assertEquals(0, helper.getPhoneQuality(3000, 4000, 17, 1080, 1920));
        assertEquals(100, helper.getPhoneQuality(3000, 4000, 30, 640, 480));
    }
}

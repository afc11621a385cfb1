package com.caldetec.npuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import com.caldetec.PlatformManager;
import com.doodlemobile.helper.DoodleAds;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launchSetsUpAdsFacebookGameAndReminders() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertEquals(launcher, AndroidLauncher.getInstance());
        assertTrue(DoodleAds.j());
        assertTrue(DoodleAds.k());
        assertEquals(launcher.getString(R.string.facebook_app_id), FacebookSdk.getApplicationId());
        assertNotNull(PlatformManager.game);
        AlarmManager alarms = (AlarmManager) launcher.getSystemService(Context.ALARM_SERVICE);
        assertTrue(Shadows.shadowOf(alarms).getScheduledAlarms().size() >= 5);
    }
}

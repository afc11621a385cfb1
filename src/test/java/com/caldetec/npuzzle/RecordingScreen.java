package com.caldetec.npuzzle;

import com.caldetec.RewardVideoState;
import com.caldetec.screen.BaseScreen;

import java.lang.reflect.Field;

/**
 * A screen that only records the platform's calls. Under Robolectric no GL frame is drawn, so no
 * real screen can be built: this one is made without running BaseScreen's constructor.
 */
public class RecordingScreen extends BaseScreen {
    int interstitialsClosed;
    RewardVideoState rewarded;
    int skipped;

    private RecordingScreen() {
        super(null);
    }

    static RecordingScreen create() throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        return (RecordingScreen) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, RecordingScreen.class);
    }

    @Override
    public void interstitialAdClosed() {
        interstitialsClosed++;
    }

    @Override
    public void rewardVideoSuccess(RewardVideoState state) {
        rewarded = state;
    }

    @Override
    public void rewardVideoSkip() {
        skipped++;
    }
}

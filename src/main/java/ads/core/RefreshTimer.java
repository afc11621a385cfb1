/*
 * Counts seconds on a scheduled pool and calls BannerManager.onRefreshTimeout once the count
 * reaches a target. The tick runs every second from creation. scheduleAfter sets the target
 * relative to the current count, and cancelRefresh clears it.
 */
package ads.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class RefreshTimer {
    public ScheduledExecutorService executor;
    public BannerManager manager;
    // Set on the caller's thread and read by the pool thread's tick.
    public volatile int targetTick;
    public volatile int tickCount = 0;
    
    public RefreshTimer(BannerManager manager) {
        this.manager = manager;

        executor = Executors.newScheduledThreadPool(5);

        executor.scheduleAtFixedRate(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tick();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 0, 1, TimeUnit.SECONDS);
    }

    public void stop() {
        executor.shutdown();
        executor = null;
    }

    public void scheduleAfter(int seconds) {
        targetTick = tickCount + seconds;
    }

    public void cancelRefresh() {
        targetTick = -1;
    }

    public final void tick() {
        tickCount++;

        // A target of -1 or 0 never fires. For example, scheduleAfter(30) at tickCount 100 sets
        // 130, and the tick reaching 130 fires; onRefreshTimeout then cancels, so it fires once.
        if (targetTick > 0 && targetTick <= tickCount) {
            manager.onRefreshTimeout();
        }
    }
}

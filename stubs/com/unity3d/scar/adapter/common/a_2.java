// Stand-in for the Unity Ads SDK's SCAR task counter (the real SDK is an ad service and is not rebuilt).
package com.unity3d.scar.adapter.common;

/**
 * Counts tasks under way: a() when one starts, b() when it ends; c(Runnable) runs the runnable
 * once every started task has ended.
 */
public class a_2 {
    private int count;
    private Runnable onDone;

    public synchronized void a() {
        count++;
    }

    public void b() {
        Runnable run = null;
        synchronized (this) {
            count--;
            if (count <= 0 && onDone != null) {
                run = onDone;
                onDone = null;
            }
        }
        if (run != null) {
            run.run();
        }
    }

    public void c(Runnable runnable) {
        synchronized (this) {
            if (count > 0) {
                onDone = runnable;
                return;
            }
        }
        runnable.run();
    }
}

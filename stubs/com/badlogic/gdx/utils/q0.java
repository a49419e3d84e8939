// Stand-in for libGDX's Timer (shrunk name com.badlogic.gdx.utils.q0): runs a task once on the Android main looper after a delay.
package com.badlogic.gdx.utils;

import android.os.Handler;
import android.os.Looper;

public class q0 {
    /** Timer.Task */
    public abstract static class a implements Runnable {
        public abstract void run();
    }

    /** schedule(task, delaySeconds) */
    public static a c(a task, float delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(task, (long) (delaySeconds * 1000));
        return task;
    }
}

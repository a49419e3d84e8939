// Stand-in for the maker's EventGrabber analytics: events are only written to the log.
package com.camocode.android.event_grabber;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EventGrabber {
    private static final String TAG = "EventGrabber";
    private static final EventGrabber INSTANCE = new EventGrabber();

    public static EventGrabber getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appVersion, boolean testDevice) {
        Log.d(TAG, "init " + appVersion + (testDevice ? " (test device)" : ""));
    }

    public void setPremiumUser(boolean premium) {
        Log.d(TAG, "premium user: " + premium);
    }

    public void sendAppEvent(String type, Long value) {
        Log.d(TAG, type + ": " + value);
    }

    public void resume(Activity activity) {
        Log.d(TAG, "resume " + activity.getClass().getSimpleName());
    }
}

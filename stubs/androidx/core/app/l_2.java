// Stand-in for androidx core's NotificationManagerCompat (shrunk name l_2): from (e) and areNotificationsEnabled (a).
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public class l_2 {
    private final NotificationManager manager;

    private l_2(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static l_2 e(Context context) {
        return new l_2(context);
    }

    public boolean a() {
        return manager.areNotificationsEnabled();
    }
}

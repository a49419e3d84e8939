// Stand-in for androidx core's NotificationCompat (shrunk name i_2): Builder (e) and BigTextStyle (c) over Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class i_2 {

    /** Channel the stand-in creates so notifications post on API 26+. */
    public static final String CHANNEL_ID = "default";

    public static class c {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public c g(String text) {
            style.bigText(text);
            return this;
        }
    }

    public static class e {
        private final Notification.Builder builder;

        public e(Context context) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        }

        public e o(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public e u(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public e k(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public e j(String text) {
            builder.setContentText(text);
            return this;
        }

        public e f(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public e v(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public e i(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public e w(c style) {
            builder.setStyle(style.style);
            return this;
        }

        public Notification b() {
            return builder.build();
        }
    }
}

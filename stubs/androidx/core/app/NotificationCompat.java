// Stand-in for androidx core's NotificationCompat: Builder and BigTextStyle over Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {

    /** Channel the stand-in creates so notifications post on API 26+. */
    public static final String CHANNEL_ID = "default";

    public static class BigTextStyle {
        final Notification.BigTextStyle style = new Notification.BigTextStyle();

        public BigTextStyle bigText(String text) {
            style.bigText(text);
            return this;
        }
    }

    public static class Builder {
        private final Notification.Builder builder;

        public Builder(Context context) {
            // Creates a channel on each construction; the real NotificationCompat.Builder(Context)
            // creates none and leaves the channel id unset.
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setStyle(BigTextStyle style) {
            builder.setStyle(style.style);
            return this;
        }

        public Notification build() {
            return builder.build();
        }
    }
}

/*
 * Turns a cm_messaging_action broadcast into a notification. onReceive parses the serialized map
 * into PushData and logs a received event. prepareNotification then loads the push thumbnail
 * through Picasso when there is one, and CustomTarget passes the bitmap, or null on failure, to
 * sendNotification. sendNotification drops non-production pushes on devices that are not test
 * devices and stores the content key for the content list. It then either schedules a delayed
 * rebroadcast of the same intent or posts the notification. A production push therefore passes
 * through onReceive twice, the second time with the delayed extra.
 */
package com.jalbeza.app.magic_drawing_3.messaging.recievers;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.camocode.android.common.tools.CMTools;
import com.camocode.android.messaging.Const;
import com.camocode.android.messaging.domain.PushData;
import com.camocode.android.messaging.domain.PushDataParser;
import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.activities.SplashActivity;
import com.jalbeza.app.magic_drawing_3.helpers.Analytics;
import com.jalbeza.app.magic_drawing_3.helpers.Preferences;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MessagingReceiver extends BroadcastReceiver implements Const {

    /**
     * Picasso holds a Target only through a weak reference, so this field keeps the current target
     * strongly reachable while the load runs.
     */
    private CustomTarget customTarget;

    /**
     * Both load outcomes end in sendNotification, so a failed download only loses the large icon.
     */
    private class CustomTarget implements Target {

        private PushData pushData;
        private Context context;
        private Intent intent;

        public CustomTarget(PushData data, Context context, Intent intent) {
            this.pushData = data;
            this.context = context;
            this.intent = intent;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            Log.d("CMMessaging", "The image icon was obtained");
            sendNotification(pushData, context, bitmap, intent);
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Log.e("CMMessaging", "The image icon was not obtained");
            sendNotification(pushData, context, null, intent);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
            Log.e("CMMessaging", "The image icon on prepare");
        }
    }

    private void prepareNotification(PushData data, Context context, Intent intent) {

        // On the delayed pass the thumbnail is fetched again, because the bitmap from the first
        // pass is not kept.
        if (data.thumbnail != null && !data.thumbnail.isEmpty()) {
            customTarget = new CustomTarget(data, context, intent);
            Picasso.get().load(data.thumbnail).into(customTarget);

        } else {
            sendNotification(data, context, null, intent);
        }
    }

    private void sendNotification(PushData data, Context context, Bitmap bitmap, Intent intent) {

        boolean isNeedPush = !data.content.isEmpty();

        Intent contentIntent = new Intent(context, SplashActivity.class);

        // Non-production pushes are only shown on test devices
        if (!data.prodPush) {
            if (!CMTools.isCMTestDevice(context)) {
                return;
            }
            contentIntent.putExtra("testPush", true);
        }
        // NewContentListAdapter reads these two keys to choose the row to animate. A production
        // push writes them on both passes, before and after its delay.
        if (isNeedPush) {
            Preferences.putString(context, "new_content_key", data.key);
            Preferences.putBoolean(context, "is_new_content", true);
        }

        // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the pending intent an
        // earlier call created.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0 /* Request code */, contentIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        int android5 = Build.VERSION.SDK_INT;

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context);

        // The large icon is set only on API 21 and above; earlier versions get null even when a
        // bitmap loaded.
        notificationBuilder.setLargeIcon(android5 < Build.VERSION_CODES.LOLLIPOP ? null : bitmap);
        notificationBuilder.setSmallIcon(R.drawable.ic_launcher);

        notificationBuilder.setContentTitle(data.title);
        notificationBuilder.setContentText(data.body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(data.body);
        notificationBuilder.setStyle(bigText);

        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Production pushes are shown after a two-minute delay. An alarm brings this push back
        // then, marked "delayed", so it is shown even if the process has ended in between.
        if (data.prodPush && !intent.getBooleanExtra("delayed", false)) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The copied intent keeps the action and remote_message_data, so onReceive parses it
            // again. It matches any earlier copy apart from extras and uses request code 0 with
            // FLAG_CANCEL_CURRENT. A second production push inside the window therefore replaces
            // the pending alarm, and only the later push is shown.
            alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 120000,
                    PendingIntent.getBroadcast(context, 0, new Intent(intent).setClass(context, MessagingReceiver.class)
                            .putExtra("delayed", true), PendingIntent.FLAG_CANCEL_CURRENT));
            return;
        }
        // With the fixed id 123, a new notification replaces any earlier one still shown.
        notificationManager.notify(123,
                notificationBuilder.build());

        // The shown event is logged when the notification is posted. Any exception from the check
        // is only logged.
        try {
            boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            if (isNotificationEnabled) {
                Analytics.logPushEvent(context, "push_notification_shown");
            }
        } catch (Exception e) {
            Log.d("CMMessaging", "Error checking:", e);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d("CMMessaging", "intent action: " + intent.getAction());

        if (intent.getAction().equals("cm_messaging_action")) {

            Serializable serializable = intent.getSerializableExtra("remote_message_data");

            if (serializable != null) {
                Log.d("CMMessaging", "remote message data: " + serializable);

                try {
                    // A payload that is not a HashMap fails here, and the catch below prints the
                    // exception, as it does for any failure while parsing or while notifying
                    // synchronously.
                    HashMap<String, String> map = (HashMap<String, String>) serializable;
                    PushData data = new PushDataParser((Map<String, String>) map).getValue();

                    // A null parse result ends handling with no notification and no analytics.
                    if (data != null) {
                        Log.d("CMMessaging", "push data: " + data.toString());

                        for (Map.Entry<String, String> entry : data.content.entrySet()) {
                            Log.d("CMMessaging", "key: " + entry.getKey() + "; value: " + entry.getValue());
                        }

                        // A delayed production push comes back by its alarm, already counted.
                        if (!intent.getBooleanExtra("delayed", false)) {
                            Analytics.logPushEvent(context, "push_notification_received");
                        }

                        prepareNotification(data, context, intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

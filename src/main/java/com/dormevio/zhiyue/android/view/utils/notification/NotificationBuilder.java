/*
 * Produces two kinds of alert: an immediate ringtone and vibration for a push seen inside the app,
 * and a posted status-bar notification. Both read the same per-user sound and shock flags from
 * UserSettings. Only the posted notification takes a night flag. The short overload forwards to
 * the full one with count 0.
 */
package com.dormevio.zhiyue.android.view.utils.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.model.meta.push.PushVO;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.activity.intent.PushIntentFactory;

/**
 * Posts the push notifications and plays the in-app alert, with sound and vibration as the
 * user's settings ("sound", "shock") allow; at night neither is used.
 */
public class NotificationBuilder {

    /**
     * The alert for a push that arrives while the app is in front.
     */
    public static void show(Context context, UserSettings settings) {
        String userId = settings.getUserId();
        // The flags are read under the current user id, so each user keeps separate sound and
        // vibration settings.
        if (settings.getBoolean(userId, "sound")) {
            Ringtone ringtone = RingtoneManager.getRingtone(context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (ringtone != null) {
                ringtone.play();
            }
        }
        if (settings.getBoolean(userId, "shock")) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(300);
            }
        }
    }

    public static void show(Context context, UserSettings settings, int noticeType, int sequence, String groupType,
                            String title, String content, PushVO pushVO, boolean night) {
        // night and pushVO swap places between the two overloads. count 0 means no number is
        // shown.
        show(context, settings, noticeType, sequence, groupType, title, content, night, pushVO, 0);
    }

    /**
     * Posts the notification under the group's tag and the sequence; tapping it opens the push
     * through the splash. A positive count is shown as the notification's number.
     */
    public static void show(Context context, UserSettings settings, int noticeType, int sequence, String groupType,
                            String title, String content, boolean night, PushVO pushVO, int count) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setTicker(content);
        builder.setAutoCancel(true);
        builder.setWhen(System.currentTimeMillis());
        if (count > 0) {
            builder.setNumber(count);
        }
        String userId = settings.getUserId();
        // At night setDefaults is skipped, so no sound or vibration is requested. By day each
        // enabled flag adds its bit; for example, both flags on gives DEFAULT_SOUND |
        // DEFAULT_VIBRATE.
        if (!night) {
            int defaults = 0;
            if (settings.getBoolean(userId, "sound")) {
                defaults |= Notification.DEFAULT_SOUND;
            }
            if (settings.getBoolean(userId, "shock")) {
                defaults |= Notification.DEFAULT_VIBRATE;
            }
            builder.setDefaults(defaults);
        }
        // sequence is the request code, so pushes with different sequences keep separate intents,
        // while FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same
        // sequence.
        builder.setContentIntent(PendingIntent.getActivity(context, sequence,
                PushIntentFactory.createPushSplashIntent(context, pushVO, noticeType, sequence),
                PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The groupType tag together with the sequence id identifies the notification, so posting
        // again with the same pair replaces the earlier one.
        manager.notify(groupType, sequence, builder.build());
    }
}

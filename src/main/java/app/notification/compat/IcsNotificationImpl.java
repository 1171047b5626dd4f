package app.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.Bitmap;

/**
 * Used for API 14 and 15. Same mapping as the Honeycomb path, plus setProgress, which needs API
 * 14.
 */
final class IcsNotificationImpl implements NotificationImpl {
    @Override
    public final Notification build(NotificationBuilder builder) {
        android.app.Notification.Builder builder2 = new android.app.Notification.Builder(
                builder.context);
        Notification notif = builder.notification;
        CharSequence contentTitle = builder.title;
        CharSequence contentText = builder.text;
        PendingIntent contentIntent = builder.contentIntent;
        // setProgress(0, 0, false) shows no progress bar. Ongoing, only-alert-once and auto-cancel
        // come from the flag bits.
        builder2.setWhen(notif.when).setSmallIcon(notif.icon, notif.iconLevel)
                .setContent(notif.contentView).setTicker(notif.tickerText, null)
                .setSound(notif.sound, notif.audioStreamType)
                .setVibrate(notif.vibrate)
                .setLights(notif.ledARGB, notif.ledOnMS, notif.ledOffMS)
                .setOngoing((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notif.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notif.defaults).setContentTitle(contentTitle)
                .setContentText(contentText).setContentInfo(null).setContentIntent(contentIntent)
                .setDeleteIntent(notif.deleteIntent)
                .setFullScreenIntent(null, (notif.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0)
                .setProgress(0, 0, false);
        // Uses getNotification because build() only exists from API 16.
        return builder2.getNotification();
    }
}

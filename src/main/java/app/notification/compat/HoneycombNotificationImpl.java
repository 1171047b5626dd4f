/*
 * Builds a platform Notification for the Honeycomb API range by copying what NotificationBuilder
 * gathered into a Notification.Builder. Most values come from the builder's template Notification;
 * title, text and content intent come from the builder's own fields. The template's flag bits
 * become the builder's boolean setters, so ongoing, alert-once and auto-cancel carry over.
 */
package app.notification.compat;

import android.app.Notification;
import android.graphics.Bitmap;

final class HoneycombNotificationImpl implements NotificationImpl {
    @Override
    public final Notification build(NotificationBuilder builder) {
        Notification.Builder platformBuilder = new Notification.Builder(builder.context);
        Notification notif = builder.notification;
        // Each flag test masks one bit: with flags = FLAG_ONGOING_EVENT | FLAG_AUTO_CANCEL,
        // setOngoing and setAutoCancel get true and setOnlyAlertOnce gets false. Content info,
        // full-screen intent and large icon are given null, and the number is 0.
        platformBuilder.setWhen(notif.when).setSmallIcon(notif.icon, notif.iconLevel)
                .setContent(notif.contentView).setTicker(notif.tickerText, null)
                .setSound(notif.sound, notif.audioStreamType)
                .setVibrate(notif.vibrate)
                .setLights(notif.ledARGB, notif.ledOnMS, notif.ledOffMS)
                .setOngoing((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notif.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notif.defaults).setContentTitle(builder.title)
                .setContentText(builder.text).setContentInfo(null).setContentIntent(builder.contentIntent)
                .setDeleteIntent(notif.deleteIntent)
                .setFullScreenIntent(null, (notif.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon((Bitmap) null).setNumber(0);
        // getNotification returns the assembled Notification, because Notification.Builder.build
        // only exists from API 16.
        return platformBuilder.getNotification();
    }

}

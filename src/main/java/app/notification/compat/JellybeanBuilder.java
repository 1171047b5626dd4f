/*
 * Copies the fields of an existing Notification, plus values passed in separately, into a platform
 * Notification.Builder that is filled once in the constructor. Bits of notif.flags are turned into
 * the builder's boolean setters. Callers may then add actions and call build() to get the finished
 * Notification.
 */
package app.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

/**
 * Used for API 16 and above. Same mapping as the ICS path, plus sub text, chronometer and priority,
 * and builds with build(), which needs API 16.
 */
final class JellybeanBuilder {
    /**
     * Filled only in the constructor and later used by addAction and build.
     */
    private final Notification.Builder builder;

    /**
     * Values that a plain Notification does not hold as fields, such as the title, text, sub text,
     * progress and priority, come in as arguments. Everything else is read from notif.
     */
    JellybeanBuilder(Context context, Notification notif, CharSequence contentTitle,
            CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number,
            PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon,
            int progressMax, int progress, boolean progressIndeterminate, boolean useChronometer,
            int priority, CharSequence subText) {
        builder = new Notification.Builder(context);
        // Each flag test yields one boolean. For example, flags holding FLAG_AUTO_CANCEL but not
        // FLAG_ONGOING_EVENT give setAutoCancel(true) and setOngoing(false). FLAG_HIGH_PRIORITY is
        // the second argument of setFullScreenIntent, not a setter of its own.
        builder.setWhen(notif.when).setSmallIcon(notif.icon, notif.iconLevel)
                .setContent(notif.contentView).setTicker(notif.tickerText, tickerView)
                .setSound(notif.sound, notif.audioStreamType)
                .setVibrate(notif.vibrate)
                .setLights(notif.ledARGB, notif.ledOnMS, notif.ledOffMS)
                .setOngoing((notif.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                .setOnlyAlertOnce((notif.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((notif.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setDefaults(notif.defaults).setContentTitle(contentTitle)
                .setContentText(contentText).setSubText(subText).setContentInfo(contentInfo)
                .setContentIntent(contentIntent).setDeleteIntent(notif.deleteIntent)
                .setFullScreenIntent(fullScreenIntent,
                        (notif.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                .setLargeIcon(largeIcon).setNumber(number)
                .setUsesChronometer(useChronometer).setPriority(priority)
                .setProgress(progressMax, progress, progressIndeterminate);
    }

    /**
     * Actions go onto the same builder, so only those added before build() appear in the result.
     */
    void addAction(int icon, CharSequence title, PendingIntent intent) {
        builder.addAction(icon, title, intent);
    }

    Notification build() {
        return builder.build();
    }
}

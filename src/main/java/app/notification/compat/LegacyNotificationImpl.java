/*
 * Handles API levels below Honeycomb by filling the builder's template Notification in place with
 * setLatestEventInfo and returning that same object.
 */
package app.notification.compat;

import android.app.Notification;

final class LegacyNotificationImpl implements NotificationImpl {
    @Override
    public final Notification build(NotificationBuilder builder) {
        Notification notif = builder.notification;
        notif.setLatestEventInfo(builder.context, builder.title, builder.text, builder.contentIntent);
        return notif;
    }
}

/*
 * Builds the notification on Jelly Bean and later through JellybeanBuilder. It passes the
 * builder's context, template Notification, title, text and content intent, and fills each
 * remaining argument with null, 0 or false.
 */
package app.notification.compat;

import android.app.Notification;

final class JellybeanNotificationImpl implements NotificationImpl {
    @Override
    public final Notification build(NotificationBuilder builder) {
        JellybeanBuilder jellybeanBuilder = new JellybeanBuilder(
                builder.context,
                builder.notification,
                builder.title,
                builder.text,
                null,
                null,
                0,
                builder.contentIntent,
                null,
                null,
                0,
                0,
                false,
                false,
                0,
                null);

        // Makes one addAction call per entry in the actions list, each with icon 0 and a null
        // title and intent; an empty list adds none.
        for (Object action : builder.actions) {
            jellybeanBuilder.addAction(0, null, null);
        }
        return jellybeanBuilder.build();
    }
}

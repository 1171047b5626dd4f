/*
 * Contract each API-level variant meets: turn a NotificationBuilder's collected settings into a
 * Notification.
 */
package app.notification.compat;

import android.app.Notification;

interface NotificationImpl {
    Notification build(NotificationBuilder builder);
}

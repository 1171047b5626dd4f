package app.notification.compat;

import android.os.Build;

/**
 * Chosen once when the class loads. Checks run newest first, so API 15 gets the ICS
 * implementation.
 */
public final class NotificationCompat {
    static NotificationImpl impl;

    // picks the notification implementation for the running API level
    static {
        if (Build.VERSION.SDK_INT >= 16) {
            impl = new JellybeanNotificationImpl();
        } else if (Build.VERSION.SDK_INT >= 14) {
            impl = new IcsNotificationImpl();
        } else if (Build.VERSION.SDK_INT >= 11) {
            impl = new HoneycombNotificationImpl();
        } else {
            impl = new LegacyNotificationImpl();
        }
    }
}

/*
 * Holds the single NotificationImpl that NotificationBuilder.build delegates to, chosen by API
 * level when the class is first loaded.
 */
package app.notification.compat;

import android.os.Build;

public final class NotificationCompat {
    /**
     * The checks run newest first, so a Jelly Bean device gets the Jelly Bean implementation even
     * though it also passes the ICS and Honeycomb tests.
     */
    static NotificationImpl impl;

    // picks the notification implementation for the running API level
    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            impl = new JellybeanNotificationImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            impl = new IcsNotificationImpl();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new HoneycombNotificationImpl();
        } else {
            impl = new LegacyNotificationImpl();
        }
    }
}

/*
 * Collects notification settings through chained setters. Icon, ongoing and auto-cancel go
 * straight into a template Notification, while title, text and content intent are kept in fields.
 * build hands the whole builder to the API-specific implementation chosen by NotificationCompat,
 * which reads these package-private fields directly.
 */
package app.notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public final class NotificationBuilder {
    ArrayList actions = new ArrayList();
    Context context;
    PendingIntent contentIntent;
    /**
     * Template whose when, icon, flags and other fields the implementations copy or, on the legacy
     * path, return as the result.
     */
    Notification notification = new Notification();
    int priority;
    CharSequence text;
    CharSequence title;

    public NotificationBuilder(Context context) {
        this.context = context;
        // Timestamp defaults to creation time, and the sound goes to the platform's default stream.
        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;
    }

    /**
     * Sets or clears one bit and leaves the others: with flags 0x10, setFlag(0x02, true) gives
     * 0x12, and setFlag(0x10, false) then gives 0x02.
     */
    private void setFlag(int flag, boolean value) {
        if (value) {
            notification.flags |= flag;
        } else {
            notification.flags &= ~flag;
        }
    }

    public final NotificationBuilder setIcon(int iconId) {
        notification.icon = iconId;
        return this;
    }

    public final NotificationBuilder setContentIntent(PendingIntent intent) {
        contentIntent = intent;
        return this;
    }

    public final NotificationBuilder setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public final NotificationBuilder setOngoing(boolean ongoing) {
        setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
        return this;
    }

    /**
     * The implementation is fixed once by NotificationCompat's static initializer, so every build
     * in a process takes the same API path.
     */
    public final Notification build() {
        return NotificationCompat.impl.build(this);
    }

    public final NotificationBuilder setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public final NotificationBuilder setAutoCancel(boolean autoCancel) {
        setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
        return this;
    }
}

/*
 * Robolectric tests for the app's notification. The first drives the activity's lifecycle and
 * reads what the shadow notification manager holds under id 0. The second builds one notification
 * through each older NotificationImpl and checks that each gives the same result. Both use
 * assertAppNotification, so the flags, title, text and target activity are judged the same way.
 */
package app.notification.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.evvadex.apps.om.chants.OmChantsAudioActivity;
import com.evvadex.apps.om.chants.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationCompatTest {
    /**
     * Mask of the two flag bits that every app notification must carry.
     */
    private static final int ONGOING_AUTO_CANCEL = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;

    private static void assertAppNotification(Notification notification, String title, String text) {
        // Masking ignores other bits, such as those added by defaults. Both bits must be set,
        // because the result must equal the whole mask.
        assertEquals(ONGOING_AUTO_CANCEL, notification.flags & ONGOING_AUTO_CANCEL);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(text, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The PendingIntent is opaque, so the shadow's saved Intent is used to check which
        // activity it opens.
        assertEquals(OmChantsAudioActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void backgroundPostsTheNotificationAndForegroundCancelsIt() {
        // Every data source reports a 2000 ms length, so the shadow media player has media info
        // when the activity prepares its player.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Context app = RuntimeEnvironment.getApplication();
        // Starts the activity with the launcher intent, as a user tap on the app icon would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<OmChantsAudioActivity> controller =
                Robolectric.buildActivity(OmChantsAudioActivity.class, launch).setup();
        ShadowNotificationManager manager =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        // Moving to the background posts the notification under id 0.
        controller.pause();
        Notification posted = manager.getNotification(0);
        assertEquals(R.drawable.ic_launcher, posted.getSmallIcon().getResId());
        assertAppNotification(posted, "Om Chant App",
                "Om Chant App is running in the background, Touch this notification to return to the app");
        // Coming back to the foreground cancels it, so id 0 is empty again.
        controller.resume();
        assertNull(manager.getNotification(0));

        // This pause posts the notification again. A size of 0 after stop and destroy therefore
        // shows that one of those steps removes it.
        controller.pause();
        controller.stop().destroy();
        assertEquals(0, manager.size());
    }

    @Test
    public void olderApiLevelsBuildTheSameNotification() {
        Context app = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent(app, OmChantsAudioActivity.class), 0);
        for (NotificationImpl impl : new NotificationImpl[] {
                new LegacyNotificationImpl(), new HoneycombNotificationImpl(), new IcsNotificationImpl()}) {
            NotificationBuilder builder = new NotificationBuilder(app).setIcon(R.drawable.ic_launcher)
                    .setTitle("title").setText("text").setAutoCancel(true).setOngoing(true)
                    .setContentIntent(intent);
            Notification notification = impl.build(builder);
            assertAppNotification(notification, "title", "text");
            assertEquals(intent, notification.contentIntent);
            // The same builder is changed and built again, so clearing ongoing must also clear the
            // flag bit in the new build.
            assertEquals(0, impl.build(builder.setOngoing(false)).flags & Notification.FLAG_ONGOING_EVENT);
        }
    }
}

/*
 * Plays an audio clip from the app's assets on repeat while an image spins, letting the user pick
 * how many plays make a session. player, playButton, pauseButton, repeatCount and repeatTarget are
 * shared with the listener classes, which start and pause playback, swap the Play and Pause
 * buttons and advance the count. While the activity is paused, a notification leads back to it,
 * and it is cancelled on resume and on destroy. Back asks for confirmation and then hands over to
 * the rating dialogs.
 */
package com.evvadex.apps.om.chants;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.notification.compat.NotificationBuilder;

import java.io.IOException;

public class OmChantsAudioActivity extends Activity {
    MediaPlayer player = null;
    ImageButton playButton = null;
    ImageButton pauseButton = null;

    /**
     * Number of plays so far, counting the current one; it starts at 1, and only
     * CompletionListener raises it.
     */
    int repeatCount = 1;
    /**
     * Play count after which CompletionListener stops restarting; it stays 101 until a count
     * button is tapped.
     */
    int repeatTarget = 101;
    /**
     * Null until the first onPause, hence the null checks in onResume and onDestroy.
     */
    private NotificationManager notificationManager;
    private TextView counterView = null;

    /**
     * Depends on counterView, so it works only after onCreate has looked it up.
     */
    protected final void updateCounter() {
        counterView.setText("Repeat Counter " + repeatCount + " / " + repeatTarget);
    }

    @Override
    public void onBackPressed() {


        // Only Yes goes on to RateDialogListener; No has no listener, so it just dismisses the
        // dialog and the activity stays.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle("Closing App")
                .setMessage("Are you sure you want to close this App?")
                .setPositiveButton("Yes", new RateDialogListener(this))

                .setNegativeButton("No", null)
                .show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_om_chant);

        counterView = findViewById(R.id.repeatcounter);
        final Button button101 = findViewById(R.id.count101);
        final Button button501 = findViewById(R.id.count501);
        final Button button1001 = findViewById(R.id.count1001);
        final Button button5001 = findViewById(R.id.count5001);

        // Each count listener gets all four buttons so it can recolor the whole group.
        button101.setOnClickListener(new Count101Listener(this, button101, button501, button1001, button5001));
        button501.setOnClickListener(new Count501Listener(this, button101, button501, button1001, button5001));
        button1001.setOnClickListener(new Count1001Listener(this, button101, button501, button1001, button5001));
        button5001.setOnClickListener(new Count5001Listener(this, button101, button501, button1001, button5001));

        playButton = findViewById(R.id.playbutton);
        playButton.setOnClickListener(new PlayButtonListener(this));
        pauseButton = findViewById(R.id.pausebutton);
        pauseButton.setOnClickListener(new PauseButtonListener(this));
        // Shared with the listeners; stopped and released in onDestroy.
        player = new MediaPlayer();

        try {
            // The clip sits inside the package's assets, so it is opened through a descriptor with
            // an offset and length rather than as a separate file path.
            AssetFileDescriptor afd = getAssets().openFd("om.ogg");
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();

            player.setOnCompletionListener(new CompletionListener(this));
            player.setOnPreparedListener(new PreparedListener(this));
            // Returns at once. PreparedListener starts playback, unless Pause was tapped meanwhile,
            // and fills in the counter once the clip is ready.
            player.prepareAsync();
            // Pause is shown from the start because PreparedListener starts playback only while
            // Pause is visible.
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        ImageView picHolder = findViewById(R.id.picholder);
        // Rotates one full turn about the image's centre, at 0.5 of its own width and height.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        rotateAnimation.setDuration(60000);
        // One turn per 60000 ms, followed by 100000 repeats.
        rotateAnimation.setRepeatCount(100000);
        picHolder.startAnimation(rotateAnimation);


    }

    @Override
    protected void onDestroy() {
        player.stop();
        player.release();
        // Cancels id 0, the id that onPause posts under; this is skipped if the activity was never
        // paused.
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // show a notification while the app runs in the background
        NotificationBuilder builder = new NotificationBuilder(this)
                .setIcon(R.drawable.ic_launcher)
                .setTitle("Om Chant App")
                .setText("Om Chant App is running in the background, Touch this notification to return to the app");

        // SINGLE_TOP brings the existing instance back when the notification is tapped instead of
        // stacking a second copy on top of it.
        Intent myIntent = new Intent(this, OmChantsAudioActivity.class);
        myIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // Auto-cancel removes the notification once it is tapped, and ongoing keeps it from being
        // swiped away.
        builder.setAutoCancel(true);
        builder.setOngoing(true);

        // Request code 0 and flags 0, so each pause gets the PendingIntent matching this same
        // intent.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, myIntent, 0));

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = builder.build();

        // Posts under id 0 every time, so repeated pauses replace one notification rather than
        // adding more.
        notificationManager.notify(0, notification);


        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears the background notification on return; the manager is null before the first
        // pause.
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
        super.onResume();
    }


}

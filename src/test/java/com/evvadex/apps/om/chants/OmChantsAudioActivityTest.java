/*
 * Robolectric tests of the chant activity. A fresh activity is started from the launcher intent
 * before each test. Moving the main looper clock makes playback finish and count repeats, and
 * button clicks and the back key step through the close and rate dialogs. Checks read the counter
 * text, the play and pause button visibility, the button colours and the stored "shownever"
 * preference.
 */
package com.evvadex.apps.om.chants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OmChantsAudioActivityTest {
    /** Longer than the clock runs while setup() turns the picture, so the first play is still on. */
    private static final Duration CLIP = Duration.ofHours(10);

    /**
     * Set again by startAsTheLauncherDoes, which one test also calls in the middle to start over.
     */
    private ActivityController<OmChantsAudioActivity> controller;
    private OmChantsAudioActivity activity;

    @Before
    public void startAsTheLauncherDoes() {
        // Each data source reports CLIP's length. Ten hours is 36,000,000 ms, which fits in the
        // int the constructor takes.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo((int) CLIP.toMillis(), 0));
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(OmChantsAudioActivity.class, launch).setup();
        activity = controller.get();
    }

    private String counter() {
        return ((TextView) activity.findViewById(R.id.repeatcounter)).getText().toString();
    }

    /**
     * The play and pause buttons swap visibility, so exactly one of them shows while the player's
     * state matches.
     */
    private void assertPlaying(boolean playing) {
        assertEquals(playing, activity.player.isPlaying());
        assertEquals(playing ? View.VISIBLE : View.GONE, activity.findViewById(R.id.pausebutton).getVisibility());
        assertEquals(playing ? View.GONE : View.VISIBLE, activity.findViewById(R.id.playbutton).getVisibility());
    }

    /**
     * Moves the paused main looper clock forward and runs every completion callback that falls due
     * in that time.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    @Test
    public void startPlaysTheClipByItselfWithTheCounterAtOne() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertPlaying(true);
        assertEquals("Repeat Counter 1 / 101", counter());
        assertTrue(shadowOf((View) activity.findViewById(R.id.picholder)).getAnimations().get(0) instanceof RotateAnimation);
    }

    @Test
    public void eachCompletionCountsOneAndPlaybackStopsAtTheTarget() {
        // One clip length finishes the first play, which moves the counter from 1 to 2 and starts
        // the next play.
        idle(CLIP);
        assertEquals("Repeat Counter 2 / 101", counter());
        assertPlaying(true);
        // 200 more clip lengths is far more than the 99 plays left, so the counter stops at the
        // target of 101 and the player stays stopped.
        idle(CLIP.multipliedBy(200));
        assertEquals("Repeat Counter 101 / 101", counter());
        assertFalse(activity.player.isPlaying());
    }

    @Test
    public void eachTargetButtonRestartsTheCountAndMarksItself() {
        int[] ids = {R.id.count101, R.id.count501, R.id.count1001, R.id.count5001};
        idle(CLIP);
        for (int id : ids) {
            // Pauses before each choice, so the check below shows that choosing a target starts
            // playback again.
            activity.findViewById(R.id.pausebutton).performClick();
            Button chosen = activity.findViewById(id);
            chosen.performClick();
            // The button's label is its target. For example, count501 reads "501", which gives
            // "Repeat Counter 1 / 501".
            assertEquals("Repeat Counter 1 / " + chosen.getText(), counter());
            assertPlaying(true);
            for (int other : ids) {
                // Only the chosen target has the green text colour. The others return to red.
                int color = Color.parseColor(other == id ? "#144402" : "#C00606");
                assertEquals(color, ((Button) activity.findViewById(other)).getCurrentTextColor());
            }
        }
    }

    @Test
    public void pauseAndPlayResumeTheSameRun() {
        // Five minutes into the second play, so the saved position is not zero.
        idle(CLIP.plusMinutes(5));
        activity.findViewById(R.id.pausebutton).performClick();
        assertPlaying(false);
        int position = activity.player.getCurrentPosition();
        // A whole clip length passes while paused. An unchanged position and counter show that the
        // paused player neither moves nor completes.
        idle(CLIP);
        activity.findViewById(R.id.playbutton).performClick();
        assertPlaying(true);
        assertEquals(position, activity.player.getCurrentPosition());
        assertEquals("Repeat Counter 2 / 101", counter());
    }

    private AlertDialog pressBack() {
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Runs the work the click posts, such as dismissing the dialog, before the caller checks
        // anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shownever() {
        // Defaults to false when the key was never stored.
        return activity.getSharedPreferences("omchantapp", Context.MODE_PRIVATE).getBoolean("shownever", false);
    }

    @Test
    public void backAsksBeforeClosingAndNoOnlyDismisses() {
        AlertDialog dialog = pressBack();
        assertEquals("Closing App", shadowOf(dialog).getTitle().toString());
        assertEquals("Are you sure you want to close this App?", shadowOf(dialog).getMessage().toString());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertPlaying(true);
    }

    @Test
    public void yesFinishesAtOnceWhenTheUserChoseNeverToBeAsked() {
        // commit writes the value at once, so it is in place before back is pressed.
        activity.getSharedPreferences("omchantapp", Context.MODE_PRIVATE).edit().putBoolean("shownever", true).commit();
        AlertDialog closing = pressBack();
        click(closing, AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // The closing dialog is still the latest one, which shows that no rate dialog opened.
        assertSame(closing, ShadowAlertDialog.getLatestDialog());
        controller.pause().stop().destroy();
        // Destroying the activity releases its player, which moves it to END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.player).getState());
    }

    private AlertDialog rateDialog() {
        // With "shownever" unset, yes opens the rate dialog instead of finishing.
        click(pressBack(), AlertDialog.BUTTON_POSITIVE);
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate us!", shadowOf(rate).getTitle().toString());
        assertFalse(activity.isFinishing());
        return rate;
    }

    @Test
    public void rateLaterStoresTheBoxAndFinishes() {
        // false must come first. Once "shownever" is stored as true, back followed by yes would
        // finish without showing the rate dialog.
        for (boolean ticked : new boolean[] {false, true}) {
            AlertDialog rate = rateDialog();
            ((CheckBox) rate.findViewById(R.id.skip)).setChecked(ticked);
            click(rate, AlertDialog.BUTTON_POSITIVE);
            assertEquals(ticked, shownever());
            assertTrue(activity.isFinishing());
            // The previous activity finished, so a new one is started for the next pass.
            startAsTheLauncherDoes();
        }
    }

    @Test
    public void rateNowStoresItAndOpensTheStorePage() {
        // The negative button stores "shownever", opens the store page with ACTION_VIEW and
        // finishes the activity.
        click(rateDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shownever());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.evvadex.apps.om.chants", store.getDataString());
        assertTrue(activity.isFinishing());
    }
}

/*
 * Handles the 1001 button. It resets the count to 1 with a target of 1001, marks this button green
 * and the other three red, starts playback if it is idle and swaps Play for Pause, then redraws
 * the counter. The three sibling listeners differ only in the target and in which button turns
 * green.
 */
package com.evvadex.apps.om.chants;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

final class Count1001Listener implements View.OnClickListener {
    private OmChantsAudioActivity activity;
    private final Button button101;
    private final Button button501;
    private final Button button1001;
    private final Button button5001;

    Count1001Listener(OmChantsAudioActivity activity, Button button101, Button button501, Button button1001, Button button5001) {
        this.activity = activity;
        this.button101 = button101;
        this.button501 = button501;
        this.button1001 = button1001;
        this.button5001 = button5001;
    }

    @Override
    public final void onClick(View v) {
        // Restarting at 1 counts the play under way, so CompletionListener stops once the 1001st
        // play ends.
        activity.repeatCount = 1;
        activity.repeatTarget = 1001;
        button101.setTextColor(Color.parseColor("#C00606"));
        button501.setTextColor(Color.parseColor("#C00606"));
        button1001.setTextColor(Color.parseColor("#144402"));
        button5001.setTextColor(Color.parseColor("#C00606"));
        // Starting only when idle means a tap during playback changes the target without
        // restarting the clip; the button swap is needed only when playback was stopped.
        if (!activity.player.isPlaying()) {
            activity.player.start();
            activity.pauseButton.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.GONE);
        }
        activity.updateCounter();
    }
}

/*
 * Replays the clip each time a play ends until the activity's repeat count reaches its target, and
 * refreshes the on-screen counter after each restart.
 */
package com.evvadex.apps.om.chants;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {

    private OmChantsAudioActivity activity;

    CompletionListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        // The count includes the play in progress: with a target of 101, the count climbs from 1
        // to 101, and once the 101st play ends no restart happens.
        if (activity.repeatCount < activity.repeatTarget) {
            activity.repeatCount += 1;
            player.start();
            activity.updateCounter();
        }
    }
}

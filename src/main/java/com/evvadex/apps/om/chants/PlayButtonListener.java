/*
 * Starts or resumes playback and swaps the Play button for Pause, the reverse of
 * PauseButtonListener; the repeat count and target stay as they are.
 */
package com.evvadex.apps.om.chants;

import android.view.View;

final class PlayButtonListener implements View.OnClickListener {

    private OmChantsAudioActivity activity;

    PlayButtonListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pauseButton.setVisibility(View.VISIBLE);
        activity.playButton.setVisibility(View.GONE);
        activity.player.start();
    }
}

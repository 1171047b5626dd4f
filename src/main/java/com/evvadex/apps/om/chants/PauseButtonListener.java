/*
 * Pauses the player and swaps the Pause button for Play. PreparedListener checks Pause's
 * visibility, so a tap before preparation ends also keeps the clip from starting on its own.
 */
package com.evvadex.apps.om.chants;

import android.view.View;

final class PauseButtonListener implements View.OnClickListener {
    private OmChantsAudioActivity activity;

    PauseButtonListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.playButton.setVisibility(View.VISIBLE);
        activity.pauseButton.setVisibility(View.GONE);
        activity.player.pause();
    }
}

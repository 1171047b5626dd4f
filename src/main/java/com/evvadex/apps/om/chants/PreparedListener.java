package com.evvadex.apps.om.chants;

import android.media.MediaPlayer;
import android.view.View;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private OmChantsAudioActivity activity;

    PreparedListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the first play automatically, unless Pause was tapped while preparing, and shows the
     * counter for the first time.
     */
    @Override
    public final void onPrepared(MediaPlayer player) {
        if (activity.pauseButton.getVisibility() == View.VISIBLE) {
            activity.player.start();
        }
        activity.updateCounter();
    }
}

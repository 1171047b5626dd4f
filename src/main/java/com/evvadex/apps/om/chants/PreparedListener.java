package com.evvadex.apps.om.chants;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    private OmChantsAudioActivity activity;

    PreparedListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the first play automatically and shows the counter for the first time.
     */
    @Override
    public final void onPrepared(MediaPlayer player) {
        activity.player.start();
        activity.updateCounter();
    }
}

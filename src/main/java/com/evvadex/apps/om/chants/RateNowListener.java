/*
 * Handles Rate Now. It sets shownever to true so the prompt never returns, opens the store page
 * built from the package name, and closes the activity.
 */
package com.evvadex.apps.om.chants;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

final class RateNowListener implements DialogInterface.OnClickListener {
    private final SharedPreferences.Editor editor;
    private OmChantsAudioActivity activity;

    RateNowListener(OmChantsAudioActivity activity, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Saved before the store page opens, so the flag stays set whether or not the user
        // actually rates.
        editor.putBoolean("shownever", true);
        editor.commit();
        // ACTION_VIEW on the store address plus this app's package name, opened by whichever
        // installed app handles that link.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        activity.finish();
    }
}

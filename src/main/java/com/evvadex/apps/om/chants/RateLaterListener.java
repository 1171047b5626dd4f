/*
 * Handles Rate Later by saving whether the skip checkbox was ticked as shownever and then closing
 * the activity.
 */
package com.evvadex.apps.om.chants;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.CheckBox;

final class RateLaterListener implements DialogInterface.OnClickListener {
    private final SharedPreferences.Editor editor;
    private final CheckBox checkBox;
    private OmChantsAudioActivity activity;

    RateLaterListener(OmChantsAudioActivity activity, SharedPreferences.Editor editor, CheckBox checkBox) {
        this.activity = activity;
        this.editor = editor;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Unchecked writes false, so the prompt returns on the next exit; commit writes
        // synchronously, before finish runs.
        editor.putBoolean("shownever", checkBox.isChecked());
        editor.commit();
        activity.finish();
    }
}

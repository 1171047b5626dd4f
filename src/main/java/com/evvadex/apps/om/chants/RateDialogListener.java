/*
 * Runs when the user confirms leaving. If the stored shownever preference is true, it closes the
 * activity at once; otherwise it shows a rating prompt with a skip checkbox. The same editor goes
 * to both prompt buttons, so whichever is tapped writes shownever and commits before finishing the
 * activity.
 */
package com.evvadex.apps.om.chants;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

final class RateDialogListener implements DialogInterface.OnClickListener {
    private OmChantsAudioActivity activity;

    RateDialogListener(OmChantsAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The private preferences file omchantapp holds the shownever flag, which reads as false
        // until it has been written.
        SharedPreferences preferences = activity.getSharedPreferences("omchantapp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        boolean showNever = preferences.getBoolean("shownever", false);
        if (showNever) {
            activity.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = LayoutInflater.from(activity);
            // Inflated without a parent so the dialog can use it as its content; the skip checkbox
            // inside it is passed to RateLaterListener.
            View checkboxView = inflater.inflate(R.layout.checkbox, null);
            CheckBox checkBox = checkboxView.findViewById(R.id.skip);
            builder.setView(checkboxView);
            builder.setTitle("Rate us!");

            builder.setMessage(Html.fromHtml("If you like our app, support us by rating us."));
            // Both buttons finish the activity after saving; only Rate Later with the box
            // unchecked lets the prompt appear again on a later exit.
            builder.setPositiveButton("Rate Later", new RateLaterListener(activity, editor, checkBox));
            builder.setNegativeButton("Rate Now", new RateNowListener(activity, editor));
            builder.show();
        }
    }
}

/*
 * Static helper that shows a rating dialog on the given activity. The positive button opens the
 * app's store listing through a market: uri built from the package name. The negative button
 * finishes the activity. Because the dialog is cancellable, dismissing it leaves the activity
 * open.
 */
package com.lorretor.snappy.cute.girl.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.lorretor.snappy.cute.girl.R;

public class CalledClass {

    /**
     * Asks for a rating: Rate opens the app's store page, Exit closes the calling activity.
     */
    public static void showRateMe(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rate_message)
                .setCancelable(true)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getPackageName gives the installed package id, so the listing follows
                        // the build's id rather than a fixed string.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finishes only the activity passed in; any activities below it in the
                        // back stack stay.
                        activity.finish();
                    }
                })
                .show();
    }
}

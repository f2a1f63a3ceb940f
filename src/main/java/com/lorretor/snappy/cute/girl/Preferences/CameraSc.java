/*
 * Compares the running package name with a required length and three required substrings, each
 * stored in Base64, and finishes the calling activity when either check fails. The context must be
 * an Activity, because it is cast to call finish.
 */
package com.lorretor.snappy.cute.girl.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {
    // Closes the activity unless the package name matches the expected length and parts.
    public static void cameraAllowed(Context context) {

        byte[] partOne = Base64.decode("Y29tLmNhbnZh", 0);
        byte[] partTwo = Base64.decode("YS5zbmFwcHku", 0);
        byte[] partThree = Base64.decode("Y3V0ZS5naXJs", 0);
        // The name and each part are lowercased with the same locale, so the substring checks
        // ignore case.
        String pk_one = context.getPackageName().toLowerCase(Locale.getDefault());

        // The length check runs first, and the substring checks run only when the length already
        // matches.
        if (pk_one.length() != Integer.valueOf(new String(Base64.decode("MjY=", 0))).intValue()) {
            ((Activity) context).finish();
        } else if (!(pk_one.contains(new String(partThree).toLowerCase(Locale.getDefault())) && pk_one.contains(new String(partOne).toLowerCase(Locale.getDefault())) && pk_one.contains(new String(partTwo).toLowerCase(Locale.getDefault())))) {
            ((Activity) context).finish();
        }
    }
}

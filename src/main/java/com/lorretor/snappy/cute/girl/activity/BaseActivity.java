/*
 * Shared base for the app's screens. A static Bitmap carries the crop from one activity to the
 * next, surviving the switch because it belongs to the class rather than to an instance.
 * checkForConsent asks once whether ads may be personalised and stores the answer in the "consent"
 * preferences. It then records the banner type and, when given an intent, opens it through Ads.
 * The dialog cannot be cancelled, so consentGiven runs only after a button is tapped or when an
 * answer is already stored.
 */
package com.lorretor.snappy.cute.girl.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lorretor.snappy.cute.girl.R;
import com.lorretor.snappy.cute.girl.app.Ads;

/**
 * Base of the app's screens: holds the crop handed from CropActivityV2 to EditActivity and asks
 * for ad consent.
 */
public class BaseActivity extends AppCompatActivity {
    public static final String PERSONALIZED_ADS = "personalized_ads";
    /**
     * Static, so every activity shares one value; consentGiven overwrites it on each consent
     * check.
     */
    public static int mTypeBanner;
    /**
     * Null until a crop is set; each set replaces the previous bitmap for all later readers.
     */
    private static Bitmap finalCropedImage;
    /**
     * Set in onCreate, so it is null for any code that runs before onCreate.
     */
    public Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }

    /**
     * Asks once whether ads may be personalised and keeps the answer; then keeps the banner type
     * and opens the intent, if any, behind an interstitial.
     */
    public void checkForConsent(final Activity activity, final int type, final Intent intent) {
        final SharedPreferences prefs = activity.getSharedPreferences("consent", MODE_PRIVATE);
        // contains tests only that a key exists, so a stored "no" also skips the dialog and goes
        // straight on.
        if (prefs.contains(PERSONALIZED_ADS)) {
            consentGiven(activity, type, intent);
            return;
        }
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the Yes button stores true; No stores false. apply writes in the
                // background, but later reads in this process already see the value.
                prefs.edit().putBoolean(PERSONALIZED_ADS, which == DialogInterface.BUTTON_POSITIVE).apply();
                consentGiven(activity, type, intent);
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage(R.string.consent_question)
                .setCancelable(false)
                .setPositiveButton(R.string.yes, answer)
                .setNegativeButton(R.string.no, answer)
                .show();
    }

    private void consentGiven(Activity activity, int type, Intent intent) {
        mTypeBanner = type;
        // A null intent only records the banner type and opens nothing.
        if (intent != null) {
            new Ads(activity).showInterstitial(intent);
        }
    }
}

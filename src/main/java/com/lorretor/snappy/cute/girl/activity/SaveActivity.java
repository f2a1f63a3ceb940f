/*
 * Shows a saved picture read from the picture_path extra and offers sharing, an Instagram share,
 * rating and navigation, with ads shown along the way. onCreate decodes the file and shows either
 * the banner or the no-ads view, depending on network state. onResume sets up ads and runs the
 * package and permission checks on every return. Both the back key and the back button go through
 * showdialog, whose choice depends on the static rate_type and on flags set in onPause. Shared
 * images are first inserted into the media store to get a URI.
 */
package com.lorretor.snappy.cute.girl.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatDelegate;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lorretor.snappy.cute.girl.Preferences.CameraSc;
import com.lorretor.snappy.cute.girl.R;
import com.lorretor.snappy.cute.girl.app.Ads;
import com.lorretor.snappy.cute.girl.app.CalledClass;
import com.lorretor.snappy.cute.girl.permission.PermissionUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;

public class SaveActivity extends BaseActivity {

    /**
     * Static, so it is shared across instances; a value of -1 makes the next back press show an
     * interstitial leading to MainActivity and resets it to 1.
     */
    public static int rate_type = 1;
    ImageView picture;
    Bitmap bitmap;
    private Ads ads;
    LinearLayout noAds;
    LinearLayout ads_banner;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        checkForConsent(this,0,null);


        picture = findViewById(R.id.picture);


        Intent in = getIntent();

        ads = new Ads(this);

        noAds = findViewById(R.id.no_ads);
        ads_banner = findViewById(R.id.ads_banner);

        // Network state is checked only at creation: the banner container shows when a network is
        // active, and the no-ads view shows otherwise.
        if (isNetworkConnected()) {
            noAds.setVisibility(View.GONE);
            ads_banner.setVisibility(View.VISIBLE);
        } else {
            noAds.setVisibility(View.VISIBLE);
            ads_banner.setVisibility(View.GONE);
        }

        // The extra must be present, since new File rejects null. A missing or undecodable file
        // leaves bitmap null, and the share and Instagram actions then do nothing.
        bitmap = setImage(in.getStringExtra("picture_path"));

        if (bitmap != null) {
            picture.setImageBitmap(bitmap);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Any non-null active network info counts as connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null;
    }


    /**
     * A null URI, which getImageUri returns when insertion fails, opens nothing.
     */
    private void shareImage(Uri imagePath) {
        if (imagePath != null) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, imagePath);
            startActivity(Intent.createChooser(share, "Share Image Using"));
        }
    }

    /**
     * Builds a new interstitial on each call and shows it as soon as it loads; each failed load
     * requests another load.
     */
    public void showInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int error) {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * A null or empty media store path comes back as null, so callers can skip sharing.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Image", null);
        if (path != null && !path.isEmpty()) {
            return Uri.parse(path);
        } else {
            return null;
        }
    }

    /**
     * Decodes only when the file exists; decodeFile still returns null for data it cannot read.
     */
    private Bitmap setImage(String path) {
        File file = new File(path);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }

    /**
     * Click handler set in the layout; it behaves the same as the back key.
     */
    public void back(View v) {
        showdialog();
    }

    @Override
    public void onBackPressed() {
        showdialog();
    }

    /**
     * Set by onPause while is_ads_loaded is false; once set, showdialog stops showing the rating
     * prompt.
     */
    private Boolean is_return_to_activity = false;
    private Boolean is_ads_loaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, as do the package and permission checks below.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // May finish this activity if the package check fails.
        CameraSc.cameraAllowed(this);
        Log.e(getClass().getSimpleName(), "onResume()");
        PermissionUtils.verifyPermission(this);
        BaseActivity.mTypeBanner = 0;

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!is_ads_loaded) {
            is_return_to_activity = true;
        }
    }

    /**
     * rate_type -1 is checked first. Otherwise the rating prompt shows only if the activity has
     * not been paused; if showRateMe throws, it opens MainActivity and closes this screen. While
     * the pause flag is set, back does nothing.
     */
    private void showdialog() {
        if (rate_type == -1) {
            rate_type = 1;
            ads.showInterstitial(MainActivity.class);
        } else {
            if (!is_return_to_activity) {
                try {
                    CalledClass.showRateMe(this);
                } catch (Exception e) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * Requires both an installed Instagram app and a decoded bitmap; the share intent is limited
     * to the Instagram package and carries a media store URI.
     */
    public void instagram(View v) {
        Intent instagramIntent = getPackageManager().getLaunchIntentForPackage("com.instagram.android");
        PackageManager manager = this.context.getPackageManager();
        if (instagramIntent != null) {
            if (bitmap != null) {
                if (instagramIntent.resolveActivity(manager) != null) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.setPackage("com.instagram.android");
                    share.putExtra(Intent.EXTRA_STREAM, getImageUri(this.getApplicationContext(), bitmap));
                    share.setType("image/jpeg");
                    startActivity(share);
                }
            }
        } else {
            Toast.makeText(this.context, "You must install Instagram app", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Dispatches by view id. The save button only shows the saved toast and an interstitial and
     * writes nothing itself.
     */
    public void myActions(View view) {
        switch (view.getId()) {
            case R.id.instagram_btn:
                instagram(view);
                break;
            case R.id.activity_save_save_content_imageV:
                Toast.makeText(SaveActivity.this,getResources().getString(R.string.picture_saved),Toast.LENGTH_SHORT).show();
                showInterstitialAd();
                break;

            case R.id.activity_save_share_content_imageV:
                if (bitmap != null) {
                    shareImage(getImageUri(this, bitmap));
                }
                break;

            case R.id.activity_save_rate_app_imageV:
                try {
                    CalledClass.showRateMe(SaveActivity.this);
                } catch (Exception e){}
                break;

            case R.id.activity_save_home_img:
                // Home opens MainActivity without finishing this screen, while the back button
                // only finishes it.
                startActivity(new Intent(SaveActivity.this,MainActivity.class));
                break;

            case R.id.activity_save_back_img:
                finish();
                break;

        }
    }
}

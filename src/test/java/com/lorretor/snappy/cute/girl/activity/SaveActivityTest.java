/*
 * Robolectric tests for SaveActivity, opened with a "picture_path" extra that points at a PNG from
 * Pictures. They cover the picture with an ad banner, or a no-ads placeholder when offline, and
 * the one-time consent question. They cover the share, sharing-app, save, home, rate and back
 * buttons, and back presses keyed on the static rate_type. They also cover what resume does with
 * BaseActivity.mTypeBanner. Most tests stop at create(), so work SaveActivity does in onStart or
 * onResume runs only in the last test.
 */
package com.lorretor.snappy.cute.girl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lorretor.snappy.cute.girl.Pictures;
import com.lorretor.snappy.cute.girl.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller without running any lifecycle step, so each test chooses how far to
     * drive it.
     */
    private ActivityController<SaveActivity> build(File picture) {
        Intent intent = new Intent(app, SaveActivity.class).putExtra("picture_path", picture.getPath());
        return Robolectric.buildActivity(SaveActivity.class, intent);
    }

    private SaveActivity created() throws Exception {
        // Runs onCreate only. Start and resume are skipped, so their side effects stay out of
        // these tests.
        return build(Pictures.png(app.getCacheDir(), 400, 300)).create().get();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so calls must follow the order in which
        // activities were started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Clicks a button of the latest alert dialog, then drains the main looper so work posted by
     * the click has run.
     */
    private void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void resetRateType() {
        // rate_type is static and backPress changes it, so it is set back to 1 after every test;
        // otherwise a later test would see the leftover value.
        SaveActivity.rate_type = 1;
    }

    @Test
    public void showsPictureAndBannerOrNoAdsPlaceholder() throws Exception {
        SaveActivity online = created();
        assertNotNull(((ImageView) online.findViewById(R.id.picture)).getDrawable());
        // Robolectric's default connectivity reports an active network, so the banner is expected
        // and the placeholder hidden.
        assertEquals(View.VISIBLE, online.findViewById(R.id.ads_banner).getVisibility());
        assertEquals(View.GONE, online.findViewById(R.id.no_ads).getVisibility());

        // A null active network makes the device look offline. It is set before the second
        // activity is built, because the test expects the check to happen during create.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // missing.png is never written, so the activity must open without a picture rather than
        // fail.
        SaveActivity offline = build(new File(app.getCacheDir(), "missing.png")).create().get();
        assertNull(((ImageView) offline.findViewById(R.id.picture)).getDrawable());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.no_ads).getVisibility());
        assertEquals(View.GONE, offline.findViewById(R.id.ads_banner).getVisibility());
    }

    @Test
    public void consentIsAskedOnceAndKept() throws Exception {
        created();
        // The question appears with no click, so SaveActivity is expected to run BaseActivity's
        // consent check during create.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.consent_question), shadowOf(question).getMessage());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.getSharedPreferences("consent", Context.MODE_PRIVATE)
                .getBoolean(BaseActivity.PERSONALIZED_ADS, false));

        // The stored answer skips the dialog, so the test's shown-dialog count stays at the first
        // question's 1.
        created();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void actions() throws Exception {
        SaveActivity activity = created();
        activity.findViewById(R.id.activity_save_share_content_imageV).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream must open through the content resolver, not just be non-null.
        assertNotNull(app.getContentResolver().openInputStream(stream));

        activity.findViewById(R.id.instagram_btn).performClick();
        // With the package not installed, the button only shows this toast and starts nothing.
        assertEquals("You must install Instagram app", ShadowToast.getTextOfLatestToast());
        ComponentName instagram = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registers a MAIN/LAUNCHER activity for the package, so the activity's check now finds
        // the app and the next click sends the picture to that package.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(instagram);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(instagram, launcher);
        activity.findViewById(R.id.instagram_btn).performClick();
        Intent sent = nextStarted();
        assertEquals("com.instagram.android", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.activity_save_save_content_imageV).performClick();
        assertEquals(app.getString(R.string.picture_saved), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.activity_save_home_img).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        activity.findViewById(R.id.activity_save_rate_app_imageV).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // These two rate answers match CalledClass.showRateMe: the positive button opens the store
        // uri, and the negative one finishes the activity.
        assertEquals(Uri.parse("market://details?id=" + app.getPackageName()), nextStarted().getData());
        activity.findViewById(R.id.activity_save_rate_app_imageV).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is finishing after the rate dialog's negative
        // button.
        SaveActivity other = created();
        other.findViewById(R.id.activity_save_back_img).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backPress() throws Exception {
        ActivityController<SaveActivity> controller = build(Pictures.png(app.getCacheDir(), 40, 30)).create();
        SaveActivity activity = controller.get();
        // With rate_type at -1, the first back press is expected to go home and set rate_type to
        // 1.
        SaveActivity.rate_type = -1;
        activity.onBackPressed();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(1, SaveActivity.rate_type);

        int dialogs = ShadowDialog.getShownDialogs().size();
        // With rate_type now 1, a second back press shows exactly one new dialog instead of
        // leaving.
        activity.onBackPressed();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());

        // Once paused, a back press must show no dialog, so the count stays the same.
        controller.pause();
        activity.onBackPressed();
        assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void resumeRunsPackageCheckAndAsksForStorage() throws Exception {
        // A nonzero type set before resume, so the test can see resume reset it to 0.
        BaseActivity.mTypeBanner = 5;
        // The only test that runs the full create, start and resume sequence, so the resume-time
        // checks run here.
        SaveActivity activity = build(Pictures.png(app.getCacheDir(), 40, 30)).create().start().resume().get();
        assertTrue(activity.isFinishing());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertEquals(0, BaseActivity.mTypeBanner);
    }
}

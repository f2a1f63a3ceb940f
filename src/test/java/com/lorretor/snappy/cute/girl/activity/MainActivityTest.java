package com.lorretor.snappy.cute.girl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lorretor.snappy.cute.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The README's start command: opens the activity the launcher entry names. */
    @Test
    public void launcherOpensMainActivityWhosePickReachesCrop() throws Exception {
        // Finds the activity declared with MAIN and LAUNCHER in the merged manifest; the result is
        // null when there is none, and the next line then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(MainActivity.class, activity.getClass());

        activity.findViewById(R.id.pickBtn).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // Passing the original pick intent routes the result to onActivityResult with the request
        // code it was started with.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The pick intent was already removed by the earlier call, so null here means the cancel
        // started nothing.
        assertNull(shadow.getNextStartedActivity());

        // This uri is never opened: MainActivity only forwards it as a string, so it need not
        // point at a real image.
        Uri picked = Uri.parse("content://media/external/images/media/3");
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivityV2.class.getName(), crop.getComponent().getClassName());
        assertEquals(picked.toString(), crop.getStringExtra("imageuri"));
    }
}

/*
 * Puts a 160x90 bitmap in BaseActivity's static holder, opens EditActivity and checks it displays
 * that same instance. It then presses save and checks that SaveActivity receives a path in the
 * external pictures folder to a JPEG of the same size.
 */
package com.lorretor.snappy.cute.girl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.lorretor.snappy.cute.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

    @Test
    public void showsCropAndSavesItAsJpegForSaveScreen() throws Exception {
        Bitmap crop = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        // Must come before buildActivity, because EditActivity reads the holder only once, in
        // onCreate.
        BaseActivity.setFinalCropedImage(crop);
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        ImageView image = activity.findViewById(R.id.editImage);
        // assertSame checks for the very object that was set, not an equal copy.
        assertSame(crop, ((BitmapDrawable) image.getDrawable()).getBitmap());

        activity.findViewById(R.id.saveBtn).performClick();
        Intent save = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), save.getComponent().getClassName());
        File file = new File(save.getStringExtra("picture_path"));
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size into outWidth and outHeight, without allocating pixels; decodeFile
        // returns null in this mode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        byte[] bytes = Files.readAllBytes(file.toPath());
        // Joins the first two bytes big-endian. & 0xFF strips Java's sign extension, so byte -1
        // counts as 0xFF. 0xFFD8 is the JPEG start-of-image marker, which proves the JPEG format
        // rather than the PNG the file name might suggest.
        assertEquals(0xFFD8, (bytes[0] & 0xFF) << 8 | bytes[1] & 0xFF);
        assertEquals(160, options.outWidth);
        assertEquals(90, options.outHeight);
    }
}

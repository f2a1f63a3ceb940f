/*
 * Robolectric tests that open CropActivityV2 with either a file path or a MediaStore content uri
 * in the "imageuri" extra. They check that the cropper is shown and its resize frame fits the
 * 400x300 picture into the main layout at 4:3. They check that the ratio menu has twelve entries
 * and that choosing 16:9 crops at that ratio. They also check that save hands the crop to
 * EditActivity and finishes, while close only finishes. Every open drains the main looper, so work
 * the activity posts during start-up has run before the checks.
 */
package com.lorretor.snappy.cute.girl.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.lorretor.snappy.cute.girl.Pictures;
import com.lorretor.snappy.cute.girl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CropActivityV2Test {
    private final Application app = RuntimeEnvironment.getApplication();

    private CropActivityV2 open(String imageuri) {
        Intent intent = new Intent(app, CropActivityV2.class).putExtra("imageuri", imageuri);
        // setup() drives create, start, post-create, resume and visible, so the activity is fully
        // shown.
        CropActivityV2 activity = Robolectric.buildActivity(CropActivityV2.class, intent).setup().get();
        // Runs tasks posted to the main thread, such as measuring the layout, before the caller
        // reads sizes.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private CropActivityV2 openPicture() throws Exception {
        // A plain absolute path rather than a uri, so the activity must accept both forms of
        // "imageuri".
        return open(Pictures.png(app.getCacheDir(), 400, 300).getAbsolutePath());
    }

    private void assertShownAndFitted(CropActivityV2 activity) {
        View main = activity.findViewById(R.id.main_layout);
        View resize = activity.findViewById(R.id.rl_cropresize);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_cropper_layout).getVisibility());
        // Fits 4:3 into the main layout. For example, a 1080x1920 layout gives min(1080, 1920 *
        // 400 / 300 = 2560) = 1080. The height is then 1080 * 300 / 400 = 810. Integer division
        // rounds both down.
        int width = Math.min(main.getWidth(), main.getHeight() * 400 / 300);
        assertEquals(width, resize.getLayoutParams().width);
        assertEquals(width * 300 / 400, resize.getLayoutParams().height);
        // A non-null crop shows the picture reached the crop view, not only that the frame was
        // sized.
        assertNotNull(((CropImageView) activity.findViewById(R.id.iv_cropview)).getCroppedImage());
    }

    @Test
    public void loadsFilePathFittedIntoMainLayout() throws Exception {
        assertShownAndFitted(openPicture());
    }

    @Test
    public void loadsContentUri() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // insertImage stores the bitmap through the content resolver and returns its content uri
        // as a string.
        String uri = MediaStore.Images.Media.insertImage(app.getContentResolver(), bitmap, "Picture", null);
        assertShownAndFitted(open(uri));
    }

    @Test
    public void ratioMenuListsTwelveAndSixteenByNineAfterFreeCropsToIt() throws Exception {
        CropActivityV2 activity = openPicture();
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        // Twelve rows, one for each crop_ratios entry, with Free first.
        assertEquals(12, menu.getAdapter().getItemCount());
        assertEquals("Free", ((TextView) menu.findViewHolderForAdapterPosition(0).itemView).getText());
        // Tapping Free first means the later tap switches from free cropping to a fixed ratio.
        tap(menu, 0);
        tap(menu, 10);
        assertEquals("16:9", ((TextView) menu.findViewHolderForAdapterPosition(10).itemView).getText());
        Bitmap crop = ((CropImageView) activity.findViewById(R.id.iv_cropview)).getCroppedImage();
        // 16/9 is about 1.778. A 400x225 crop of the 400x300 picture gives exactly that, and the
        // 0.05 tolerance absorbs pixel rounding in the crop frame.
        assertEquals(16 / 9f, crop.getWidth() / (float) crop.getHeight(), 0.05f);
    }

    private void tap(RecyclerView menu, int position) {
        // RecyclerView creates holders only for laid-out rows, so findViewHolderForAdapterPosition
        // returns null for a row that was never scrolled into place.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveHandsCropToEditAndCloseFinishes() throws Exception {
        CropActivityV2 activity = openPicture();
        activity.findViewById(R.id.saveBtn).performClick();
        // The Application shadow records starts from any context, and each call removes the intent
        // it returns.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // The crop travels through BaseActivity's static holder, not through the intent.
        assertNotNull(BaseActivity.getFinalCropedImage());
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is already finishing after save.
        activity = openPicture();
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric test of AISPreference. It checks that a bitmap keeps its size through
 * serializeBitmap then deserializeBitmap and that deserializing null gives null. It also checks
 * that remove deletes only the named files in the aisPreferece folder and that clear empties that
 * folder.
 */
package com.lorretor.snappy.cute.girl.Preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AISPreferenceTest {

    @Test
    public void bitmapBytesRemoveAndClear() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AISPreference preference = AISPreference.getInstance(app);
        Bitmap back = preference.deserializeBitmap(
                preference.serializeBitmap(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, back.getWidth());
        assertEquals(20, back.getHeight());
        assertNull(preference.deserializeBitmap(null));

        // The test writes files straight into this folder. createNewFile succeeds only if the
        // folder already exists, so getInstance is expected to have created it.
        File folder = new File(app.getExternalFilesDir(null), "aisPreferece");
        File kept = new File(folder, "kept.txt");
        File gone = new File(folder, "gone.txt");
        assertTrue(kept.createNewFile());
        assertTrue(gone.createNewFile());
        // Names are given without the .txt suffix. "never" has no file, and the call must pass
        // over it without throwing.
        preference.remove("gone", "never");
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        preference.clear();
        // Zero entries: clear removes the kept file too, and the folder itself must remain, or
        // list() would return null.
        assertEquals(0, folder.list().length);
    }
}

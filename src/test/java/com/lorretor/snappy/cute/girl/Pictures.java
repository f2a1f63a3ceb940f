/*
 * Test helper that writes a solid blue ARGB_8888 bitmap of the given size as a lossless PNG and
 * returns the file. The name is always picture.png, so a later call into the same folder replaces
 * the earlier file.
 */
package com.lorretor.snappy.cute.girl;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the PNG files the tests open. */
public class Pictures {
    public static File png(File dir, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(dir, "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}

/*
 * Keeps one shared instance tied to a folder under the app's external files directory, creating
 * the folder when needed. It also converts bitmaps to PNG bytes and back, and deletes per-key .txt
 * files in that folder. getInstance saves the latest context and recomputes the folder on every
 * call, so the static state follows the most recent caller. The methods here only delete those
 * .txt files and never write them.
 */
package com.lorretor.snappy.cute.girl.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    static File prefFile;

    static AISPreference aisPreference;

    private static Context context;

    public AISPreference(Context context) {
        AISPreference.context = context;
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();

    }


    /**
     * Each call replaces the stored context and folder, even when the instance already exists, so
     * the path follows the last caller's context.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (AISPreference.aisPreference == null) {
            AISPreference.aisPreference = new AISPreference(context);

        }
        AISPreference.prefFile = new File(AISPreference.context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return AISPreference.aisPreference;
    }


    /**
     * PNG is lossless, so the quality argument of 100 has no effect, and the bytes decode back
     * through deserializeBitmap.
     */
    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }


    /**
     * Null input gives null; BitmapFactory also returns null for bytes it cannot decode.
     */
    public Bitmap deserializeBitmap(byte[] bytes) {
        if (bytes != null) {
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        return null;
    }


    /**
     * Each key maps to <key>.txt in the folder; a missing file or a repeated key is skipped
     * without error.
     */
    public void remove(String... keys) {
        for (String key : keys) {
            File file = new File(prefFile, String.format("%s.txt", key));
            if (file.exists()) {
                file.delete();
            }
        }
    }


    /**
     * Deletes each direct entry in the folder; File.delete removes a subfolder only if it is
     * empty.
     */
    public void clear() {
        for (File file : prefFile.listFiles()) {
            file.delete();
        }
    }
}

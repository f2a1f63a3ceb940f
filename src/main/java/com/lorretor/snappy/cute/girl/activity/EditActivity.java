/*
 * Shows the bitmap that BaseActivity holds. On save it writes the bitmap as a JPEG to the app's
 * external pictures folder and passes the file's absolute path to SaveActivity as "picture_path".
 */
package com.lorretor.snappy.cute.girl.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorretor.snappy.cute.girl.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the crop handed over by CropActivityV2; save writes it as a JPEG and opens SaveActivity.
 */
public class EditActivity extends BaseActivity {
    Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);

        // Read once at creation, so a crop set later does not reach a screen that is already open.
        bitmap = getFinalCropedImage();
        ((ImageView) findViewById(R.id.editImage)).setImageBitmap(bitmap);

        findViewById(R.id.saveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The millisecond timestamp in the name keeps successive saves from overwriting
                // each other.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                        "IMG_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 100 is the top of JPEG's 0 to 100 range; the try-with-resources
                    // block closes the stream even when writing fails.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                } catch (IOException e) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    // Returning here keeps SaveActivity from opening with a path to a file that
                    // was not written.
                    return;
                }
                Intent save = new Intent(EditActivity.this, SaveActivity.class);
                save.putExtra("picture_path", file.getAbsolutePath());
                startActivity(save);
            }
        });
    }
}

/*
 * Entry screen. The pick button opens the system content picker for any image type, and a
 * successful pick passes the chosen uri, as a string in the "imageuri" extra, to CropActivityV2.
 */
package com.lorretor.snappy.cute.girl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorretor.snappy.cute.girl.R;

/**
 * The launcher: picks a photo and hands its uri to CropActivityV2.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code that onActivityResult matches, so results of other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.pickBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                startActivityForResult(pick, PICK_IMAGE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an OK result with no intent or no uri, starts nothing and leaves
        // the user on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent crop = new Intent(this, CropActivityV2.class);
            crop.putExtra("imageuri", data.getData().toString());
            startActivity(crop);
        }
    }
}

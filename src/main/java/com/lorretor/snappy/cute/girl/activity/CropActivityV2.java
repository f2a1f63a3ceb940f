/*
 * Loads the image named by the imageuri extra, fits it to the screen, lets the user crop it at a
 * chosen aspect ratio, and passes the cropped bitmap to EditActivity through a static setter on
 * BaseActivity. onCreate calls initCrop first, which binds the views and fills the ratio menu. It
 * then sets up the image loader, wires the buttons and loads the bitmap synchronously.
 * setCropLayout waits for layout before computing the fitted size. The menu listener turns item
 * ids into aspect ratios on the crop view.
 */
package com.lorretor.snappy.cute.girl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorretor.snappy.cute.girl.Interface.bottomMenuItemClickListener;
import com.lorretor.snappy.cute.girl.R;
import com.lorretor.snappy.cute.girl.adapter.BottomMenuAdapter;
import com.lorretor.snappy.cute.girl.app.Ads;
import com.lorretor.snappy.cute.girl.constants.Constants;
import com.lorretor.snappy.cute.girl.model.BottomMenuModel;
import com.lorretor.snappy.cute.girl.model.MenuLoad;
import com.edmodo.cropper.CropImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class CropActivityV2 extends AppCompatActivity {
    CropImageView iv_cropimage;
    ImageView btnClose, btnSave;
    RelativeLayout main_layout, rl_cropper_layout;
    /**
     * The full-size decoded source; the crop view only ever receives a scaled copy of it.
     */
    Bitmap origBitmap;
    private Ads ads;
    RelativeLayout rl_cropresize;
    public DisplayImageOptions options = Constants.options;
    private ImageLoader imageLoader;
    /**
     * Backing list shared with the adapter; it is filled after the adapter is attached and then
     * refreshed with a notify call.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    LinearLayoutManager horizontalLayoutManager;
    private RelativeLayout ration_free,ration_1_1,ration_3_2,ration_16_9,ration_9_16;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop_v2);

        initCrop();
        ads = new Ads(getApplicationContext());
        // imageLoader is set only inside initCrop, so this call must stay after initCrop.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A null crop closes the screen without opening the editor.
                if (iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }

                // The crop is passed through a static setter on BaseActivity, not through the
                // intent extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent i = new Intent(CropActivityV2.this, EditActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The editor intent is handed to the Ads helper to launch, and this screen then
                // finishes.
                ads.showInterstitial(i);

                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String imageUrl = getIntent().getStringExtra("imageuri");
        if (imageUrl.contains("content")) {
            origBitmap = imageLoader.loadImageSync(imageUrl, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + imageUrl, options);
        }

        setCropLayout(origBitmap);
    }


    /**
     * A null bitmap is ignored, and the cropper layout stays hidden.
     */
    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posting delays the sizing until main_layout has been laid out, so getWidth and
            // getHeight return real sizes.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int pwidth = 0, pheight = 0;
                    // If the layout is relatively wider than the image, the height fills and the
                    // width scales; otherwise the width fills. Example: a 1000x500 layout (ratio
                    // 2.0) and a 400x400 bitmap (ratio 1.0) take this branch, giving pheight 500
                    // and pwidth 500*400/400 = 500.
                    if (main_layout.getWidth() * 1.0f / main_layout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                        pheight = main_layout.getHeight();
                        // Zero sizes finish the activity before the division below can run.
                        if (pheight == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }
                        // Integer math truncates, so 500*333/400 gives 416.
                        pwidth = pheight * bitmap.getWidth() / bitmap.getHeight();
                    } else {
                        pwidth = main_layout.getWidth();
                        if (pwidth == 0 || bitmap.getHeight() == 0 || bitmap.getWidth() == 0) {
                            finish();
                            return;
                        }
                        // Example: a 720x1280 layout (ratio 0.5625) and a 1000x500 bitmap (ratio
                        // 2.0) take this branch, giving pwidth 720 and pheight 720*500/1000 = 360.
                        pheight = pwidth * bitmap.getHeight() / bitmap.getWidth();
                    }
                    // With filtering off, scaling is nearest-neighbour; the crop view works only
                    // on this screen-sized copy.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, pwidth, pheight, false);
                    // The resize container gets exactly the fitted size and is centred, so it
                    // lines up with the displayed image.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(pwidth, pheight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(layoutParams);
                    iv_cropimage.setImageBitmap(scaledBitmap);
                    // The cropper appears only after an image has been set on it.
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();
                }
            });
        }
    }

    /**
     * Must run after setContentView, because each lookup reads the inflated layout; it also sets
     * imageLoader, which onCreate uses next.
     */
    public void initCrop() {
        loadMenu();
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        rl_cropper_layout = findViewById(R.id.rl_cropper_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
        rl_cropresize = findViewById(R.id.rl_cropresize);


    }

    /**
     * MenuLoad supplies the crop entries, which are added after setAdapter; notifyDataSetChanged
     * is what makes them appear.
     */
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);

        horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
        mbottomMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Inserts the bitmap into the shared media store and parses the returned string as its URI.
     */
    private Uri getImageUri(Context context, Bitmap bitmap) {
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Called by the adapter on each tap; it centres the tapped item in the list and applies the
     * ratio for that item's id.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // The scroll target comes from the view's own child position, while the ratio lookup
            // uses the position the adapter passed in.
            int ItemPosition = BottomMenuRecyclerView.getChildPosition(v);
            // This offset puts the item's centre at the list's centre: a list 1080 wide and an
            // item 200 wide give 540 - 100 = 440.
            int middle = (BottomMenuRecyclerView.getWidth() / 2) - (v.getWidth() / 2);
            horizontalLayoutManager.scrollToPositionWithOffset(ItemPosition, middle);
            // Item ids pick the ratio: 1 is free, 2 is square, and 3 to 12 set width:height pairs.
            // The cropper keeps a ratio only while its fixed-ratio flag is on.
            iv_cropimage.setFixedAspectRatio(BottomMenuList.get(position).getItemId() != 1);
            // An id outside 1 to 12 matches no case, so the only effect is that the fixed-ratio
            // flag is turned on.
            switch (BottomMenuList.get(position).getItemId()) {
                case 1: {
                    iv_cropimage.setFixedAspectRatio(false);
                }
                break;

                case 2: {
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                }
                break;

                // Cases from here rely on the fixed-ratio flag set above; each pair is width then
                // height, so id 3 gives a 2:1 landscape frame.
                case 3: {
                    iv_cropimage.setAspectRatio(2, 1);
                }
                break;

                case 4: {
                    iv_cropimage.setAspectRatio(3, 2);
                }
                break;

                case 5: {
                    iv_cropimage.setAspectRatio(2, 3);
                }
                break;

                case 6: {
                    iv_cropimage.setAspectRatio(4, 3);
                }
                break;
                case 7: {
                    iv_cropimage.setAspectRatio(5, 4);
                }
                break;
                case 8: {
                    iv_cropimage.setAspectRatio(4, 5);
                }
                break;
                case 9: {
                    iv_cropimage.setAspectRatio(7, 5);
                }
                break;
                case 10: {
                    iv_cropimage.setAspectRatio(5, 7);
                }
                break;
                case 11: {
                    iv_cropimage.setAspectRatio(16, 9);
                }
                break;
                case 12: {
                    iv_cropimage.setAspectRatio(9, 16);
                }
                break;
            }
        }
    };
}

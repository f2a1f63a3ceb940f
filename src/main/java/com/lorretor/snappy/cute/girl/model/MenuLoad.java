/*
 * Builds the bottom crop menu from the crop_ratios string array, keeping the array's order.
 */
package com.lorretor.snappy.cute.girl.model;

import android.content.Context;

import com.lorretor.snappy.cute.girl.R;

import java.util.ArrayList;
import java.util.List;

public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    // The crop ratios in the order of CropActivityV2's switch: item ids run from 1 (Free) to 12.
    public List<BottomMenuModel> getBottomMenuCropList() {
        String[] names = context.getResources().getStringArray(R.array.crop_ratios);
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // The name at index 0 gets id 1. An empty array gives an empty list.
            list.add(new BottomMenuModel(i + 1, names[i]));
        }
        return list;
    }
}

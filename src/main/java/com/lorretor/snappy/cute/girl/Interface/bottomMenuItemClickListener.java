/*
 * Callback that receives the tapped item view and its adapter position; CropActivityV2 uses it for
 * its bottom ratio menu.
 */
package com.lorretor.snappy.cute.girl.Interface;

import android.view.View;

public interface bottomMenuItemClickListener {

    public void onItemClick(View v , int position);
}

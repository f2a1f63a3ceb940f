/*
 * Callback that receives a tapped item view and its position in a list.
 */
package com.lorretor.snappy.cute.girl.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    public void onItemClick(View v , int position);
}

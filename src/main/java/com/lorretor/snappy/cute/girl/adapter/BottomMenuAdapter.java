/*
 * RecyclerView adapter that shows each BottomMenuModel's name as the text of an inflated row and
 * reports a tap to the listener with the row's view and adapter position. The list is kept by
 * reference rather than copied, so a caller that changes it must notify the adapter before the
 * rows refresh.
 */
package com.lorretor.snappy.cute.girl.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorretor.snappy.cute.girl.Interface.bottomMenuItemClickListener;
import com.lorretor.snappy.cute.girl.R;
import com.lorretor.snappy.cute.girl.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private Context context;
    private List<BottomMenuModel> menuList;
    private bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> menuList, bottomMenuItemClickListener listener) {
        this.context = context;
        this.menuList = menuList;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.bottom_menu_item, parent, false));
    }

    /**
     * Casts the row's root view to TextView, so the root of bottom_menu_item must be a TextView or
     * binding throws ClassCastException.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(menuList.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    /**
     * An inner, non-static class, so a holder can reach the adapter's listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(final View itemView) {
            super(itemView);
            // Set once per holder at creation and kept when the row is rebound. The position is
            // read at click time, so it follows rebinding; it can be NO_POSITION (-1) while a
            // layout is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(itemView, getAdapterPosition());
                }
            });
        }
    }
}

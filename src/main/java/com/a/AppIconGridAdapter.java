/*
 * Feeds a grid with one square image view per icon in the given list. A recycled cell is reused
 * with only its drawable swapped, and a new one is made only when the grid offers none. The list
 * is read at each call, so its current size sets the cell count.
 */
package com.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows one app icon per grid cell.
 */
public class AppIconGridAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<Drawable> icons;

    public AppIconGridAdapter(Context context, ArrayList<Drawable> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getCount() {
        return icons.size();
    }

    @Override
    public Object getItem(int position) {
        return icons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds only because every view this adapter hands the grid is an ImageView.
        ImageView icon = (ImageView) convertView;
        if (icon == null) {
            // 48 density-independent pixels turned into pixels, so at density 2.0 a cell is 96 by
            // 96; only new cells get a size, and recycled ones keep theirs.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            icon = new ImageView(context);
            icon.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        icon.setImageDrawable(icons.get(position));
        return icon;
    }
}

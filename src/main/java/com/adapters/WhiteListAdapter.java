/*
 * Shows stored AppInfo query results as a plain one-line list, each row's text taken from the
 * entry's version field, which holds the app name; a recycled text view is reused when offered.
 */
package com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.model.AppInfo;

/**
 * Lists the stored whitelisted apps by name, which AppInfo keeps in version.
 */
public class WhiteListAdapter extends BaseAdapter {
    final Context context;
    /**
     * getView casts each item to AppInfo, so these results must hold only AppInfo entries.
     */
    final io.realm.RealmResults apps;

    public WhiteListAdapter(Context context, io.realm.RealmResults apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id shifts when the results before it change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView name = (TextView) convertView;
        if (name == null) {
            name = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        name.setText(((AppInfo) apps.get(position)).getVersion());
        return name;
    }
}

package com.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.AppInfo;

import java.util.ArrayList;

import master.clean.com.cleanmaster.AppManager;
import master.clean.com.cleanmaster.R;

/**
 * App rows of App Manager and Privacy Advisor: icon, name (kept in version), size (kept in
 * dataPath), a select box bound to the system flag, which select-all and uninstall read as the
 * selection mark, and in App Manager a whitelist box bound to the running flag. The children of a
 * row are the critical permissions the privacy scan keeps in activities. The list it is built with
 * is also published as items, which the listeners read.
 */
public class AppListAdapter extends BaseExpandableListAdapter implements View.OnClickListener {
    /**
     * Every new adapter replaces this list, so the listeners always act on the list of the adapter
     * built last.
     */
    public static ArrayList<AppInfo> items;
    final Context context;
    final ArrayList<AppInfo> apps;

    /**
     * Each app shows the whitelist state stored for its package, which the load tasks keep in
     * label.
     */
    public AppListAdapter(Context context, ArrayList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
        items = apps;
        // Apps with no stored entry keep the running flag they came with.
        for (AppInfo app : apps) {
            AppInfo stored = findStored(app.getLabel());
            if (stored != null) {
                app.setRunning(stored.isRunning());
            }
        }
    }

    AppInfo findStored(String packageName) {
        // The label is matched against packageName. With several matches the first is used; with
        // none, null is returned.
        io.realm.RealmResults stored = io.realm.Realm.getInstance(context).where(AppInfo.class)
                .equalTo("packageName", packageName).findAll();
        return stored.size() > 0 ? (AppInfo) stored.get(0) : null;
    }

    /**
     * Keeps the flag on the app and on its stored entry, which is made on first use under the real
     * package name with the app's name.
     */
    void setWhitelisted(AppInfo app, boolean whitelisted) {
        app.setRunning(whitelisted);
        AppInfo stored = findStored(app.getLabel());
        if (stored == null) {
            stored = new AppInfo();
            stored.setPackageName(app.getLabel());
            stored.setVersion(app.getVersion());
            // Later changes must go to the managed copy that copyToRealm returns, because the
            // detached object would not be stored.
            stored = io.realm.Realm.getInstance(context).copyToRealm(stored);
        }
        stored.setRunning(whitelisted);
    }

    @Override
    public void onClick(View v) {
        // Both boxes carry their app as tag. Any id other than the select box counts as the
        // whitelist box.
        AppInfo app = (AppInfo) v.getTag();
        boolean checked = ((CheckBox) v).isChecked();
        if (v.getId() == R.id.chk_select) {
            app.setSystem(checked);
        } else {
            setWhitelisted(app, checked);
        }
    }

    @Override
    public int getGroupCount() {
        return apps.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        String[] permissions = apps.get(groupPosition).getActivities();
        // Apps without stored permissions show no children.
        return permissions == null ? 0 : permissions.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return apps.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return apps.get(groupPosition).getActivities()[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, and positions move when the list is re-sorted.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.row_app, parent, false);
        }
        // A recycled row may still show another app, so every field, tag, check state and listener
        // is set again.
        AppInfo app = apps.get(groupPosition);
        ((ImageView) row.findViewById(R.id.iv_icon)).setImageDrawable(app.getIcon());
        ((TextView) row.findViewById(R.id.tv_name)).setText(app.getVersion());
        ((TextView) row.findViewById(R.id.tv_size)).setText(app.getDataPath());
        CheckBox select = (CheckBox) row.findViewById(R.id.chk_select);
        select.setTag(app);
        select.setChecked(app.isSystem());
        select.setOnClickListener(this);
        CheckBox whitelist = (CheckBox) row.findViewById(R.id.chk_whitelist);
        whitelist.setTag(app);
        whitelist.setChecked(app.isRunning());
        whitelist.setOnClickListener(this);
        // In Privacy Advisor the box is hidden and takes no space.
        whitelist.setVisibility(context instanceof AppManager ? View.VISIBLE : View.GONE);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView permission = (TextView) convertView;
        if (permission == null) {
            permission = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        permission.setText((String) getChild(groupPosition, childPosition));
        return permission;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Permission rows are read-only text.
        return false;
    }
}

/*
 * Rebuilds AppManager's list from its full appList whenever a filter spinner entry is chosen. Each
 * position selects a subset by one AppInfo flag and wraps it in a fresh AppListAdapter. After
 * every choice it refreshes the title and sets filterChanged. Each flag's meaning comes from
 * whatever filled appList, so these positions depend on those setters.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.AdapterView;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

import java.util.ArrayList;

class FilterSelectedListener implements AdapterView.OnItemSelectedListener {
    final AppManager manager;

    FilterSelectedListener(AppManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 shows everything, but only when appList is non-empty; with an empty list the
        // old adapter stays and only the title is refreshed.
        if (position == 0) {
            if (manager.appList.size() > 0) {
                manager.adapter = new AppListAdapter(manager, manager.appList);
                manager.listView.setAdapter(manager.adapter);
            }
            manager.updateTitle();
        } else if (position == 1) {
            ArrayList<AppInfo> running = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {
                if (!manager.appList.get(i).isStopped())
                    running.add(manager.appList.get(i));
            }
            // An empty subset still gets its own adapter, so the list view shows nothing rather
            // than the previous subset.
            manager.adapter = new AppListAdapter(manager, running);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        } else if (position == 2) {
            ArrayList<AppInfo> notRunning = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {
                if (manager.appList.get(i).isStopped())
                    notRunning.add(manager.appList.get(i));

            }
            manager.adapter = new AppListAdapter(manager, notRunning);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        } else if (position == 3) {
            ArrayList<AppInfo> ignored = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {

                if (manager.appList.get(i).isIgnored()) {
                    ignored.add(manager.appList.get(i));
                }
            }
            manager.adapter = new AppListAdapter(manager, ignored);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        } else if (position == 4) {
            ArrayList<AppInfo> running = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {
                if (manager.appList.get(i).isRunning()) {
                    running.add(manager.appList.get(i));
                }
            }
            manager.adapter = new AppListAdapter(manager, running);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        } else if (position == 5) {
            ArrayList<AppInfo> running = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {
                if (manager.appList.get(i).isEnabled()) {
                    running.add(manager.appList.get(i));
                }
            }
            manager.adapter = new AppListAdapter(manager, running);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        } else if (position == 6) {
            ArrayList<AppInfo> running = new ArrayList<>();
            for (int i = 0; i < manager.appList.size(); i++) {
                if (!manager.appList.get(i).isEnabled()) {
                    running.add(manager.appList.get(i));
                }
            }
            manager.adapter = new AppListAdapter(manager, running);
            manager.listView.setAdapter(manager.adapter);
            manager.updateTitle();
        }
        // This is set for every position, including any above 6 that changes nothing else.
        manager.filterChanged = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Sorts the shared static AppListAdapter.items list in place by the chosen spinner position and
 * redraws the manager's list. Positions 0 to 3 select the name, process-count, install-date and
 * update-date comparators.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.AdapterView;

import com.adapters.AppListAdapter;

import java.util.Collections;

class SortSelectedListener implements AdapterView.OnItemSelectedListener {
    final AppManager manager;

    SortSelectedListener(AppManager manager) {
        this.manager = manager;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // A null list skips both the sort and the redraw, while an empty one skips only the sort;
        // sortChanged is set in every case, including positions above 3.
        if (AppListAdapter.items != null) {
            if (AppListAdapter.items.size() > 0) {
                if (position == 0) {
                    Collections.sort(AppListAdapter.items, new NameComparator(this));
                } else if (position == 1) {
                    Collections.sort(AppListAdapter.items, new ProcessCountComparator(this));
                } else if (position == 2) {
                    Collections.sort(AppListAdapter.items, new InstallDateComparator(this));
                } else if (position == 3) {
                    Collections.sort(AppListAdapter.items, new UpdateDateComparator(this));
                }
            }
            if (manager.adapter != null)
                manager.adapter.notifyDataSetChanged();
        }
        manager.sortChanged = true;
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

/*
 * Sets or clears the flag read through isSystem on every item in the shared static
 * AppListAdapter.items list, matching the clicked checkbox, then redraws the advisor's list when
 * it has an adapter. UninstallSelectedListener later acts on exactly the items whose flag is set.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.CheckBox;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

class AdvisorSelectAllListener implements View.OnClickListener {
    final PrivacyAdvisor advisor;
    AdvisorSelectAllListener(PrivacyAdvisor advisor) {
        this.advisor = advisor;
    }

    @Override
    public void onClick(View v) {
        // By the time onClick runs, the CheckBox has already flipped, so isChecked gives the new
        // state.
        if (((CheckBox) v).isChecked()) {
            for (int i = 0; i < AppListAdapter.items
                    .size(); i++) {
                AppInfo appInfo = AppListAdapter.items
                        .get(i);
                appInfo.setSystem(true);
            }
        } else {
            for (int i = 0; i < AppListAdapter.items
                    .size(); i++) {
                AppInfo appInfo = AppListAdapter.items
                        .get(i);
                appInfo.setSystem(false);
            }
        }
        if (advisor.adapter != null)
            advisor.adapter.notifyDataSetChanged();
    }
}

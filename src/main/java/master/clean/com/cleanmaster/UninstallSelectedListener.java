/*
 * Launched from PrivacyAdvisor, it opens a separate system uninstall screen for every item in
 * AppListAdapter.items whose isSystem flag is set, the flag that AdvisorSelectAllListener sets or
 * clears.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

class UninstallSelectedListener implements View.OnClickListener {
    final PrivacyAdvisor advisor;
    UninstallSelectedListener(PrivacyAdvisor advisor) {
        this.advisor = advisor;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < AppListAdapter.items
                .size(); i++) {
            AppInfo appInfo = AppListAdapter.items
                    .get(i);
            if (appInfo.isSystem()) {
                try {
                    Intent intent = new Intent(
                            Intent.ACTION_DELETE);
                    // The URI uses getLabel, which AppScanTask fills with the package name; a
                    // failure to start is ignored so the remaining items still get their screens.
                    intent.setData(Uri
                            .parse("package:"
                                    + appInfo.getLabel()));
                    advisor.startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }
}

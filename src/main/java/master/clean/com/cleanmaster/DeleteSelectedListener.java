/*
 * Opens the system uninstall screen from AppManager for each item in the shared static
 * AppListAdapter.items list whose isSystem flag is set, with one ACTION_DELETE intent per item.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

class DeleteSelectedListener implements View.OnClickListener {
    final AppManager manager;
    DeleteSelectedListener(AppManager manager) {
        this.manager = manager;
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
                    // getLabel holds the package name stored by AppScanTask, giving a URI such as
                    // package:com.example.app; a failure to start is ignored and the loop goes on.
                    intent.setData(Uri
                            .parse("package:"
                                    + appInfo.getLabel()));
                    manager.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }

    }
}

/*
 * Runs on the UI thread after the scan animation ends: it hides the animated icon and binds a new
 * AppListAdapter over the advisor's full appList to its list view.
 */
package master.clean.com.cleanmaster;

import android.view.View;

import com.adapters.AppListAdapter;

class ShowListRunnable implements Runnable {
    final ScanAnimationStopTask task;
    ShowListRunnable(ScanAnimationStopTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.task.advisor.appIcon.setVisibility(View.GONE);
        task.task.advisor.adapter = new AppListAdapter(
                task.task.advisor,
                task.task.advisor.appList);
        task.task.advisor.appListView
                .setAdapter(task.task.advisor.adapter);
    }
}

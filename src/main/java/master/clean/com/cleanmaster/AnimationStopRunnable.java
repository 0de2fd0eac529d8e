/*
 * Runs on the UI thread after the icon load animation ends: hides the animated icon, wraps the
 * activity's collected app list in a new AppListAdapter, attaches it to the list view, then
 * refreshes the list.
 */
package master.clean.com.cleanmaster;

import android.view.View;

import com.adapters.AppListAdapter;

class AnimationStopRunnable implements Runnable
{
    final LoadAnimationStopTask stopTask;

    AnimationStopRunnable(LoadAnimationStopTask loadAnimationStopTask)
    {
        stopTask = loadAnimationStopTask;
    }

    public void run()
    {
        stopTask.loadTask.activity.appIcon.setVisibility(View.GONE);
        stopTask.loadTask.activity.adapter =
                new AppListAdapter(stopTask.loadTask.activity,
                                   stopTask.loadTask.activity.appList);
        stopTask.loadTask.activity.listView.setAdapter(stopTask.loadTask.activity.adapter);
        stopTask.loadTask.activity.updateAppList();
    }
}

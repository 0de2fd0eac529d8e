package master.clean.com.cleanmaster;

import android.view.View;

import com.adapters.AppListAdapter;

class AnimationStopRunnable implements Runnable
{
    final AnimationStopTask2 stopTask;

    AnimationStopRunnable(AnimationStopTask2 ast2)
    {
        stopTask = ast2;
    }

    /**
     * Replaces the adapter with one built over the full list, then refreshes it.
     */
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

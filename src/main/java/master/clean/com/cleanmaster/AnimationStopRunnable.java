package master.clean.com.cleanmaster;

import android.view.View;

import com.a.AppListAdapter;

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
        stopTask.loadTask.activity.animationView.setVisibility(View.GONE);
        stopTask.loadTask.activity.appAdapter =
                new AppListAdapter(stopTask.loadTask.activity,
                                   stopTask.loadTask.activity.apps);
        stopTask.loadTask.activity.appList.setAdapter(stopTask.loadTask.activity.appAdapter);
        stopTask.loadTask.activity.updateAppList();
    }
}

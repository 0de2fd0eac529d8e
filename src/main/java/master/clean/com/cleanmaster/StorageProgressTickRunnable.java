/*
 * Advances the storage progress bar by one step on each UI-thread tick until it reaches
 * freePercent, then cancels the storage timer.
 */
package master.clean.com.cleanmaster;

/**
 * progress tick for storage progress bar
 */
class StorageProgressTickRunnable implements Runnable
{
    final StorageProgressTimerTask task;

    StorageProgressTickRunnable(StorageProgressTimerTask progTask)
    {
        task = progTask;
    }

    public void run()
    {
        // The target is cast to int, so a freePercent of 57.9 would stop the bar at 57.
        int limit = (int) task.activity.freePercent;
        if (task.activity.sdCardProgress.getProgress() >= limit)
        {
            task.activity.storageTimer.cancel();
        }
        else
        {
            int currProg = task.activity.sdCardProgress.getProgress();
            int newProg = currProg + 1;
            task.activity.sdCardProgress.setProgress(newProg);
        }
    }
}

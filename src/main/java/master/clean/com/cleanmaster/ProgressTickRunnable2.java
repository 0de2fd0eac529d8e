package master.clean.com.cleanmaster;

/**
 * progress tick for storage progress bar
 */
class ProgressTickRunnable2 implements Runnable
{
    final ProgressTimerTask task;

    ProgressTickRunnable2(ProgressTimerTask progTask)
    {
        task = progTask;
    }

    /**
     * Raises the bar by one per tick until it reaches freePercent truncated to an int, then
     * cancels storageTimer.
     */
    public void run()
    {
        int limit = (int) task.activity.freePercent;
        if (task.activity.sdCardProgress.getProgress() >= limit)
        {
            task.activity.timer.cancel();
        }
        else
        {
            int currProg = task.activity.sdCardProgress.getProgress();
            int newProg = currProg + 1;
            task.activity.sdCardProgress.setProgress(newProg);
        }
    }
}

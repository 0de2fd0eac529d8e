package master.clean.com.cleanmaster;

/**
 * progress tick for RAM progress bar
 */
class SecondProgressTickRunnable implements Runnable
{
    final SecondProgressTimerTask task;

    SecondProgressTickRunnable(SecondProgressTimerTask secTask)
    {
        task = secTask;
    }

    /**
     * Raises the bar by one per tick until it reaches usedRamPercent, then cancels ramTimer.
     */
    public void run()
    {
        int currProg = task.activity.memoryProgress.getProgress();

        if (currProg >= task.activity.usedRamPercent)
        {
            task.activity.timer2.cancel();
        }
        else
        {
            int newProg = task.activity.memoryProgress.getProgress() + 1;
            task.activity.memoryProgress.setProgress(newProg);
        }
    }
}

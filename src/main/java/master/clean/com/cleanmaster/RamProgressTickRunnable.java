/*
 * Advances the RAM progress bar by one step on each timer tick and cancels the RAM timer once
 * progress reaches usedRamPercent.
 */
package master.clean.com.cleanmaster;

/**
 * progress tick for RAM progress bar
 */
class RamProgressTickRunnable implements Runnable
{
    final RamProgressTimerTask task;

    RamProgressTickRunnable(RamProgressTimerTask secTask)
    {
        task = secTask;
    }

    public void run()
    {
        int currProg = task.activity.memoryProgress.getProgress();

        // Starting at 40 with a target of 42, the ticks set 41 and then 42, and the next tick
        // cancels the timer.
        if (currProg >= task.activity.usedRamPercent)
        {
            task.activity.ramTimer.cancel();
        }
        else
        {
            int newProg = task.activity.memoryProgress.getProgress() + 1;
            task.activity.memoryProgress.setProgress(newProg);
        }
    }
}

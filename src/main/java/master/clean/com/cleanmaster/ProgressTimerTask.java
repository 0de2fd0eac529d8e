package master.clean.com.cleanmaster;

import java.util.TimerTask;

/**
 * update the storage progress bar one unit
 */
class ProgressTimerTask extends TimerTask
{
    final MainActivity activity;

    ProgressTimerTask(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    /**
     * Fires on the timer thread. Each tick posts one progress step to the UI thread.
     */
    public void run()
    {
        activity.runOnUiThread(new ProgressTickRunnable2(this));
    }
}

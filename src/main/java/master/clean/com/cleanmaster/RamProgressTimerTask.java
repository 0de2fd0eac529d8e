/*
 * Fired by the RAM timer on its own thread; it posts RamProgressTickRunnable to the UI thread,
 * where the progress bar may be changed.
 */
package master.clean.com.cleanmaster;

import java.util.TimerTask;

/**
 * update the RAM progress bar one unit
 */
class RamProgressTimerTask extends TimerTask
{
    final MainActivity activity;

    RamProgressTimerTask(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void run()
    {
        activity.runOnUiThread(new RamProgressTickRunnable(this));
    }
}

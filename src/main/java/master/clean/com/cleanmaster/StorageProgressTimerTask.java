/*
 * Fired by the storage timer on its own thread; it posts StorageProgressTickRunnable to the UI
 * thread, where the progress bar may be changed.
 */
package master.clean.com.cleanmaster;

import java.util.TimerTask;

/**
 * update the storage progress bar one unit
 */
class StorageProgressTimerTask extends TimerTask
{
    final MainActivity activity;

    StorageProgressTimerTask(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void run()
    {
        activity.runOnUiThread(new StorageProgressTickRunnable(this));
    }
}

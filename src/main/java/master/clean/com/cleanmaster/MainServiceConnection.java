/*
 * Links MainActivity to the cleaning service. On connect it stores the service, registers the
 * activity as its clean listener and starts a run if the service is idle. On disconnect it
 * unregisters the listener and drops the reference.
 */
package master.clean.com.cleanmaster;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvono.CleanerBinder;
import com.lorvono.CleanListener;

/**
 * connection to the cleaning service
 */
class MainServiceConnection implements ServiceConnection
{
    final MainActivity activity;

    MainServiceConnection(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onServiceConnected(ComponentName className, IBinder service)
    {
        activity.cleaner = ((CleanerBinder) service).getService();
        activity.cleaner.setCleanListener(activity);
        // A run starts only when the service is neither cleaning nor scanning, so reconnecting
        // does not restart work in progress.
        if (!(activity.cleaner.isCleaning() || activity.cleaner.isScanning()))
        {
            activity.runCleaner();
        }
    }

    public void onServiceDisconnected(ComponentName className)
    {
        activity.cleaner.setCleanListener((CleanListener) null);
        activity.cleaner = null;
    }
}

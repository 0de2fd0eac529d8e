package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

import com.lorvono.CleanerService;

/**
 * Starts the cache cleaner service, which cleans once and reports with a toast.
 */
class OpenCleanupListener implements View.OnClickListener {
    final MainActivity activity;
    OpenCleanupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A click during a running clean starts no second clean; the service ignores the repeat.
        activity.startService(new Intent(activity, CleanerService.class));
    }
}

/*
 * Runs on the Timer thread once the scan animation's time is up, hands ShowListRunnable to the
 * advisor's UI thread to show the list, and stops the icon animation.
 */
package master.clean.com.cleanmaster;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

class ScanAnimationStopTask extends TimerTask {
    final AppScanTask task;
    final AnimationDrawable drawable;
    ScanAnimationStopTask(AppScanTask task, AnimationDrawable drawable) {
        this.task = task;
        this.drawable = drawable;
    }
    @Override
    public void run() {
        task.advisor.runOnUiThread(new ShowListRunnable(this));
        drawable.stop();
    }
}

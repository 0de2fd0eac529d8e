/*
 * Animates a ProgressRing from 0 to 100 in steps of 5 by posting ProgressTickRunnable to a Handler
 * created on the calling thread, which therefore needs a Looper, such as the UI thread. The first
 * step waits the given delay, 500 ms by default, and later steps wait a random 0–99 ms.
 */
package master.clean.com.cleanmaster;

import android.os.Handler;

import com.ui.progress.ProgressRing;

import java.util.Random;

public class ProgressAnimator {

    private Random random = new Random();
    ProgressCallback callback;
    int progress;

    public ProgressAnimator(ProgressCallback callback) {
        this.callback = callback;
    }

    final int randomDelay() {
        return random.nextInt(100);
    }

    public void startProgress(final ProgressRing progressView) {
        startProgressWithDelay(progressView, 500);
    }

    public void startProgressWithDelay(final ProgressRing progressView, int time) {
        progress = 0;
        Handler h = new Handler();
        h.postDelayed(new ProgressTickRunnable(this, progressView, h), time);
    }
}

/*
 * Performs one step of ProgressAnimator's animation: it adds 5 to the shared progress counter,
 * shows the new value and reposts itself until the counter reaches 100, then calls onComplete.
 */
package master.clean.com.cleanmaster;

import android.os.Handler;

import com.ui.progress.ProgressRing;

class ProgressTickRunnable implements Runnable {
    final ProgressRing progressView;
    final Handler handler;
    final ProgressAnimator owner;
    ProgressTickRunnable(ProgressAnimator owner,
                         final ProgressRing progressView, final Handler handler) {
        this.owner = owner;
        this.progressView = progressView;
        this.handler = handler;
    }

    @Override
    public void run() {
        owner.progress += 5;
        progressView.setProgress(owner.progress);

        // Starting from 0, the twentieth run reaches 100 and stops reposting, so onComplete fires
        // once per start.
        if (owner.progress < 100) {
            handler.postDelayed(this, owner.randomDelay());
        } else {
            owner.callback.onComplete();
        }
    }
}

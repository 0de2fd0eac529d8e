/*
 * Called once when ProgressTickRunnable brings the progress up to 100.
 */
package master.clean.com.cleanmaster;

public interface ProgressCallback {
    void onComplete();
}

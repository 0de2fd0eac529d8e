package com.ui.progress;

/**
 * A view that shows a progress from 0 to 100.
 */
public interface ProgressRing {
    /**
     * Callers pass values from 0 to 100.
     */
    void setProgress(int progress);
}

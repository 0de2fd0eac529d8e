package com.lorvono;

import java.util.concurrent.CountDownLatch;

/**
 * Counts down the latch once the free-storage request reports back, whatever its outcome.
 */
class PackageSizeObserver extends android.a.a.b {
    final CleanTask task;

    final CountDownLatch latch;

    PackageSizeObserver(CleanTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void a(String pkgName, boolean succedded) {
        latch.countDown();
    }


}

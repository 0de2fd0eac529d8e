/*
 * Binder callback passed to the reflective storage-freeing call in CleanTask; its only job is to
 * release the latch that doInBackground waits on.
 */
package com.lorvono;

import java.util.concurrent.CountDownLatch;

class PackageSizeObserver extends android.content.pm.IPackageDataObserver.Stub {
    final CleanTask task;

    final CountDownLatch latch;

    PackageSizeObserver(CleanTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void onRemoveCompleted(String pkgName, boolean succedded) {
        // Both arguments are ignored, so a failed removal releases the waiting task just as a
        // successful one does.
        latch.countDown();
    }


}

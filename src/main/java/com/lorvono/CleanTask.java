/*
 * Runs one cache clean off the main thread for a CleanerService. When the service reports it is
 * ready, it reflectively asks the package manager to free storage and waits on a latch that
 * PackageSizeObserver releases. While that request is pending, it deletes the cache folder of each
 * entry under external Android/data. Results flow back on the main thread to the service's
 * listener and to its cleanTime and cleaning fields.
 */
package com.lorvono;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CountDownLatch;

class CleanTask extends AsyncTask<Void, Void, Boolean> {
    final CleanerService service;

    CleanTask(CleanerService service) {
        this.service = service;
    }

    private boolean isExternalMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Returns false only when external storage is not mounted, and this is rechecked on every
     * recursive call, so an unmount mid-walk stops the whole walk. keepParent only stops a plain
     * file given at the top level from being deleted; a directory is still emptied and then
     * deleted itself. Failures of File.delete are ignored.
     */
    private boolean deleteRecursive(File directory, boolean keepParent) {
        if (!isExternalMounted()) {
            return false;
        }
        if (directory == null || !directory.exists() || keepParent && !directory.isDirectory()) {
            return true;
        }
        if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!deleteRecursive(file, false)) {
                        return false;
                    }
                }
            }
        }
        directory.delete();
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Counted down once, either by the observer or right away when the service is not ready,
        // so await returns at once on that path.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        try {
            // Both factors are widened to long before multiplying: 8,000,000 blocks of 4096 bytes
            // is 32,768,000,000 bytes, far past int range.
            if (CleanerService.isReady(service)) {
                // Request the whole size of the data partition to be freed
                this.service.freeStorageMethod.invoke(
                        this.service.getPackageManager(),
                        (long) stat.getBlockCount() * (long) stat.getBlockSize(),
                        new PackageSizeObserver(this, countDownLatch));
            } else {
                countDownLatch.countDown();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (isExternalMounted()) {
                    File dataDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data");
                    String cacheDir = dataDirectory.getAbsolutePath() + "/%s/cache";
                    if (dataDirectory.isDirectory()) {
                        File[] files = dataDirectory.listFiles();
                        if (files != null) {
                            for (File file : files) {
                                // Builds <external>/Android/data/<name>/cache for each entry. A
                                // false return means storage was unmounted, and the method ends
                                // with false without waiting on the latch.
                                if (!deleteRecursive(new File(String.format(cacheDir, file.getName())), true)) {
                                    Log.e("CleanerService", "External storage suddenly becomes unavailable");
                                    return false;
                                }
                            }
                        }
                    } else {
                        Log.e("CleanerService", "External data directory is not a directory!");
                    }
                } else {
                    Log.d("CleanerService", "External storage is unavailable");
                }
            }
            // Blocks until the package manager's callback arrives, so the task finishes only after
            // both the freeing request and the external deletes are done.
            countDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            return false;
        }
        return true;
    }

    /**
     * On success cleanTime is reset to 0. The listener is told before cleaning is cleared, so the
     * flag is still true inside onFinish.
     */
    protected void onCleanFinished(Boolean result) {
        if (result) {
            service.cleanTime = 0L;
        }
        if (service.listener != null) {
            service.listener.onFinish(service, result);
        }
        service.cleaning = false;
    }

    @Override
    protected void onPreExecute() {
        if (service.listener != null) {
            service.listener.onStart(service);
        }
    }

    @Override
    protected void onPostExecute(Boolean succeed) {
        onCleanFinished(succeed);
    }
}

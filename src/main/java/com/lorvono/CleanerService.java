package com.lorvono;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

import java.lang.reflect.Method;

import master.clean.com.cleanmaster.MemoryCleaner;

/**
 * Cleans app caches with a CleanTask, one at a time. Bound clients get a CleanerBinder and set
 * their own listener; a start cleans with a CleanCallback, which toasts the outcome and stops the
 * service.
 */
public class CleanerService extends Service {
    Method freeStorageMethod;
    long cleanTime;
    CleanListener listener;
    /**
     * While this is true, clean does nothing. Nothing in this class clears it.
     */
    boolean cleaning;

    /**
     * Internal cache can be freed only where the free-storage method exists and CLEAR_APP_CACHE,
     * which a phone grants to system apps alone, is held.
     */
    static boolean isReady(CleanerService service) {
        return service.freeStorageMethod != null
                && service.checkCallingOrSelfPermission(Manifest.permission.CLEAR_APP_CACHE) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Looked up once per instance. It is null where the platform lacks the method, and isReady
        // then reports not ready.
        freeStorageMethod = MemoryCleaner.findFreeStorageMethod();
    }

    @Override
    public IBinder onBind(Intent intent) {
        CleanerBinder binder = new CleanerBinder();
        binder.service = this;
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This replaces any listener a bound client set, so the outcome of this start goes to the
        // toast-and-stop callback.
        listener = new CleanCallback(this);
        clean();
        // A killed service is not restarted, so an interrupted clean is not retried.
        return START_NOT_STICKY;
    }

    public void setCleanListener(CleanListener listener) {
        this.listener = listener;
    }

    public boolean isCleaning() {
        return cleaning;
    }

    /** This service runs no scan; only cleans. */
    public boolean isScanning() {
        return false;
    }

    public void clean() {
        if (!cleaning) {
            cleaning = true;
            new CleanTask(this).execute();
        }
    }
}

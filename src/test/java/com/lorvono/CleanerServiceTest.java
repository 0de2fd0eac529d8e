/*
 * Drives CleanerService on the simulated phone through four paths. These are the cleanup tile's
 * start path, the binding from the main screen, unmounted external storage, and the two conditions
 * for freeing internal cache. Cache folders are laid out under external storage's Android/data,
 * one per package, so each test can see what a clean removed and what it left.
 */
package com.lorvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import master.clean.com.cleanmaster.Device;
import master.clean.com.cleanmaster.MainActivity;
import master.clean.com.cleanmaster.R;

@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {
    private CleanerService cleaner;
    private File data;

    @Before
    public void setUp() {
        // Device.phone hands back the service instance that the tests call directly.
        cleaner = Device.phone();
        data = new File(Environment.getExternalStorageDirectory(), "Android/data");
    }

    /**
     * Creates an empty file at the path under Android/data, making its parent folders first, and
     * returns it.
     */
    private File file(String path) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    @Test
    public void cleanupTileDeletesEveryCacheFolderToastsAndStops() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the main screen binds the service, which starts a clean of its own; waiting for
        // it to end keeps the tile's clean from being skipped while one is running.
        Device.until(() -> !cleaner.isCleaning());
        File notes = file("com.example.notes/cache/a.tmp");
        File maps = file("com.example.maps/cache/tiles/b.tmp");
        File kept = file("com.example.notes/files/notes.db");
        File noCache = file("com.example.mail/files/mail.db");
        activity.findViewById(R.id.ll_cleanup).performClick();
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals(CleanerService.class.getName(), start.getComponent().getClassName());
        // The started service is only recorded, not run, so onStartCommand is called by hand with
        // the recorded intent.
        cleaner.onStartCommand(start, 0, 1);
        Device.until(() -> "cleaned".equals(ShadowToast.getTextOfLatestToast()));
        // Each cache folder goes as a whole, nested ones included, while files folders and
        // packages without a cache folder stay.
        assertFalse(notes.getParentFile().exists());
        assertFalse(maps.getParentFile().getParentFile().exists());
        assertTrue(kept.exists());
        assertTrue(noCache.exists());
        // The service does not stop at the toast; it has stopped only after five seconds of
        // main-looper time.
        assertFalse(shadowOf(cleaner).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shadowOf(cleaner).isStoppedBySelf());
    }

    @Test
    public void mainScreenBindsTheServiceWhichCleansOnce() throws Exception {
        File cache = file("com.example.notes/cache/a.tmp");
        Robolectric.buildActivity(MainActivity.class).setup();
        Device.until(() -> !cache.exists() && !cleaner.isCleaning());
        assertEquals(0L, cleaner.cleanTime);
    }

    @Test
    public void unmountedStorageDeletesNothing() throws Exception {
        File cache = file("com.example.notes/cache/a.tmp");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // result[0] marks that onFinish ran and result[1] holds its succeed flag; an array lets
        // the anonymous listener write them.
        boolean[] result = new boolean[2];
        cleaner.setCleanListener(new CleanListener() {
            public void onStart(Context context) {
            }

            public void onFinish(Context context, boolean succeed) {
                result[0] = true;
                result[1] = succeed;
            }
        });
        cleaner.clean();
        Device.until(() -> result[0]);
        // With storage unmounted the clean still reports success, yet the cache file is left in
        // place.
        assertTrue(result[1]);
        assertTrue(cache.exists());
    }

    @Test
    public void internalCacheNeedsTheFreeStorageMethodAndClearAppCache() {
        // The free-storage method is found here, so readiness turns on the CLEAR_APP_CACHE grant
        // alone.
        assertTrue(cleaner.freeStorageMethod != null);
        assertFalse(CleanerService.isReady(cleaner));
        shadowOf(cleaner.getApplication()).grantPermissions(Manifest.permission.CLEAR_APP_CACHE);
        assertTrue(CleanerService.isReady(cleaner));
    }
}

/*
 * Checks CacheUtils' size text and its killing of background apps on the simulated phone set up by
 * Device.
 */
package com.lorvono;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import master.clean.com.cleanmaster.Device;

@RunWith(RobolectricTestRunner.class)
public class CacheUtilsTest {

    @Test
    public void formatSizeSwitchesFromKilobytesToMegabytesToGigabytesToTerabytes() {
        // formatSize takes megabytes: 1 becomes "1024 KB", 1536 becomes "1.5 GB" with one decimal,
        // and 2 * 1024 * 1024 becomes "2 TB" with none.
        assertEquals("1024 KB", CacheUtils.formatSize(1));
        assertEquals("512 MB", CacheUtils.formatSize(512));
        assertEquals("1.5 GB", CacheUtils.formatSize(1536));
        assertEquals("2 TB", CacheUtils.formatSize(2 * 1024 * 1024));
    }

    @Test
    public void killBackgroundAppsSparesSystemAppsThisAppAndUnknownNames() throws Exception {
        Device.phone();
        Device.install("com.android.phone", "Phone", true);
        Device.install("com.example.notes", "Notes", false);
        ActivityManager am = Device.context().getSystemService(ActivityManager.class);
        // A system app, this app's own package and a name that is not installed each count as zero
        // and record no background kill; the next call kills only the non-system notes app and
        // returns 1.
        assertEquals(0, CacheUtils.killBackgroundApps(Device.context(),
                Arrays.asList("com.android.phone", Device.context().getPackageName(), "no.such.app")));
        assertEquals(null, shadowOf(am).getBackgroundPackage());
        assertEquals(1, CacheUtils.killBackgroundApps(Device.context(), Arrays.asList("com.android.phone", "com.example.notes")));
        assertEquals("com.example.notes", shadowOf(am).getBackgroundPackage());
    }
}

package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.lorvono.CleanerService;
import com.lorvono.MemoryUtils;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part: device state as a phone reports it, apps installed on it, and processes named
 * by their package, as an app's processes are.
 */
public class Device {

    /**
     * Mounted external storage, 32 GB of data partition with 12 GB free, 40% of RAM free, and the
     * cleaner service, created as the system creates a service that a screen binds.
     */
    public static CleanerService phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With 4096-byte blocks, 8,388,608 blocks is 32 GB, and 3,145,728 free blocks is 12 GB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 3_145_728, 3_145_728);
        freeRam(40);
        // This app appears in the app list too, so it gets an icon like the installed apps.
        shadowOf(context().getPackageManager()).setApplicationIcon(context().getPackageName(), new ColorDrawable(Color.BLUE));
        Intent intent = new Intent(context(), CleanerService.class);
        CleanerService cleaner = Robolectric.buildService(CleanerService.class, intent).create().get();
        // Every bind returns this same instance, so the cleaner a test holds is the one the
        // screens use.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), CleanerService.class), cleaner.onBind(intent));
        return cleaner;
    }

    /** The memory info that the system reports: that share of the total RAM free. */
    public static void freeRam(int percent) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // getTotalMemory is taken as megabytes and turned into bytes.
        memory.totalMem = MemoryUtils.getTotalMemory() * 1024L * 1024L;
        // Multiplying before dividing keeps the share exact; with 40, availMem is totalMem × 40 /
        // 100.
        memory.availMem = memory.totalMem * percent / 100;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** A user app with an APK file of 1 MB, installed a day ago. */
    public static PackageInfo install(String packageName, String label, boolean system, String... permissions) throws Exception {
        // 1 << 20 bytes is 1 MB, and 86,400,000 ms is one day.
        return install(packageName, label, system ? ApplicationInfo.FLAG_SYSTEM : 0, 1 << 20, 86_400_000L, 86_400_000L, permissions);
    }

    /** An app whose APK file has the size and was installed and last updated that long ago. */
    public static PackageInfo install(String packageName, String label, int flags, long size, long installedAgo, long updatedAgo,
                                      String... permissions) throws Exception {
        File apk = File.createTempFile(packageName, ".apk");
        apk.deleteOnExit();
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // The file's length is the app size the manager reads.
            file.setLength(size);
        }
        long now = System.currentTimeMillis();
        // The APK file's modification time is what the app takes as the last update time.
        apk.setLastModified(now - updatedAgo);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.0";
        info.firstInstallTime = now - installedAgo;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(context().getPackageManager()).installPackage(info);
        shadowOf(context().getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        return info;
    }

    /** Starts a process named by the package and waits until /proc shows that name. */
    public static Process run(String packageName) throws Exception {
        // exec -a sets argv[0] to the package name, so /proc shows the process under that name;
        // sleep keeps it alive for 120 s.
        Process process = new ProcessBuilder("bash", "-c", "exec -a " + packageName + " sleep 120").start();
        File cmdline = new File("/proc/" + process.pid() + "/cmdline");
        // cmdline is NUL-separated, so matching the name plus a NUL rules out longer names and
        // waits until bash has exec'd.
        while (!new String(Files.readAllBytes(cmdline.toPath())).startsWith(packageName + "\0")) {
            Thread.sleep(10);
        }
        return process;
    }

    /** The data of the uninstall prompts that the activity started, sorted. */
    public static List<String> uninstallPrompts(Activity activity) {
        List<String> prompts = new ArrayList<>();
        // Takes every started activity; each one must be a delete prompt.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            assertEquals(Intent.ACTION_DELETE, intent.getAction());
            prompts.add(intent.getDataString());
        }
        // Sorted so that tests compare against a fixed order.
        Collections.sort(prompts);
        return prompts;
    }

    /** Runs the main looper, as real time passes, until the condition holds (at most 10 s). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Fails after 10 s of wall time; sleeping 10 ms between checks lets background threads
        // make progress.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets real time pass while the main looper runs what the app's timers post to it. */
    public static void waitFor(long millis) throws InterruptedException {
        // Unlike until, this always waits the full time.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

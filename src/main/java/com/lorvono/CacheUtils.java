/*
 * Static helpers for the cleaner. They kill background processes of non-system packages with an
 * optional whitelist check, trigger garbage collection and a memory cleaner, list running process
 * names, and turn megabyte figures into readable sizes. The kill step reads the whitelist switch
 * from PrefUtils and looks up AppInfo records in Realm. The other helpers stand alone and swallow
 * or report their exceptions rather than throwing.
 */
package com.lorvono;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.model.AppInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import master.clean.com.cleanmaster.MemoryCleaner;

public class CacheUtils {

    /**
     * Walks pkgs as package-name strings and returns how many kill requests were made, not how
     * many processes actually ended. A package that fails lookup, such as one no longer installed,
     * is logged and skipped, so the rest of the list is still processed.
     */
    public static int killBackgroundApps(Context context, List pkgs) {
        int killcount = 0;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (int i = 0; i < pkgs.size(); i++) {
                try {
                    ApplicationInfo pkg_info = context.getPackageManager().getApplicationInfo((String) pkgs.get(i), 0);
                    boolean isSystem = false;
                    // System apps and this app's own package are never passed to
                    // killBackgroundProcesses.
                    if ((pkg_info.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                        isSystem = true;
                    }
                    else if (pkg_info.packageName.equals(context.getPackageName()))
                        isSystem = true;

                    if (!isSystem) {
                        boolean canKill = true;

                        // With the whitelist switch off, every non-system package is killed. With
                        // it on, only a package that has an AppInfo record whose running flag is
                        // true is spared; packages with no record are still killed.
                        if (PrefUtils.getBoolean(MemoryUtils.useWhitelistKey)) {
                            io.realm.RealmResults whiteListed = io.realm.Realm.getInstance(context).where(AppInfo.class)
                                    .equalTo("packageName", pkg_info.packageName)
                                    .findAll();

                            if (whiteListed.size() > 0) {
                                AppInfo appInfo = (AppInfo) whiteListed.get(0);
                                canKill = !appInfo.isRunning();
                            }
                        }

                        if (canKill) {
                            am.killBackgroundProcesses(pkg_info.packageName);
                            killcount++;
                        }
                    }

                } catch (Exception e) {
                    Log.e("", e.toString());
                }
            }

        } catch (Exception e) {
            Log.e("", e.toString());
        }
        return killcount;
    }

    /**
     * Input is in megabytes, as AutoCleanUpService passes it; e.g. 2048 gives 2 GB, 512 gives
     * 512 MB and 1 gives 1024 KB. Units switch only when the value exceeds 1.
     */
    public static String formatSize(double number){
        // mbFreeSpace equals number, gbFreeSpace is number / 1024 and tbFreeSpace is number /
        // 1048576, and the largest unit whose value exceeds 1 wins. For 1536, gb is 1.5, so the
        // result is "1.5 GB". For 0.5 none exceeds 1, and the fallback gives "512 KB".
        double mbFreeSpace =  number * (1024) / 1024;
        double gbFreeSpace =  number * (1024) / (1024*1024);
        double tbFreeSpace =  number * (1024) / (1024*1024*1024);
        DecimalFormat df = new DecimalFormat("#.##"); // format numbers

        String output = df.format(number * 1024) +" KB";
        if (tbFreeSpace > 1){
            output = df.format(tbFreeSpace) + " TB";
        } else if (gbFreeSpace > 1){
            output = df.format(gbFreeSpace) + " GB";
        } else if (mbFreeSpace > 1){
            output = df.format(mbFreeSpace) + " MB";
        }
        return output;
    }

    /**
     * The GC calls run first, then MemoryCleaner, then the close-system-dialogs broadcast. An
     * exception from any step skips the rest and shows its text in a long toast.
     */
    public static void cleanMemory(Context context) {
        try {
            System.runFinalization();
            Runtime.getRuntime().gc();
            System.gc();

            MemoryCleaner packageManagerWrapper = new MemoryCleaner(context);
            packageManagerWrapper.clean();

            Intent in = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(in);
        } catch (Exception ex) {
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, ex.toString(), duration);
            toast.show();
        }
    }

    /**
     * Returns a raw list of process name strings. Before Lollipop it asks ActivityManager; from
     * Lollipop on it reads through ProcessReader. Any exception is swallowed, and the names
     * gathered so far, possibly none, are returned.
     */
    public static ArrayList getRunningProcessNames(Context context){
        ArrayList result = new ArrayList();
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
                for (ActivityManager.RunningAppProcessInfo app : runningProcess) {
                    result.add(app.processName);
                }
            } else {
                for (RunningProcess app : (List<RunningProcess>) ProcessReader.getRunningProcesses()) {
                    result.add(app.name);
                }
            }
        } catch (Exception ex){

        }
        return result;

    }

    public static double getAvailableMemoryMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();

        am.getMemoryInfo(mi);
        DecimalFormat  df = new DecimalFormat("#.##");
        // availMem is a long, so this is integer division and drops the fraction before the value
        // becomes a double. Both 1,610,612,736 and 1,611,000,000 bytes give 1536.0 MB.
        double size = mi.availMem / (1024 * 1024);

        double kbfreeSpace =  size * (1024) / 1024;
        double mbFreeSpace =  size * (1024) / (1024*1024);
        double gbFreeSpace =  size * (1024) / (1024*1024*1024);

        return  size;
    }
}

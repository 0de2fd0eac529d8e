/*
 * Scans the installed non-system applications on a background thread and adds one AppInfo per
 * package to the advisor's appList, then plays the collected icons as a one-shot frame animation.
 * doInBackground runs loadInstalledApps, and onPostExecute runs showScanResult on the UI thread. A
 * Timer then fires ScanAnimationStopTask once the summed frame time has passed, and that task
 * shows the list. Values go into AppInfo through setters chosen by slot rather than by name, such
 * as the label through setVersion and the package name through setLabel. Other classes read these
 * back through the matching getters, so this mapping must stay in step with them.
 */
package master.clean.com.cleanmaster;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.model.AppInfo;
import com.lorvono.CacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

class AppScanTask extends AsyncTask<String, String, String> {
    final PrivacyAdvisor advisor;
    String result;
    AppScanTask(PrivacyAdvisor advisor) {
        this.advisor = advisor;
    }

    protected String loadInstalledApps(String... params) {
        // These running process names are compared with package names further down to mark apps
        // that are running.
        ArrayList<String> runningPackages = CacheUtils
                .getRunningProcessNames(advisor);
        PackageManager pm = advisor.getPackageManager();
        List<ApplicationInfo> packages = pm
                .getInstalledApplications(PackageManager.GET_META_DATA);

        for (ApplicationInfo packageInfo : packages) {
            // Apps with FLAG_SYSTEM set are skipped, so only user-installed apps reach appList.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM)
                continue;
            AppInfo appInfo = new AppInfo();
            // The human-readable label is stored through setVersion, the slot NameComparator sorts
            // by; a failed lookup is ignored and leaves it unset.
            try {
                PackageManager pack = advisor.getApplicationContext()
                        .getPackageManager();
                ApplicationInfo appinfo = pack.getApplicationInfo(
                        packageInfo.packageName,
                        PackageManager.GET_META_DATA);
                String packs = pack.getApplicationLabel(appinfo).toString();
                appInfo.setVersion(packs);
            } catch (Exception e) {

            }

            // setLabel holds the package name, from which DeleteSelectedListener and
            // UninstallSelectedListener build their package: URI; if the icon cannot be loaded,
            // the platform's default activity icon is used instead.
            try {
                appInfo.setLabel(packageInfo.packageName);
                appInfo.setIcon(advisor.getPackageManager()
                        .getApplicationIcon(packageInfo.packageName));
            } catch (Exception e) {
                appInfo.setIcon(pm.getDefaultActivityIcon());
            }

            // These three slots receive the process name, the APK path and the flag bits as a
            // decimal string.
            appInfo.setInstaller(packageInfo.processName);
            appInfo.setProcessName(packageInfo.sourceDir);
            appInfo.setApkPath(packageInfo.flags + "");

            String appSourceDir = packageInfo.sourceDir;
            try {
                PackageInfo packageInfo1 = advisor.getPackageManager()
                        .getPackageInfo(packageInfo.packageName,
                                0);
                // firstInstallTime is read by reflection; if that lookup fails, the exception
                // lands in the catch below and neither date is stored.
                long installed = PackageInfo.class.getField(
                        "firstInstallTime").getLong(packageInfo1);
                // The APK file's modification time serves as the second date; both are formatted
                // with the same dd/MMM/yyyy HH:mm:ss pattern and stored through setCategory and
                // setAppName.
                long modified = new File(appSourceDir).lastModified();
                SimpleDateFormat df = new SimpleDateFormat(
                        "dd/MMM/yyyy HH:mm:ss");
                String installDate = df.format(new Date(installed));
                String applicationInstallDate = df.format(new Date(
                        modified));
                appInfo.setCategory(installDate + "");
                appInfo.setAppName(applicationInstallDate + "");
            } catch (Exception e) {
                Log.e("", e.toString());
            }

            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
                appInfo.setStopped(true);
            }
            // A package counts as running when its name equals one of the running process names;
            // the match is recorded through setIgnored, which FilterSelectedListener's position 3
            // selects on.
            for (int i = 0; i < runningPackages.size(); i++) {
                if (runningPackages.get(i).equals(
                        packageInfo.packageName)) {
                    appInfo.setIgnored(true);
                    break;
                }
            }

            // The size is the length of the public APK file alone, shown formatted through
            // setDataPath and kept as a number through setPriority.
            long pkgSize = new File(packageInfo.publicSourceDir)
                    .length();
            appInfo.setDataPath(MainActivity.formatBytes(pkgSize));
            appInfo.setPriority((int) pkgSize);

            // An app that requests no permissions, or whose lookup fails, leaves the permission
            // array null or unset; the critical-permission loop below then throws, and its catch
            // skips setSelected and setActivities.
            try {
                PackageInfo packageInfo1 = pm.getPackageInfo(
                        packageInfo.packageName,
                        PackageManager.GET_PERMISSIONS);
                appInfo.setPermissions(packageInfo1.requestedPermissions);
            } catch (Exception e) {
            }

            try {
                PackageInfo packageInfo1 = pm.getPackageInfo(
                        packageInfo.packageName,
                        PackageManager.GET_SERVICES);
                appInfo.setServices(packageInfo1.services);
            } catch (Exception e) {
            }

            // versionName is stored through setPackageName.
            try {
                String appVersionName;
                PackageInfo packageInfo1;
                packageInfo1 = advisor.getPackageManager()
                        .getPackageInfo(packageInfo.packageName,
                                0);
                appVersionName = packageInfo1.versionName;
                appInfo.setPackageName(appVersionName);
            } catch (Exception e) {
            }

            // setEnabled records whether the app is installed on external storage;
            // FilterSelectedListener's positions 5 and 6 split on it.
            if ((packageInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
                appInfo.setEnabled(true);
            else
                appInfo.setEnabled(false);
            // Each critical-permission name is matched as a substring against the requested
            // permissions, and the first hit marks the app through setSelected. That name is added
            // once because of the break, so the stored list follows the array's order and has no
            // duplicates.
            try {
                ArrayList<String> pers = new ArrayList<String>();
                String criticalPermissions[] = advisor.getResources()
                        .getStringArray(R.array.array_critical_permissions_name);
                String p[] = appInfo.getPermissions();
                for (int i = 0; i < criticalPermissions.length; i++) {
                    for (int j = 0; j < p.length; j++) {
                        if (p[j].contains(criticalPermissions[i])) {
                            appInfo.setSelected(true);
                            pers.add(criticalPermissions[i]);
                            break;
                        }
                    }
                }
                String fP[] = pers
                        .toArray(new String[pers.size()]);
                appInfo.setActivities(fP);
            } catch (Exception e) {
            }
            // Every scanned app is appended, including one whose lookups failed partway.
            advisor.appList.add(appInfo);
        }

        return result;
    }

    /**
     * Runs on the UI thread after the scan: it hides the progress view and builds one 12 ms frame
     * per collected icon.
     */
    protected void showScanResult(final String result) {
        advisor.loadProgress.setVisibility(View.GONE);
        AnimationDrawable frameAnimation = new AnimationDrawable();

        for (int i = 0; i < advisor.appList.size(); i++) {
            Drawable frame = advisor.appList.get(i).getIcon();
            frameAnimation.addFrame(frame, 12);
        }
        frameAnimation.setOneShot(true);
        advisor.appIcon.setBackgroundDrawable(frameAnimation);
        frameAnimation.start();
        // The summed frame time delays the Timer so the list appears only after the one-shot
        // animation has played through; for example, 50 apps give 600 ms.
        long totalDuration = 0;
        for (int i = 0; i < frameAnimation.getNumberOfFrames();
             i++) {
            totalDuration += frameAnimation.getDuration(i);
        }
        new Timer().schedule(new ScanAnimationStopTask(this, frameAnimation), totalDuration);
    }
    @Override
    protected String doInBackground(String... params) {
        return loadInstalledApps(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showScanResult(result);
    }
}

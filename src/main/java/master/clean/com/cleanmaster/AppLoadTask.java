/*
 * Builds one AppInfo per installed application on a background thread and appends it to the
 * activity's appList. Then, on the UI thread, it flashes every collected icon as a one-shot
 * animation and schedules LoadAnimationStopTask to end it and show the list. Install and update
 * times are stored as formatted strings, which the date comparators parse back with the same
 * pattern.
 */
package master.clean.com.cleanmaster;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.model.AppInfo;
import com.lorvono.CacheUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

/**
 * asynctask for loading app information to display
 */
class AppLoadTask extends AsyncTask
{
    // never assigned, so the background work hands null to onPostExecute
    String result;
    final AppManager activity;

    AppLoadTask(AppManager am)
    {
        activity = am;
    }

    /**
     * Each lookup sits in its own try block, so a failure leaves only that field unset and the
     * record is still added.
     */
    protected String collectInstalledApps(String args[])
    {
        // Running process names are read once and matched against every package below.
        ArrayList softProcList = CacheUtils.getRunningProcessNames(activity);
        PackageManager pm = activity.getPackageManager();
        for (ApplicationInfo packageInfo : pm.getInstalledApplications(PackageManager.GET_META_DATA))
        {
            AppInfo app = new AppInfo();

            try
            {
                final PackageManager infoManager = activity.getApplicationContext().getPackageManager();
                final ApplicationInfo applicationInfo = infoManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA);

                app.setVersion(infoManager.getApplicationLabel(applicationInfo).toString());
            }
            catch (Exception e)
            {
            }

            try
            {
                app.setLabel(packageInfo.packageName);
                app.setIcon(activity.getPackageManager().getApplicationIcon(packageInfo.packageName));
            }
            catch (Exception e)
            {
                // Falls back to the system default activity icon, so every record has an icon for
                // the animation frames.
                app.setIcon(pm.getDefaultActivityIcon());
            }

            app.setInstaller(packageInfo.processName);
            app.setProcessName(packageInfo.sourceDir);
            app.setApkPath("" + packageInfo.flags);

            try
            {
                long firstInstallTime = 0;
                long lastUpdateTime = 0;
                String publicSourceDir = packageInfo.sourceDir;
                PackageInfo packageInfoInstall = activity.getPackageManager().getPackageInfo(packageInfo.packageName, 0);
                // firstInstallTime is read by reflection. If that lookup fails, the exception is
                // caught and neither date string is set, so both date comparators treat the record
                // as equal to any other.
                firstInstallTime = (long) PackageInfo.class.getField("firstInstallTime").getLong(packageInfoInstall);
                File sourceFile = new File(publicSourceDir);
                // File.lastModified returns 0 for a missing file, which formats as the start of
                // the epoch instead of failing.
                lastUpdateTime = sourceFile.lastModified();
                // InstallDateComparator and UpdateDateComparator parse these strings with this
                // exact pattern, so all three must stay identical.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MMM/yyyy HH:mm:ss");
                Date date = new Date(firstInstallTime);
                Date dateUpdate = new Date(lastUpdateTime);
                String dateString = simpleDateFormat.format(date);
                String dateStringUpdate = simpleDateFormat.format(dateUpdate);
                app.setCategory("" + dateString);
                app.setAppName("" + dateStringUpdate);
            }
            catch (Exception e)
            {
                Log.e("", e.toString());
            }

            // Because FLAG_SYSTEM equals 1, this marks system apps as stopped.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
            {
                app.setStopped(true);
            }

            // A package is flagged ignored when its name exactly matches a running process name;
            // the loop stops at the first match.
            for (int i = 0; i < softProcList.size(); i++)
            {
                if (((String) softProcList.get(i)).equals(packageInfo.packageName))
                {
                    app.setIgnored(true);
                    break;
                }
            }

            File apkFile = new File(packageInfo.publicSourceDir);
            long size = apkFile.length();
            String txtSize = MainActivity.formatBytes(size);
            app.setDataPath(txtSize);
            // The APK length in bytes, cast to int, is the value that ProcessCountComparator sorts
            // on, largest first.
            app.setPriority((int) size);

            try
            {
                app.setPermissions(pm.getPackageInfo(packageInfo.packageName,
                                                     PackageManager.GET_PERMISSIONS).requestedPermissions);
            }
            catch (Exception e)
            {
            }

            try
            {
                app.setServices(pm.getPackageInfo(packageInfo.packageName,
                                                  PackageManager.GET_SERVICES).services);
            }
            catch (Exception e)
            {
            }

            try
            {
                app.setPackageName(activity.getPackageManager().getPackageInfo(packageInfo.packageName, 0).versionName);
            }
            catch (Exception e)
            {
            }

            if ((packageInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) == ApplicationInfo.FLAG_EXTERNAL_STORAGE)
            {
                app.setEnabled(true);
            }
            else
            {
                app.setEnabled(false);
            }

            activity.appList.add(app);
        }

        return result;
    }

    protected void playIconAnimation(String result)
    {
        //show animation and hide loading icon
        activity.progressBar.setVisibility(View.GONE);
        // Each frame lasts 12 ms, so with 150 apps the total summed below is 1800 ms.
        AnimationDrawable loadingAnimation = new AnimationDrawable();
        for (int i = 0; i < activity.appList.size(); i++)
        {
            loadingAnimation.addFrame(activity.appList.get(i).getIcon(), 12);
        }
        loadingAnimation.setOneShot(true);
        activity.appIcon.setBackgroundDrawable(loadingAnimation);
        loadingAnimation.start();

        long timeLength = 0;
        for (int i = 0; i < loadingAnimation.getNumberOfFrames(); i++)
        {
            timeLength += loadingAnimation.getDuration(i);
        }
        // The timer fires on its own thread after the summed duration; with an empty list,
        // timeLength is 0 and it fires at once.
        new Timer().schedule(new LoadAnimationStopTask(this, loadingAnimation), timeLength);
    }

    protected Object doInBackground(Object[] args)
    {
        return collectInstalledApps((String[]) args);
    }

    protected void onPostExecute(Object result)
    {
        // Runs on the UI thread, which the view changes in playIconAnimation require.
        playIconAnimation((String) result);
    }
}

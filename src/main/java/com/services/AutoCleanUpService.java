/*
 * Runs one clean-up pass as the service is created. It reads available memory, frees memory,
 * optionally kills background processes and measures the difference. The result can be posted as a
 * notification that opens MainActivity. The run time is then saved to preferences, and every
 * WidgetProvider widget is asked to refresh. All the work sits in onCreate, which is why
 * AlarmReceiver stops and restarts the service for each pass.
 */
package com.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.lorvono.CacheUtils;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import master.clean.com.cleanmaster.MainActivity;
import master.clean.com.cleanmaster.R;
import master.clean.com.cleanmaster.WidgetProvider;

public class AutoCleanUpService extends Service
{
    @Override
    public IBinder onBind (Intent intent)
    {
        return null;
    }

    public void showNotification (String title, String description)
    {
        Intent actionIntent = new Intent(this, MainActivity.class);
        PendingIntent activity = PendingIntent.getActivity(this,0,actionIntent,0);
        Notification noti = new Notification.Builder(this)
                .setContentTitle(title)
                .setContentText(description)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(activity)
                .setTicker(title)
                .build();
        NotificationManager notificationManager = (NotificationManager)getSystemService(this.NOTIFICATION_SERVICE);
        // FLAG_AUTO_CANCEL removes the notification once it is tapped. The fixed id 1 makes each
        // new report replace the previous one.
        noti.flags|=Notification.FLAG_AUTO_CANCEL;
        int notificationId = 1;
        notificationManager.notify(notificationId,noti);
    }

    @Override
    public void onCreate ()
    {
        double ramBeforeMemoryCleaning = CacheUtils.getAvailableMemoryMb(this);

        CacheUtils.cleanMemory(this);

        int appsKilled = 0;

        // Background processes are killed only when the stop-background-apps preference is false;
        // otherwise appsKilled stays 0 in the report.
        if (!PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey))
        {
            List <String> runningServices = CacheUtils.getRunningProcessNames(this);
            appsKilled = CacheUtils.killBackgroundApps(this, runningServices);

        }

        double ramAfterMemoryCleaning = CacheUtils.getAvailableMemoryMb(this);
        // This is positive when more memory is free after cleaning; e.g. 850 after against 800
        // before gives 50.
        double ramReleased = ramAfterMemoryCleaning-ramBeforeMemoryCleaning;

        String formattedValueToRelease = CacheUtils.formatSize(ramReleased);


        // The notification appears only when the always-show-report preference is true, but the
        // steps below run either way.
        if (PrefUtils.getBoolean(MemoryUtils.alwaysShowReportKey))
        {
            showNotification("Cleaning Master",appsKilled+ " Apps Killed. Freed Memory : "+formattedValueToRelease);
        }


        try
        {
            Calendar calendar = Calendar.getInstance();
            // The time is stored as formatted text for display, not as a timestamp. Any failure is
            // swallowed, so the widget update below still runs.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMMM yyyy hh:mm a");
            String formattedTime = simpleDateFormat.format(calendar.getTime());
            PrefUtils.putString(MemoryUtils.lastActionTimeKey,formattedTime);
        }
        catch (Exception exception_value_save)
        {
        }


        //Update widget
        try
        {
            // This sends the standard APPWIDGET_UPDATE broadcast carrying the ids of every placed
            // WidgetProvider widget, so each one refreshes after the clean-up; errors are ignored.
            Intent getStats = new Intent(this, WidgetProvider.class);
            getStats.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            int[] appWidgetIds = AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, WidgetProvider.class));
            getStats.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            sendBroadcast(getStats);
        }
        catch (Exception exception)
        {

        }


        // super.onCreate is called only after all the cleaning work above has finished.
        super.onCreate();
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
    }
}

/*
 * Re-arms the repeating clean-up alarm whenever this receiver gets a broadcast, using the hours
 * and minutes that AutoCleanupActivity saved in preferences. scheduleAlarm joins them into an
 * "HH:MM" string, turns that into a period in milliseconds, and registers a broadcast to
 * AlarmReceiver. A zero period only shows a toast.
 */
package com.rentavan;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.lorvono.ToastUtils;

import java.util.concurrent.TimeUnit;

public class BootReceiver extends BroadcastReceiver
{

    public void scheduleAlarm (Context context)
    {
        try
        {
            String autoCleanHours = PrefUtils.getString(MemoryUtils.autoCleanHoursKey);
            String autoCleanMinutes = PrefUtils.getString(MemoryUtils.autoCleanMinutesKey);
            String autoCleanInterval = autoCleanHours + ":" + autoCleanMinutes;

            // This relies on the stored hours being exactly two characters: "06" and "30" give
            // "06:30", so hours comes from characters 0-1 and minutes from character 3 on. A parse
            // failure ends in the empty catch, and nothing is scheduled.
            long hours = Integer.parseInt(autoCleanInterval.substring(0,2));
            long minutes = Integer.parseInt(autoCleanInterval.substring(3));
            long totalHours = 60*60*hours;
            long totalMinutes = 60*minutes;
            // Example: 6 h 30 min gives 21600 + 1800 = 23400 s, which is 23400000 ms.
            long totalTime = totalHours+totalMinutes;
            long totalTimeInMilliSeconds = TimeUnit.SECONDS.toMillis(totalTime);

            if (totalTimeInMilliSeconds==0)
            {
                ToastUtils.showToast("Please select the correct interval");
            }
            else
            {
                Intent intent = new Intent(context, AlarmReceiver.class);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
                AlarmManager manager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                // A trigger time of 0 is already past, so the first run fires at once. The same
                // AlarmReceiver intent, request code 0 and flags as AutoCleanupActivity yield an
                // equal PendingIntent, so both act on one alarm.
                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, 0, totalTimeInMilliSeconds, pendingIntent);
                ToastUtils.showToast("Automatic CleanUp has been scheduled");
            }
        }
        catch (Exception exception)
        {
        }
    }

    @Override
    public void onReceive (Context context, Intent intent)
    {
        ToastUtils.showToast("Boot receiver");
        scheduleAlarm(context);
    }
}

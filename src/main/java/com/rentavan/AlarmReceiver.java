/*
 * Restarts the clean-up service each time the alarm broadcast arrives; stopping it first makes the
 * service be created anew, so the cleaning in its onCreate runs again.
 */
package com.rentavan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.services.AutoCleanUpService;

public class AlarmReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive (Context context, Intent intent)
    {
        Intent autoCleanStartServiceIntent = new Intent(context , AutoCleanUpService.class);
        context.stopService(autoCleanStartServiceIntent);
        context.startService(autoCleanStartServiceIntent);
    }
}

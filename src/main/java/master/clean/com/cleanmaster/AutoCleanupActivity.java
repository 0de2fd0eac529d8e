/*
 * Settings screen for automatic clean-up. Hour and minute spinners set the repeating interval,
 * three switches store clean-up options, and the whitelist text gets a click listener. onCreate
 * fills each spinner, selects the value saved in preferences, and only then attaches listeners.
 * scheduleCleanUp cancels any existing alarm, saves the chosen hours and minutes, and sets a
 * repeating RTC_WAKEUP alarm that broadcasts to AlarmReceiver. cancelSchedule cancels that same
 * alarm by rebuilding an equal PendingIntent.
 */
package master.clean.com.cleanmaster;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.lorvono.ToastUtils;
import com.rentavan.AlarmReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AutoCleanupActivity extends Activity
{
    Switch stopBgAppsSwitch,useWhitelistSwitch,showReportSwitch;
    Spinner hoursSpinner,minutesSpinner;
    /**
     * Package-visible state the listener classes built with this activity can use; both flags
     * start false.
     */
    boolean hoursSet =false,minutesSet=false;
    TextView whitelistText;


    public void scheduleCleanUp ()
    {
        // Cancelling first means that choosing 00 hours and 00 minutes clears the old alarm and
        // sets none, which turns automatic clean-up off.
        cancelSchedule();
        //schedule for alarm manager
        try
        {
            // The selection is saved before parsing, so BootReceiver can rebuild the same interval
            // from these keys; a 00:00 choice is saved too.
            PrefUtils.putString(MemoryUtils.autoCleanHoursKey, hoursSpinner.getSelectedItem().toString());
            PrefUtils.putString(MemoryUtils.autoCleanMinutesKey, minutesSpinner.getSelectedItem().toString());

            String autoCleanHours = hoursSpinner.getSelectedItem().toString();
            String autoCleanMinutes = minutesSpinner.getSelectedItem().toString();

            String autoCLeanInterval = autoCleanHours + ":" + autoCleanMinutes;

            // Every spinner entry has two digits, so characters 0-1 hold the hours and character 3
            // on holds the minutes: "12:45" gives 12 and 45.
            long hours = Integer.parseInt(autoCLeanInterval.substring(0, 2));
            long minutes = Integer.parseInt(autoCLeanInterval.substring(3));
            long totalHours = 60 * 60 * hours;
            long totalMinutes = 60 * minutes;
            long totalTime = totalHours + totalMinutes;
            // Example: 12 h 45 min is 43200 + 2700 = 45900 s, so the alarm repeats every 45900000
            // ms.
            long totalTimeInMilliSeconds = TimeUnit.SECONDS.toMillis(totalTime);

            if (totalTimeInMilliSeconds == 0)
            {
                ToastUtils.showToast("Please select the correct interval");
            } else
            {
                Intent intent = new Intent(AutoCleanupActivity.this, AlarmReceiver.class);
                // The AlarmReceiver intent with request code 0 and flags 0 matches the one
                // cancelSchedule and BootReceiver build, so all three act on one alarm.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
                AlarmManager manager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // A trigger time of 0 is already past, so the first clean-up fires as soon as the
                // alarm is set; inexact repeating lets the system batch later runs.
                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, 0, totalTimeInMilliSeconds, pendingIntent);
                ToastUtils.showToast("Automatic CleanUp has been scheduled");
            }
        }
        catch (Exception exception)
        {
        }
    }

    public void cancelSchedule ()
    {
        //stop alarm manager
        Intent intent2 = new Intent(this,AlarmReceiver.class);
        // cancel finds the alarm only if this PendingIntent equals the scheduled one, i.e. the
        // same AlarmReceiver component and request code 0.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent2, 0);
        AlarmManager alarmManager2 = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        try
        {
            alarmManager2.cancel(pendingIntent);
        }
        catch (Exception exception)
        {
            // On failure the only effect is a toast with the exception text, and scheduleCleanUp
            // carries on.
            ToastUtils.showToast("Alarm Manager cancelled Error "+exception.toString());
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_cleanup);


        hoursSpinner = (Spinner)findViewById(R.id.spn_sortinghours);
        minutesSpinner = (Spinner)findViewById(R.id.spn_sortingminutes);

        whitelistText = (TextView)findViewById(R.id.tv_whitelist);

        stopBgAppsSwitch = (Switch)findViewById(R.id.switch_stopbgapps);
        useWhitelistSwitch = (Switch)findViewById(R.id.switch_usewhitelist);
        showReportSwitch = (Switch)findViewById(R.id.switch_showreport);

        // The hour choices are fixed, and positions 0-9 match the setSelection indexes below, so
        // adding or reordering an entry means updating both.
        List hoursList = new ArrayList();
        hoursList.add("00");
        hoursList.add("01");
        hoursList.add("02");
        hoursList.add("03");
        hoursList.add("06");
        hoursList.add("08");
        hoursList.add("12");
        hoursList.add("16");
        hoursList.add("24");
        hoursList.add("48");

        ArrayAdapter arrayAdapterHours = new ArrayAdapter(AutoCleanupActivity.this, android.R.layout.simple_spinner_item,hoursList);
        arrayAdapterHours.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hoursSpinner.setAdapter(arrayAdapterHours);

        //retrieving data which used had previously set
        String autoCleanupHours = PrefUtils.getString(MemoryUtils.autoCleanHoursKey);

        // This restores the saved hour by position; an unsaved or unknown value leaves the spinner
        // at position 0, "00".
        if (autoCleanupHours.equals("00"))
            hoursSpinner.setSelection(0);
        else if (autoCleanupHours.equals("01"))
            hoursSpinner.setSelection(1);
        else if (autoCleanupHours.equals("02"))
            hoursSpinner.setSelection(2);
        else if (autoCleanupHours.equals("03"))
            hoursSpinner.setSelection(3);
        else if (autoCleanupHours.equals("06"))
            hoursSpinner.setSelection(4);
        else if (autoCleanupHours.equals("08"))
            hoursSpinner.setSelection(5);
        else if (autoCleanupHours.equals("12"))
            hoursSpinner.setSelection(6);
        else if (autoCleanupHours.equals("16"))
            hoursSpinner.setSelection(7);
        else if (autoCleanupHours.equals("24"))
            hoursSpinner.setSelection(8);
        else if (autoCleanupHours.equals("48"))
            hoursSpinner.setSelection(9);


        // The Spinner may still report the restored selection to this listener once it is laid
        // out, so the listener can run without user input.
        OnItemSelectedListener onItemSelectedListenerHours = new HoursSpinnerListener(this);
        hoursSpinner.setOnItemSelectedListener(onItemSelectedListenerHours);

        // Minute choices; positions 0-5 match the setSelection indexes below.
        List minutesList = new ArrayList();
        minutesList.add("00");
        minutesList.add("05");
        minutesList.add("10");
        minutesList.add("15");
        minutesList.add("30");
        minutesList.add("45");

        ArrayAdapter arrayAdapterMinutes = new ArrayAdapter(AutoCleanupActivity.this, android.R.layout.simple_spinner_item,minutesList);
        arrayAdapterMinutes.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        minutesSpinner.setAdapter(arrayAdapterMinutes);

        //retrieving data which used had previously set
        String autoCleanupMinutes = PrefUtils.getString(MemoryUtils.autoCleanMinutesKey);

        // This restores the minutes the same way; an unknown value leaves "00", which with "00"
        // hours gives the zero interval that scheduleCleanUp refuses.
        if (autoCleanupMinutes.equals("00"))
            minutesSpinner.setSelection(0);
        else if (autoCleanupMinutes.equals("05"))
            minutesSpinner.setSelection(1);
        else if (autoCleanupMinutes.equals("10"))
            minutesSpinner.setSelection(2);
        else if (autoCleanupMinutes.equals("15"))
            minutesSpinner.setSelection(3);
        else if (autoCleanupMinutes.equals("30"))
            minutesSpinner.setSelection(4);
        else if (autoCleanupMinutes.equals("45"))
            minutesSpinner.setSelection(5);



        OnItemSelectedListener onItemSelectedListenerMinutes = new MinutesSpinnerListener(this);
        minutesSpinner.setOnItemSelectedListener(onItemSelectedListenerMinutes);

        whitelistText.setOnClickListener(new OpenAppManagerFromAutoCleanupListener(this));

        //switches

        boolean stopBgAppsValue = PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey);
        // Each switch is set from its preference before its listener is attached, so restoring the
        // saved state does not fire the listener.
        stopBgAppsSwitch.setChecked(stopBgAppsValue);
        stopBgAppsSwitch.setOnCheckedChangeListener(new StopBgAppsToggleListener(this));

        boolean whitelistValue = PrefUtils.getBoolean(MemoryUtils.useWhitelistKey);
        useWhitelistSwitch.setChecked(whitelistValue);
        useWhitelistSwitch.setOnCheckedChangeListener(new WhitelistToggleListener(this));

        // The report switch maps to the same preference AutoCleanUpService checks before it posts
        // its notification.
        boolean showReportValue = PrefUtils.getBoolean(MemoryUtils.alwaysShowReportKey);
        showReportSwitch.setChecked(showReportValue);
        showReportSwitch.setOnCheckedChangeListener(new ShowReportToggleListener(this));
    }
}

/*
 * Drives the auto-cleanup screen through its hour and minute spinners and its switches, then
 * checks what it leaves behind. That is one repeating wake-up alarm whose pending intent targets
 * AlarmReceiver, a toast, and saved choices that a freshly opened screen restores.
 * BackgroundCleanupTest also calls the static helpers alarms and assertOneAlarmOf to check the
 * boot path against the same alarm.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.Spinner;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.rentavan.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanupTest {

    @Before
    public void setUp() {
        Device.phone();
    }

    /**
     * Every alarm the shadow AlarmManager holds, so an empty list means nothing is scheduled or
     * the last alarm was cancelled.
     */
    static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf(Device.context().getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    /**
     * Passes only for exactly one RTC_WAKEUP alarm that repeats at the given interval in
     * milliseconds and whose pending intent delivers to AlarmReceiver.
     */
    static void assertOneAlarmOf(long interval) {
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(interval, alarm.getIntervalMs());
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    private static AutoCleanupActivity open() {
        // setup runs create, start and resume; the short idle then lets posted work, such as
        // spinner selection callbacks, run before the test looks.
        AutoCleanupActivity activity = Robolectric.buildActivity(AutoCleanupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return activity;
    }

    private static void select(Spinner spinner, int position) {
        // The spinner reports a selection through a posted callback, so without this idle no alarm
        // would be scheduled yet.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void intervalSchedulesARepeatingAlarmAndChoicesAndSwitchesAreRestored() {
        AutoCleanupActivity activity = open();
        // Opening the screen by itself schedules nothing.
        assertTrue(alarms().isEmpty());
        select(activity.hoursSpinner, 1);
        select(activity.minutesSpinner, 5);
        // Hours position 1 and minutes position 5 give 01 and 45, as the reopened screen confirms:
        // 105 minutes × 60,000 = 6,300,000 ms.
        assertOneAlarmOf(6_300_000L);
        assertEquals("Automatic CleanUp has been scheduled", ShadowToast.getTextOfLatestToast());
        activity.stopBgAppsSwitch.performClick();
        activity.useWhitelistSwitch.performClick();
        activity.showReportSwitch.performClick();
        // A second activity instance shows that the choices and switches come from saved
        // preferences, not from the first instance's views.
        AutoCleanupActivity reopened = open();
        assertEquals("01", reopened.hoursSpinner.getSelectedItem());
        assertEquals("45", reopened.minutesSpinner.getSelectedItem());
        assertTrue(reopened.stopBgAppsSwitch.isChecked() && reopened.useWhitelistSwitch.isChecked() && reopened.showReportSwitch.isChecked());
        assertTrue(PrefUtils.getBoolean(MemoryUtils.alwaysShowReportKey));
        reopened.whitelistText.performClick();
        assertEquals(AppManager.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zeroIntervalIsRefusedAndLeavesNoAlarm() {
        AutoCleanupActivity activity = open();
        select(activity.minutesSpinner, 3);
        // Minutes position 3 with zero hours is 15 minutes: 15 × 60,000 = 900,000 ms.
        assertOneAlarmOf(900_000L);
        select(activity.minutesSpinner, 0);
        assertEquals("Please select the correct interval", ShadowToast.getTextOfLatestToast());
        // Refusing the zero interval also removes the alarm scheduled just before.
        assertTrue(alarms().isEmpty());
    }
}

/*
 * Follows the cleanup that runs without the user. A boot broadcast schedules the alarm from the
 * saved hours and minutes, and firing it starts AutoCleanUpService. Creating that service kills
 * the running background app, saves the last action time, posts a report notification and
 * broadcasts a widget update. Before each test a real OS process named after an installed package
 * is started so the kill path has a running app to find, and it is destroyed afterwards.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.services.AutoCleanUpService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class BackgroundCleanupTest {
    /**
     * The sleeping process named com.example.notes, destroyed after each test so it does not
     * outlive it.
     */
    private Process notes;

    @Before
    public void setUp() throws Exception {
        Device.phone();
        Device.install("com.example.notes", "Notes", false);
        notes = Device.run("com.example.notes");
    }

    @After
    public void tearDown() {
        notes.destroy();
    }

    private static void boot() {
        // Boot completion is what makes the app schedule from saved preferences; the idle delivers
        // the broadcast to its receiver.
        Device.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmRunsTheServiceWhichCleansReportsAndUpdatesTheWidget() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(Device.context());
        int widget = shadowOf(widgets).createWidget(WidgetProvider.class, R.layout.widget);
        Device.freeRam(60);
        // 02 hours and 00 minutes make a nonzero interval, so boot schedules one alarm, which the
        // next steps fire.
        PrefUtils.putString(MemoryUtils.autoCleanHoursKey, "02");
        PrefUtils.putString(MemoryUtils.autoCleanMinutesKey, "00");
        PrefUtils.putBoolean(MemoryUtils.alwaysShowReportKey, true);
        boot();
        shadowOf(Device.context().getSystemService(AlarmManager.class)).fireAlarm(AutoCleanupTest.alarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm's receiver only starts the service; the cleanup itself happens when the
        // service is created below.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AutoCleanUpService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(AutoCleanUpService.class, start).create();
        assertEquals("com.example.notes", shadowOf(Device.context().getSystemService(ActivityManager.class)).getBackgroundPackage());
        assertTrue(PrefUtils.getString(MemoryUtils.lastActionTimeKey).length() > 0);
        Notification report = shadowOf(Device.context().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // One app is killed: the notes process started in setUp.
        assertTrue(report.extras.getString(Notification.EXTRA_TEXT).startsWith("1 Apps Killed. Freed Memory : "));
        // The widget update is the last broadcast the service sent, so it is read from the end of
        // the list.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() - 1);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_UPDATE, update.getAction());
        assertEquals(WidgetProvider.class.getName(), update.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        TextView ram = shadowOf(widgets).getViewFor(widget).findViewById(R.id.tv_widget_ram);
        // 60% of RAM was set free above; the pattern also accepts 59%, so a one-point rounding
        // difference still passes.
        assertTrue(ram.getText().toString().matches("(59|60)%"));

        // With this flag set, creating the service again kills nothing, so the new report counts 0
        // apps.
        PrefUtils.putBoolean(MemoryUtils.stopBgAppsKey, true);
        Robolectric.buildService(AutoCleanUpService.class, start).create();
        report = shadowOf(Device.context().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertTrue(report.extras.getString(Notification.EXTRA_TEXT).startsWith("0 Apps Killed. Freed Memory : "));
    }

    @Test
    public void bootSchedulesTheSavedIntervalAndRefusesZeroOrNone() {
        boot();
        // With no saved interval, boot schedules nothing.
        assertTrue(AutoCleanupTest.alarms().isEmpty());
        PrefUtils.putString(MemoryUtils.autoCleanHoursKey, "00");
        PrefUtils.putString(MemoryUtils.autoCleanMinutesKey, "00");
        boot();
        // 00 hours and 00 minutes are refused with the same toast the screen shows.
        assertEquals("Please select the correct interval", ShadowToast.getTextOfLatestToast());
        assertTrue(AutoCleanupTest.alarms().isEmpty());
        PrefUtils.putString(MemoryUtils.autoCleanHoursKey, "01");
        PrefUtils.putString(MemoryUtils.autoCleanMinutesKey, "45");
        boot();
        // 01 and 45 give 105 minutes, the same 6,300,000 ms alarm the screen schedules.
        AutoCleanupTest.assertOneAlarmOf(6_300_000L);
    }
}

/*
 * Exercises the main screen end to end on the phone set up by Device.phone. It covers the storage
 * and RAM gauges and their slide-in panels, the one-touch booster and its timed animation, the
 * like and battery dialogs, and the tiles that open other screens. A real process for an installed
 * app runs in each test, so the booster and the kill button find exactly one app to stop. Tests
 * drive timed behaviour by idling the main looper for set durations, or through Device.until and
 * Device.waitFor where the app uses real timers.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b.a.widget.RoundProgressView;
import com.github.lzyzsd.circleprogress.ArcProgress;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Process named com.example.notes, started before and destroyed after each test.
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

    private MainActivity launch() {
        // setup runs create, start and resume, with no launch intent.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsStorageAndRamAndCountsTheGaugesUp() throws Exception {
        // Launched with the app's own launcher intent, as from the home screen.
        Intent launcher = Device.context().getPackageManager().getLaunchIntentForPackage(Device.context().getPackageName());
        MainActivity activity = (MainActivity) Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // Device.phone registers a 32 GB data partition with 12 GB free.
        assertEquals("Free Space = 12 Gb\nTotal Space = 32 Gb", text(activity.getWindow().getDecorView(), R.id.tv_sdcardratio));
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_ramratio).startsWith("Free Ram = "));
        // With no saved last action time, the label stays empty.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.tv_lastaction));
        // 12 of 32 GB free is 37.5%, shown truncated as 37, and RAM was set 40% free. The gauges
        // count up on real timers, hence the polling.
        Device.until(() -> activity.sdCardProgress.getProgress() == 37 && activity.memoryProgress.getProgress() == 40);
        // Waiting longer and checking again shows that the gauges stop at their targets instead of
        // overshooting.
        Device.waitFor(200);
        assertEquals(37, activity.sdCardProgress.getProgress());
        assertEquals(40, activity.memoryProgress.getProgress());
    }

    @Test
    public void lastActionShowsTheSavedTime() {
        PrefUtils.putString(MemoryUtils.lastActionTimeKey, "Sat 12 December 2026 05:21 PM");
        // The label puts a fixed prefix before the saved string, unchanged.
        assertEquals("Last action : Sat 12 December 2026 05:21 PM", text(launch().getWindow().getDecorView(), R.id.tv_lastaction));
    }

    @Test
    public void boosterShowsProgressThenDoneThenARebuiltButtonAndKillsTheRunningApp() {
        MainActivity activity = launch();
        RoundProgressView booster = activity.boosterButton;
        booster.performClick();
        // The click first broadcasts a request to close system dialogs.
        assertEquals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS, shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
        assertEquals("Killed Apps=1", ShadowToast.getTextOfLatestToast());
        // The kill count toast is shown only once for the click.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("com.example.notes", shadowOf(activity.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
        assertTrue(text(activity.getWindow().getDecorView(), R.id.tv_lastaction).startsWith("Last action : "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // 400 ms after the click, the button has shrunk to the small height and lost its text.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.mb_height_8), booster.getLayoutParams().height);
        assertEquals("", booster.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        // By 3 seconds it has a foreground and is back to the tall height.
        assertNotNull(booster.getForeground());
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.mb_height_80), booster.getLayoutParams().height);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        LinearLayout container = activity.findViewById(R.id.ll_booster);
        // By 5 seconds the booster has been replaced by a new view, labelled again and without a
        // foreground, as the only child of its container.
        assertEquals(1, container.getChildCount());
        assertNotSame(booster, container.getChildAt(0));
        assertEquals("1-Touch Booster", ((TextView) container.getChildAt(0)).getText().toString());
        assertNull(container.getChildAt(0).getForeground());
    }

    @Test
    public void boosterKillsNothingWhenStopBackgroundAppsIsSet() {
        PrefUtils.putBoolean(MemoryUtils.stopBgAppsKey, true);
        MainActivity activity = launch();
        activity.boosterButton.performClick();
        // With this flag set, the click shows no toast and kills nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
    }

    @Test
    public void storageGaugeOpensThePanelWhichTheCrossOrTheRamGaugeClose() {
        MainActivity activity = launch();
        activity.sdCardProgress.performClick();
        assertEquals(View.VISIBLE, activity.spaceSlider.getVisibility());
        // The donut shows the occupied share: 100 − 37 = 63.
        assertEquals(63, ((DonutProgress) activity.findViewById(R.id.progress_sdcard_donut)).getProgress());
        assertTrue(text(activity.spaceSlider, R.id.tv_storage_bottom).endsWith("37% Free\n63% Occupied"));
        activity.findViewById(R.id.iv_spaceslider_cross).performClick();
        assertEquals(View.GONE, activity.spaceSlider.getVisibility());
        activity.sdCardProgress.performClick();
        // Opening the RAM panel while the storage panel is open closes the storage panel.
        activity.memoryProgress.performClick();
        assertEquals(View.GONE, activity.spaceSlider.getVisibility());
        assertEquals(View.VISIBLE, activity.ramSlider.getVisibility());
    }

    @Test
    public void ramGaugeShowsTheRunningAppsWhichKillEmpties() {
        MainActivity activity = launch();
        activity.memoryProgress.performClick();
        GridView grid = activity.findViewById(R.id.gridview);
        // One entry: the running notes process.
        assertEquals(1, grid.getAdapter().getCount());
        activity.findViewById(R.id.btn_killbgapps).performClick();
        assertEquals("com.example.notes", shadowOf(activity.getSystemService(android.app.ActivityManager.class)).getBackgroundPackage());
        // After the kill, the adapter holds no entries and a Done toast follows.
        assertEquals(0, grid.getAdapter().getCount());
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.iv_ramslider_cross).performClick();
        assertEquals(View.GONE, activity.ramSlider.getVisibility());
    }

    @Test
    public void likeDialogRatesAndShares() {
        MainActivity activity = launch();
        String link = "https://play.google.com/store/apps/details?id=master.clean.com.cleanmaster";
        activity.findViewById(R.id.img_like).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rating).performClick();
        // Rating opens the store page of this package for viewing.
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(link, rate.getDataString());
        // A second click builds a new dialog, whose share button opens a chooser around a text
        // ending in the same store page.
        activity.findViewById(R.id.img_like).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bnt_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith(link));
        // Sharing also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    private static Intent battery(int level, int plugged) {
        // Temperature is in tenths of a degree, so 315 shows as 31.5° C; voltage is in millivolts.
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("plugged", plugged)
                .putExtra("temperature", 315).putExtra("voltage", 4100);
    }

    @Test
    public void batteryDialogShowsTheBroadcastAndOpensPowerUsage() {
        MainActivity activity = launch();
        // Sent sticky before the dialog opens, so the dialog's receiver gets the current state as
        // soon as it registers; the idle delivers it.
        activity.sendStickyBroadcast(battery(76, 0));
        activity.findViewById(R.id.img_battery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("76% (On Battery Power)", text(dialog.getWindow().getDecorView(), R.id.tv_batterycharge));
        assertEquals("31.5° C", text(dialog.getWindow().getDecorView(), R.id.tv_temp));
        assertEquals("4100 mV", text(dialog.getWindow().getDecorView(), R.id.tv_voltage));
        // Level 76 on battery power maps to the fourth-level icon.
        assertEquals(R.drawable.ic_battery_4, shadowOf(dialog.findViewById(R.id.img_batterycharge).getBackground()).getCreatedFromResId());
        dialog.findViewById(R.id.btn_powerusage).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void batteryIconFollowsTheLevelOnBatteryAndThePowerSourceWhenPlugged() {
        MainActivity activity = launch();
        activity.findViewById(R.id.img_battery).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each case is level, plug source and expected icon. Levels 20 and 21 fall on either side
        // of a boundary, and any plugged source shows the power icon whatever the level.
        int[][] cases = {{0, 0, R.drawable.ic_battery_0}, {20, 0, R.drawable.ic_battery_1}, {21, 0, R.drawable.ic_battery_2},
                {100, 0, R.drawable.ic_battery_5}, {10, BatteryManager.BATTERY_PLUGGED_AC, R.drawable.ic_battery_power},
                {10, BatteryManager.BATTERY_PLUGGED_USB, R.drawable.ic_battery_power}};
        for (int[] c : cases) {
            // Plain broadcasts reach the receiver the open dialog registered, updating it in
            // place.
            activity.sendBroadcast(battery(c[0], c[1]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(c[2], shadowOf(dialog.findViewById(R.id.img_batterycharge).getBackground()).getCreatedFromResId());
        }
        // The last case, USB at 10%, names its power source in the text.
        assertEquals("10% (On USB Power)", text(dialog.getWindow().getDecorView(), R.id.tv_batterycharge));
        dialog.findViewById(R.id.iv_cross).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        MainActivity activity = launch();
        // Tiles and screens are parallel arrays: each click must start the screen at the same
        // index.
        int[] tiles = {R.id.ll_appmanager, R.id.ll_privacyadvisor, R.id.ll_autocleanup, R.id.img_onetouchspeedupsettings};
        Class<?>[] screens = {AppManager.class, PrivacyAdvisor.class, AutoCleanupActivity.class, OneTouchSpeedUpSetting.class};
        for (int i = 0; i < tiles.length; i++) {
            activity.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}

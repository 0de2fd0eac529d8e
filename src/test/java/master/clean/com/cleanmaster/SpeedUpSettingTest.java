/*
 * Tests the one-touch speed-up settings screen under Robolectric. Clicking its two switches writes
 * preference flags that a freshly built screen reads back, and its add button starts AppManager.
 * The second test whitelists one installed app inside AppManager and checks that the settings
 * screen then lists it. It then calls CacheUtils.killBackgroundApps with two running packages to
 * show the whitelisted one is spared only while the whitelist flag is on. Each test calls
 * Device.phone before building any screen.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvono.CacheUtils;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedUpSettingTest {

    /**
     * setup runs create, start, resume and visible, so views and click listeners are ready; each
     * call builds a new instance over the same stored preferences.
     */
    private static OneTouchSpeedUpSetting open() {
        return Robolectric.buildActivity(OneTouchSpeedUpSetting.class).setup().get();
    }

    @Test
    public void switchesPersistAndAddOpensAppManager() {
        Device.phone();
        OneTouchSpeedUpSetting setting = open();
        // The asserts below need each click to turn its flag on, which holds only if both switches
        // start off.
        setting.stopBgAppsSwitch.performClick();
        setting.whiteListSwitch.performClick();
        assertTrue(PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey));
        assertTrue(PrefUtils.getBoolean(MemoryUtils.useWhitelistKey));
        // A second instance shows the switches load their state from the preferences instead of
        // keeping it in the first instance's views.
        OneTouchSpeedUpSetting reopened = open();
        assertTrue(reopened.stopBgAppsSwitch.isChecked());
        assertTrue(reopened.whiteListSwitch.isChecked());
        reopened.addWhiteListButton.performClick();
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the shadow.
        assertEquals(AppManager.class.getName(), shadowOf(reopened).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appWhitelistedInAppManagerIsListedAndSparedWhileTheWhitelistIsOn() throws Exception {
        Device.phone();
        Device.install("com.example.radio", "Radio", false);
        Device.install("com.example.games", "Games", false);
        OneTouchSpeedUpSetting setting = open();
        setting.whiteListSwitch.performClick();
        setting.addWhiteListButton.performClick();
        // AppManager is built directly because the click above only records its intent; names
        // gives the row labels in list order, so indexOf finds Radio's group row.
        AppManager manager = AppManagerTest.open();
        List<String> names = AppManagerTest.names(manager);
        ((CheckBox) manager.adapter.getGroupView(names.indexOf("Radio"), false, null, manager.listView)
                .findViewById(R.id.chk_whitelist)).performClick();
        manager.finish();
        ActivityController<OneTouchSpeedUpSetting> back = Robolectric.buildActivity(OneTouchSpeedUpSetting.class).setup();
        ListView list = back.get().whiteListView;
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Radio", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        // Worked case: with the whitelist on, only Games of the two is killed, giving 1; with the
        // flag off both are killed, giving 2, and Radio, second in the list, is the last one
        // killed.
        List<String> running = Arrays.asList("com.example.games", "com.example.radio");
        ActivityManager am = setting.getSystemService(ActivityManager.class);
        assertEquals(1, CacheUtils.killBackgroundApps(setting, running));
        assertEquals("com.example.games", shadowOf(am).getBackgroundPackage());
        // The flag is written straight to the preferences without the switch, so the second count
        // shows killBackgroundApps reads the flag on each call.
        PrefUtils.putBoolean(MemoryUtils.useWhitelistKey, false);
        assertEquals(2, CacheUtils.killBackgroundApps(setting, running));
        assertEquals("com.example.radio", shadowOf(am).getBackgroundPackage());
    }
}

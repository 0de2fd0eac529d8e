/*
 * Tests AppManager on a simulated phone with four installed apps plus this app, shown as "Phone
 * Cleaner". It covers the load sequence, filters, sorts, select-all uninstall and the stored
 * whitelist. Names come from each row's AppInfo version field, which holds the app name. Each
 * spinner change is followed by 100 ms of main-looper time so the list rebuild it triggers runs
 * before the checks.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.model.AppInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    private static final long DAY = 86_400_000L;
    private Process notes;

    @Before
    public void setUp() throws Exception {
        Device.phone();
        // Arguments as used here: package, name, flags, size in bytes, two times in milliseconds,
        // then optional permissions. Sort 2 orders by the first time (maps, Contacts, Notes) and
        // sort 3 by the second (Notes, Contacts, maps).
        Device.install("com.example.notes", "Notes", 0, 3 << 20, 3 * DAY, DAY);
        Device.install("com.example.maps", "maps", ApplicationInfo.FLAG_EXTERNAL_STORAGE, 5 << 20, DAY, 5 * DAY);
        Device.install("com.android.phone", "Phone", ApplicationInfo.FLAG_SYSTEM, 2 << 20, 10 * DAY, 10 * DAY);
        Device.install("com.example.contacts", "Contacts", 0, 1 << 20, 2 * DAY, 2 * DAY, Manifest.permission.READ_CONTACTS);
        // Notes is the only installed app given a process here; filter 3 shows just Notes, and
        // tearDown destroys the process.
        notes = Device.run("com.example.notes");
    }

    @After
    public void tearDown() {
        notes.destroy();
    }

    static AppManager open() throws Exception {
        AppManager manager = Robolectric.buildActivity(AppManager.class).setup().get();
        // A spinner adapter being set marks the end of loading.
        Device.until(() -> manager.sortingOrderSpinner.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return manager;
    }

    static List<String> names(AppManager manager) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < manager.adapter.getGroupCount(); i++) {
            names.add(((AppInfo) manager.adapter.getGroup(i)).getVersion());
        }
        return names;
    }

    static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void loadShowsTheSpinnerThenTheIconsThenEveryInstalledApp() throws Exception {
        AppManager manager = Robolectric.buildActivity(AppManager.class).setup().get();
        Device.until(() -> manager.progressBar.getVisibility() == View.GONE);
        // The loading animation has five frames.
        assertEquals(5, ((AnimationDrawable) manager.appIcon.getBackground()).getNumberOfFrames());
        Device.until(() -> manager.sortingOrderSpinner.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, manager.appIcon.getVisibility());
        // Name order ignores case, so lowercase "maps" falls between Contacts and Notes.
        assertEquals(Arrays.asList("Contacts", "maps", "Notes", "Phone", "Phone Cleaner"), names(manager));
        assertEquals("5 Apps", manager.statusText.getText().toString());
        View row = manager.adapter.getGroupView(1, false, null, manager.listView);
        // Row 1 is maps, whose 5 << 20 bytes show as "5 Mb".
        assertEquals("5 Mb", ((android.widget.TextView) row.findViewById(R.id.tv_size)).getText().toString());
    }

    @Test
    public void filtersShowTheirSubsets() throws Exception {
        AppManager manager = open();
        // By filter index: 0 is all apps, 1 drops the FLAG_SYSTEM app, 2 is only that app, 3 is
        // only Notes, 4 is the whitelist, still empty here, 5 is only the FLAG_EXTERNAL_STORAGE
        // app, and 6 is all but that app.
        List<List<String>> subsets = Arrays.asList(
                Arrays.asList("Contacts", "maps", "Notes", "Phone", "Phone Cleaner"),
                Arrays.asList("Contacts", "maps", "Notes", "Phone Cleaner"),
                Arrays.asList("Phone"),
                Arrays.asList("Notes"),
                Arrays.asList(),
                Arrays.asList("maps"),
                Arrays.asList("Contacts", "Notes", "Phone", "Phone Cleaner"));
        // Going from the last index down makes each selection an actual change from the one
        // before, and switching the order to 1 and back to 0 forces a fresh name-ordered list.
        for (int i = subsets.size() - 1; i >= 0; i--) {
            select(manager.sortingTypeSpinner, i);
            select(manager.sortingOrderSpinner, 1);
            select(manager.sortingOrderSpinner, 0);
            assertEquals(subsets.get(i), names(manager));
            assertEquals(subsets.get(i).size() + " Apps", manager.statusText.getText().toString());
        }
        assertTrue(manager.filterChanged);
    }

    @Test
    public void sortsByNameSizeInstallTimeAndLastUpdate() throws Exception {
        AppManager manager = open();
        select(manager.sortingTypeSpinner, 1);
        select(manager.sortingOrderSpinner, 1);
        // Size order under filter 1: maps at 5 MB, Notes at 3, Contacts at 1, then this app.
        assertEquals(Arrays.asList("maps", "Notes", "Contacts", "Phone Cleaner"), names(manager));
        select(manager.sortingOrderSpinner, 2);
        assertEquals(Arrays.asList("maps", "Contacts", "Notes", "Phone Cleaner"), names(manager));
        select(manager.sortingOrderSpinner, 3);
        assertEquals(Arrays.asList("Phone Cleaner", "Notes", "Contacts", "maps"), names(manager));
        select(manager.sortingOrderSpinner, 0);
        assertEquals(Arrays.asList("Contacts", "maps", "Notes", "Phone Cleaner"), names(manager));
        assertTrue(manager.sortChanged);
    }

    @Test
    public void selectAllThenUninstallPromptsOncePerApp() throws Exception {
        AppManager manager = open();
        select(manager.sortingTypeSpinner, 1);
        manager.selectAllCheckBox.performClick();
        manager.uninstallAllIcon.performClick();
        // Filter 1 leaves the system Phone out, so select-all marks the other four, and uninstall
        // prompts once per package URI in list order.
        assertEquals(Arrays.asList("package:com.example.contacts", "package:com.example.maps", "package:com.example.notes",
                "package:master.clean.com.cleanmaster"), Device.uninstallPrompts(manager));
    }

    @Test
    public void whitelistedAppIsKeptAndShownUnderTheWhitelistFilter() throws Exception {
        AppManager manager = open();
        // Row 2 in name order is Notes.
        CheckBox whitelist = manager.adapter.getGroupView(2, false, null, manager.listView).findViewById(R.id.chk_whitelist);
        whitelist.performClick();
        select(manager.sortingTypeSpinner, 4);
        assertEquals(Arrays.asList("Notes"), names(manager));
        manager.finish();
        AppManager reopened = open();
        // The whitelist box is restored from storage when the screen opens again.
        assertTrue(((CheckBox) reopened.adapter.getGroupView(2, false, null, reopened.listView).findViewById(R.id.chk_whitelist)).isChecked());
        select(reopened.sortingTypeSpinner, 4);
        assertEquals(Arrays.asList("Notes"), names(reopened));
        ((CheckBox) reopened.adapter.getGroupView(0, false, null, reopened.listView).findViewById(R.id.chk_whitelist)).performClick();
        // Under filter 4, row 0 was Notes, so the click above unchecked it; leaving filter 4 and
        // returning rebuilds the list, which is now empty.
        select(reopened.sortingTypeSpinner, 3);
        select(reopened.sortingTypeSpinner, 4);
        assertEquals(Arrays.asList(), names(reopened));
    }
}

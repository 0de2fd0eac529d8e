/*
 * Checks the privacy advisor's list, whose adapter appears only after loading. The list shows the
 * non-system apps, this app included, each with only the permissions the screen treats as
 * critical. The select-all and uninstall buttons then start one uninstall prompt per listed app.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.pm.ApplicationInfo;

import com.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAdvisorTest {

    @Test
    public void listsUserAppsWithTheirCriticalPermissionsAndUninstallsTheSelected() throws Exception {
        Device.phone();
        Device.install("com.example.notes", "Notes", false);
        // A system app, left out of the list even though it requests a contacts permission.
        Device.install("com.android.phone", "Phone", true, Manifest.permission.READ_CONTACTS);
        // A non-system app whose requested INTERNET permission is not listed as critical.
        Device.install("com.example.contacts", "Contacts", ApplicationInfo.FLAG_EXTERNAL_STORAGE, 1 << 20, 0, 0,
                Manifest.permission.INTERNET, Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA);
        PrivacyAdvisor advisor = Robolectric.buildActivity(PrivacyAdvisor.class).setup().get();
        Device.until(() -> advisor.adapter != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < advisor.adapter.getGroupCount(); i++) {
            AppInfo app = (AppInfo) advisor.adapter.getGroup(i);
            // getVersion returns the label here, as the names compared below show.
            names.add(app.getVersion());
            if (app.getVersion().equals("Contacts")) {
                assertEquals(2, advisor.adapter.getChildrenCount(i));
                assertEquals("READ_CONTACTS", advisor.adapter.getChild(i, 0));
                assertEquals("CAMERA", advisor.adapter.getChild(i, 1));
            } else {
                assertEquals(0, advisor.adapter.getChildrenCount(i));
            }
        }
        Collections.sort(names);
        // This app itself appears under its own label.
        assertEquals(Arrays.asList("Contacts", "Notes", "Phone Cleaner"), names);
        advisor.selectAllCheckBox.performClick();
        advisor.uninstallAllButton.performClick();
        // The prompts are sorted, so the order of the list does not matter.
        assertEquals(Arrays.asList("package:com.example.contacts", "package:com.example.notes",
                "package:master.clean.com.cleanmaster"), Device.uninstallPrompts(advisor));
    }
}

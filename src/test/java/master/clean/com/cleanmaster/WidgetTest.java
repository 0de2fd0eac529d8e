/*
 * Tests the home-screen RAM widget under Robolectric. A widget made for WidgetProvider shows a
 * free-RAM percentage, its button cleans the one running app and brings the view back, and its RAM
 * area starts MainActivity. The WidgetHost shadow, installed through Config, routes updates the
 * provider sends by component to each widget id, and the test reads those views by id with
 * getViewFor. A Notes process started in the test is destroyed after it.
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.WidgetHost.class)
public class WidgetTest {

    /** The home screen's part: an update for the provider reaches each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class WidgetHost extends ShadowAppWidgetManager {
        /**
         * Turns the component-wide call into the id-based one for every id currently bound to that
         * provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * Holds the process that Device.run starts, so tearDown can end it after the test.
     */
    private Process notes;

    @After
    public void tearDown() {
        notes.destroy();
    }

    @Test
    public void widgetShowsFreeRamCleansFromItsButtonAndOpensTheApp() throws Exception {
        Device.phone();
        Device.install("com.example.notes", "Notes", false);
        // The running Notes app is the one app the clean can kill, and the toast count of 1 below
        // relies on it.
        notes = Device.run("com.example.notes");
        AppWidgetManager manager = AppWidgetManager.getInstance(Device.context());
        int id = shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget);
        View widget = shadowOf(manager).getViewFor(id);
        TextView ram = widget.findViewById(R.id.tv_widget_ram);
        assertTrue(ram.getText().toString().matches("(39|40)%"));

        // Blanking the text makes the later match show the widget was filled again with a fresh
        // value, not left as before.
        ram.setText("");
        widget.findViewById(R.id.button).performClick();
        // Idling the main looper runs the work the click posted, so the toast and the stored time
        // exist before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Killed Apps=1", ShadowToast.getTextOfLatestToast());
        assertTrue(PrefUtils.getString(MemoryUtils.lastActionTimeKey).length() > 0);
        // The lambda fetches the view for the id again on each poll instead of holding the earlier
        // one.
        Device.until(() -> shadowOf(manager).getViewFor(id).findViewById(R.id.button).getVisibility() == View.VISIBLE);
        View restored = shadowOf(manager).getViewFor(id);
        // Once the button is back, the progress view must be gone.
        assertEquals(View.GONE, restored.findViewById(R.id.pb_anim).getVisibility());
        assertTrue(((TextView) restored.findViewById(R.id.tv_widget_ram)).getText().toString().matches("(39|40)%"));

        restored.findViewById(R.id.ll_ram).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Starts from the widget go through the application, so the intent is read from the
        // application's shadow, not an activity's.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
    }
}

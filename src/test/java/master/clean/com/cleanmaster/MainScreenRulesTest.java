/*
 * Checks main-screen rules in isolation: ProgressAnimator's stepping and single completion
 * callback, and MainActivity's byte and free-memory formatting. The formatting picks a unit by
 * size and drops a zero fraction, showing "5 Mb" and not "5.0 Mb".
 */
package master.clean.com.cleanmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenRulesTest {

    @Test
    public void ticksRaiseTheProgressBy5To100AndCompleteOnce() {
        List<Integer> shown = new ArrayList<>();
        // A one-element array lets the lambda count completion calls.
        int[] completed = new int[1];
        ProgressAnimator animator = new ProgressAnimator(() -> completed[0]++);
        animator.startProgress(shown::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Steps of 5 from 5 to 100 make 20 ticks, and 5 seconds of looper time is enough for all
        // of them.
        assertEquals(20, shown.size());
        assertEquals(5, (int) shown.get(0));
        assertEquals(100, (int) shown.get(19));
        assertEquals(1, completed[0]);
    }

    @Test
    public void sizesSwitchUnits() {
        assertEquals("512 byte", MainActivity.formatBytes(512));
        assertEquals("1.5 Kb", MainActivity.formatBytes(1536));
        assertEquals("5 Mb", MainActivity.formatBytes(5L << 20));
        assertEquals("3 Gb", MainActivity.formatBytes(3L << 30));
        assertEquals("1 Tb", MainActivity.formatBytes(1L << 40));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) Device.context().getSystemService(Context.ACTIVITY_SERVICE);
        memory.availMem = 1536L << 20;
        shadowOf(am).setMemoryInfo(memory);
        // 1536 MB shows as 1.5 GB, and the call also stores the free amount in MB in the static
        // freeRamMb.
        assertEquals("1.5 GB", MainActivity.formatAvailableMemory(Device.context()));
        assertEquals(1536, MainActivity.freeRamMb);
        memory.availMem = 512L << 20;
        shadowOf(am).setMemoryInfo(memory);
        // Below 1024 MB, the value stays in MB.
        assertEquals("512 MB", MainActivity.formatAvailableMemory(Device.context()));
    }
}

/*
 * Writes the checked state of its switch to the stop-background-apps preference through PrefUtils
 * on each change.
 */
package master.clean.com.cleanmaster;

import android.widget.CompoundButton;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

/**
 * stores the state of the first toggle under the stop-background-apps key
 */
class StopBgAppsToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AutoCleanupActivity activity;

    StopBgAppsToggleListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    public void onCheckedChanged(CompoundButton bgToggle, boolean bgStop)
    {
        // A checked switch stores true and an unchecked one false; a setChecked call that changes
        // the state from code also writes here.
        if (bgStop)
        {
            PrefUtils.putBoolean(MemoryUtils.stopBgAppsKey, true);
        }
        else
        {
            PrefUtils.putBoolean(MemoryUtils.stopBgAppsKey, false);
        }
    }
}

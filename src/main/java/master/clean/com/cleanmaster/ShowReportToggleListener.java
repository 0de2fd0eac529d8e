/*
 * Writes the checked state of its switch to the always-show-report preference through PrefUtils
 * whenever that state changes.
 */
package master.clean.com.cleanmaster;

import android.widget.CompoundButton;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

/**
 * stores the state of the third toggle under the always-show-report key
 */
class ShowReportToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AutoCleanupActivity activity;

    ShowReportToggleListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    public void onCheckedChanged(CompoundButton toggle, boolean showReport)
    {
        // This also runs on a change made from code with setChecked, so restoring the switch from
        // preferences rewrites the same value.
        if (showReport)
        {
            PrefUtils.putBoolean(MemoryUtils.alwaysShowReportKey, true);
        }
        else
        {
            PrefUtils.putBoolean(MemoryUtils.alwaysShowReportKey, false);
        }
    }
}

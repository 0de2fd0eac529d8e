/*
 * Writes the checked state of its switch to the whitelist preference through PrefUtils on each
 * change.
 */
package master.clean.com.cleanmaster;

import android.widget.CompoundButton;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

/**
 * stores the state of the second toggle under the whitelist key
 */
class WhitelistToggleListener implements CompoundButton.OnCheckedChangeListener
{
    final AutoCleanupActivity activity;

    WhitelistToggleListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    public void onCheckedChanged(CompoundButton toggle, boolean useWhitelist)
    {
        // Checking stores true and unchecking stores false; a state change made from code with
        // setChecked is written the same way.
        if (useWhitelist)
        {
            PrefUtils.putBoolean(MemoryUtils.useWhitelistKey, true);
        }
        else
        {
            PrefUtils.putBoolean(MemoryUtils.useWhitelistKey, false);
        }
    }
}

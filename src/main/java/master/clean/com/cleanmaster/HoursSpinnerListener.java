package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.AdapterView;

/**
 * listen to a change in the first settings spinner; the initial selection callback is skipped
 */
class HoursSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final AutoCleanupActivity activity;

    HoursSpinnerListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    /**
     * The spinner fires once when it is first laid out. That call only sets the flag, so settings
     * apply from the second selection on.
     */
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // Each spinner has its own flag, so each one skips only its own first callback.
        if (activity.hoursSet)
        {
            activity.scheduleCleanUp();
        }
        // This listener never clears the flag, so only its first callback skips scheduling.
        activity.hoursSet = true;
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

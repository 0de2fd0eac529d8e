package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.AdapterView;

/**
 * listen to a change in the second settings spinner; the initial selection callback is skipped
 */
class MinutesSpinnerListener implements AdapterView.OnItemSelectedListener
{
    final AutoCleanupActivity activity;

    MinutesSpinnerListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    /**
     * The first callback comes from layout and only sets the flag. Later selections apply the
     * settings.
     */
    public void onItemSelected(AdapterView adapterview, View view, int i, long l)
    {
        // This is independent of hoursSet; the skip for the hours spinner does not cover this one.
        if (activity.minutesSet)
        {
            activity.scheduleCleanUp();
        }
        // Set after the check, so the layout callback itself never schedules. Nothing here resets
        // it.
        activity.minutesSet = true;
    }

    public void onNothingSelected(AdapterView adapterview)
    {
    }
}

package master.clean.com.cleanmaster;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import com.a.AppIconGridAdapter;
import com.lorvono.CacheUtils;

import java.util.ArrayList;

/**
 * listener that kills background apps and resets the RAM display
 */
class CleanClickListener implements View.OnClickListener
{
    final MainActivity activity;

    CleanClickListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    /**
     * Kills background processes, refreshes RAM figures, sets the bar directly and clears the icon
     * grid.
     */
    public void onClick(View view)
    {
        //kill all background apps and show toast when done
        ArrayList softProcList = CacheUtils.getRunningProcessNames(activity);
        CacheUtils.killBackgroundApps(activity, softProcList);

        //update progress bar
        activity.updateRamInfo();
        // The progress value is set at once rather than animated by the timer.
        activity.memoryProgress.setProgress((int) (long) activity.usedRamPercent);

        //empty grid
        ArrayList<Drawable> i = new ArrayList<Drawable>();
        activity.gridView.setAdapter(new AppIconGridAdapter(activity, i));
        activity.gridView.setNumColumns(5);

        Toast.makeText(activity, "Done", Toast.LENGTH_LONG).show();
    }
}

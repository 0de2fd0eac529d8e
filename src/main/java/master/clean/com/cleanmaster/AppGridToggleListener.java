/*
 * Click handler that slides the storage panel away if it is shown, then toggles the RAM panel.
 * Opening the RAM panel gathers the icons of running non-system apps other than this one and shows
 * them in a five-column grid. Closing it only slides it out and leaves the grid as it was.
 */
package master.clean.com.cleanmaster;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.a.AppIconGridAdapter;
import com.lorvono.CacheUtils;

import java.util.ArrayList;

/**
 * listener toggles the background app grid display
 */
class AppGridToggleListener implements View.OnClickListener
{
    final MainActivity activity;

    AppGridToggleListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View view)
    {
        // The storage panel is closed first so the two sliding panels are not open together.
        if (activity.spaceSlider.getVisibility() == View.VISIBLE)
        {
            Animation leftOut = AnimationUtils.loadAnimation(activity, R.anim.left_swipe_out);
            activity.spaceSlider.startAnimation(leftOut);
            activity.spaceSlider.setVisibility(View.GONE);
        }

        if (activity.ramSlider.getVisibility() == View.VISIBLE)
        {
            Animation rightOut = AnimationUtils.loadAnimation(activity, R.anim.right_swipe_out);
            activity.ramSlider.startAnimation(rightOut);
            activity.ramSlider.setVisibility(View.GONE);
        }
        else
        {
            activity.ramSlider.setVisibility(View.VISIBLE);
            Animation rightIn = AnimationUtils.loadAnimation(activity, R.anim.right_swipe_in);
            activity.ramSlider.startAnimation(rightIn);
            ArrayList<Drawable> i = new ArrayList<Drawable>();

            ArrayList softProcList = CacheUtils.getRunningProcessNames(activity);

            try
            {
                ActivityManager am = (ActivityManager) activity.getSystemService(activity.ACTIVITY_SERVICE);

                for (int l = 0; l < softProcList.size(); l++)
                {
                    try
                    {
                        // Each running process name is looked up as a package name; a name that is
                        // not an installed package makes this throw, and only that entry is logged
                        // and skipped.
                        ApplicationInfo info = activity.getPackageManager().getApplicationInfo((String) softProcList.get(l), 0);
                        // FLAG_SYSTEM is the bit value 1, so this keeps apps whose system bit is
                        // clear.
                        if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 1)
                        {
                            // Leaves out this app so its own icon is not listed.
                            if (!info.packageName.equals(activity.getPackageName()))
                            {
                                i.add(activity.getPackageManager().getApplicationIcon(info.packageName));
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        Log.e("", e.toString());
                    }
                }
            }
            catch (Exception e)
            {
                Log.e("", e.toString());
            }
            // A new adapter is built on every open, so the grid reflects the process list at that
            // moment.
            activity.gridView.setAdapter(new AppIconGridAdapter(activity, i));
            activity.gridView.setNumColumns(5);
        }
    }
}

/*
 * Closes the RAM panel if it is shown, then toggles the storage panel and refreshes the storage
 * text each time the panel opens.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * listener that hides the RAM panel and toggles the storage panel
 */
class PanelSwapListener implements View.OnClickListener
{
    final MainActivity activity;

    PanelSwapListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View view)
    {
        // The RAM panel is closed first so both panels are not open at once.
        if (activity.ramSlider.getVisibility() == View.VISIBLE)
        {
            Animation rightOut = AnimationUtils.loadAnimation(activity, R.anim.right_swipe_out);
            activity.ramSlider.startAnimation(rightOut);
            activity.ramSlider.setVisibility(View.GONE);
        }

        if (activity.spaceSlider.getVisibility() == View.VISIBLE)
        {
            Animation leftOut = AnimationUtils.loadAnimation(activity, R.anim.left_swipe_out);
            activity.spaceSlider.startAnimation(leftOut);
            activity.spaceSlider.setVisibility(View.GONE);
        }
        else
        {
            // The panel is made visible before the slide-in starts so the animation is drawn.
            activity.spaceSlider.setVisibility(View.VISIBLE);
            Animation leftIn = AnimationUtils.loadAnimation(activity, R.anim.left_swipe_in);
            activity.spaceSlider.startAnimation(leftIn);
            // The text is refreshed on every open, so it shows current storage figures rather than
            // those from an earlier open.
            activity.updateStorageText();
        }
    }
}

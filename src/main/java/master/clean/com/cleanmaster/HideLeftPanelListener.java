/*
 * Slides the storage panel out on click. The panel is made visible first so the slide-out starts
 * from a shown panel whatever its state was, and it is marked gone once the animation has started.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * listener for sliding the storage panel out
 */
class HideLeftPanelListener implements View.OnClickListener
{
    final MainActivity activity;

    HideLeftPanelListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    public void onClick(View view)
    {
        activity.spaceSlider.setVisibility(View.VISIBLE);
        Animation leftOut = AnimationUtils.loadAnimation(activity, R.anim.left_swipe_out);
        activity.spaceSlider.startAnimation(leftOut);
        activity.spaceSlider.setVisibility(View.GONE);
    }
}

/*
 * Timer task that fires once the load animation's total frame time has passed; it posts
 * AnimationStopRunnable to the UI thread to show the app list, then stops the animation.
 */
package master.clean.com.cleanmaster;

import android.graphics.drawable.AnimationDrawable;

import java.util.TimerTask;

class LoadAnimationStopTask extends TimerTask
{
    final AppLoadTask loadTask;
    final AnimationDrawable animation;

    LoadAnimationStopTask(AppLoadTask appLoadTask, AnimationDrawable loadingAnimation)
    {
        loadTask = appLoadTask;
        animation = loadingAnimation;
    }

    public void run()
    {
        loadTask.activity.runOnUiThread(new AnimationStopRunnable(this));
        animation.stop();
    }
}

/*
 * Closes MainActivity's RAM slider panel: in the same click it makes the panel visible, starts the
 * right_swipe_out animation on it and sets it GONE.
 */
package master.clean.com.cleanmaster;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class RamSliderCloseListener implements View.OnClickListener{
final MainActivity mainActivity;
RamSliderCloseListener(MainActivity mainActivity){
	this.mainActivity=mainActivity;
}
    @Override
    public void onClick(View arg0) {
	  mainActivity.ramSlider.setVisibility(View.VISIBLE);
      Animation slideOutRight = AnimationUtils.loadAnimation(mainActivity, R.anim.right_swipe_out);
      mainActivity.ramSlider.startAnimation(slideOutRight);
      mainActivity.ramSlider.setVisibility(View.GONE);
    }

}

/*
 * Forwards a click to MainActivity.showRatingDialog and keeps no state beyond the activity
 * reference.
 */
package master.clean.com.cleanmaster;

import android.view.View;

class MainActivityClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRatingDialog();
    }
}

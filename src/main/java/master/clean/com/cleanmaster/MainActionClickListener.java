/*
 * Opens the battery dialog through MainActivity.showBatteryDialog whenever the view it is attached
 * to is clicked.
 */
package master.clean.com.cleanmaster;

import android.view.View;

class MainActionClickListener implements View.OnClickListener {
    final MainActivity activity;
    MainActionClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showBatteryDialog();
    }
}

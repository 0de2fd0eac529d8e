/*
 * Starts OneTouchSpeedUpSetting on click through an explicit intent built from MainActivity; the
 * intent carries no extras or flags.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

class OpenSpeedUpSettingListener implements View.OnClickListener {
    final MainActivity activity;
    OpenSpeedUpSettingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OneTouchSpeedUpSetting.class);
        activity.startActivity(intent);
    }
}

/*
 * Starts the AppManager activity on click, using the OneTouchSpeedUpSetting screen as the context
 * of an explicit intent that carries no extras.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

class OpenAppManagerFromSpeedUpListener implements View.OnClickListener {
    final OneTouchSpeedUpSetting setting;
    OpenAppManagerFromSpeedUpListener(OneTouchSpeedUpSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(setting, AppManager.class);
        setting.startActivity(intent);
    }
}

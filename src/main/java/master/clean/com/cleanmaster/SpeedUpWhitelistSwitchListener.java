/*
 * Saves the switch state under MemoryUtils.useWhitelistKey through PrefUtils on every change,
 * storing true when checked and false otherwise, so the preference always mirrors the latest
 * toggle.
 */
package master.clean.com.cleanmaster;

import android.widget.CompoundButton;

import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

class SpeedUpWhitelistSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OneTouchSpeedUpSetting setting;

    SpeedUpWhitelistSwitchListener(OneTouchSpeedUpSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            PrefUtils.putBoolean(MemoryUtils.useWhitelistKey, true);
        } else {
            PrefUtils.putBoolean(MemoryUtils.useWhitelistKey, false);
        }
    }
}

/*
 * Settings screen for the booster. One switch mirrors the stop-background-apps preference, which
 * BoosterButtonListener and WidgetProvider check before killing processes. The other switch
 * mirrors the whitelist preference. A list shows the AppInfo records stored in Realm with running
 * set to true. The add button opens the app manager, and onResume rebuilds the list so changes
 * made there show on return.
 */
package master.clean.com.cleanmaster;

import android.os.Bundle;
import android.app.Activity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Switch;

import com.adapters.WhiteListAdapter;
import com.model.AppInfo;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;

public class OneTouchSpeedUpSetting extends Activity {
	Switch stopBgAppsSwitch,whiteListSwitch;
	Button addWhiteListButton;
    ListView whiteListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onetouchspeedupsettings);
		stopBgAppsSwitch=(Switch)findViewById(R.id.switch_stopbgapps);
		whiteListSwitch=(Switch)findViewById(R.id.switch_usewhitelist);
		whiteListView=(ListView)findViewById(R.id.lv_whitelistapps);
        addWhiteListButton=(Button)findViewById(R.id.btn_addwhitelist);
        boolean isCheckedBgApps=PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey);
		// Each switch is set from its preference before its listener is attached, so restoring the
		// saved state doesn't fire a change callback.
		stopBgAppsSwitch.setChecked(isCheckedBgApps);
		stopBgAppsSwitch.setOnCheckedChangeListener(new SpeedUpStopBgAppsSwitchListener(this));
		boolean isWhiteListUse=PrefUtils.getBoolean(MemoryUtils.useWhitelistKey);
        whiteListSwitch.setChecked(isWhiteListUse);
        whiteListSwitch.setOnCheckedChangeListener(new SpeedUpWhitelistSwitchListener(this));
        addWhiteListButton.setOnClickListener(new OpenAppManagerFromSpeedUpListener(this));
	}

    @Override
    protected void onResume() {
        // Any Realm or adapter failure is ignored, and the list keeps its previous adapter, or
        // none.
        try {
            io.realm.RealmResults realmResult = io.realm.Realm.getInstance(this).where(AppInfo.class)
                    .equalTo("running", true).findAll();
            WhiteListAdapter appListAdapter = new WhiteListAdapter(this, realmResult);
                whiteListView.setAdapter(appListAdapter);
        } catch (Exception e) {

        }
        super.onResume();
    }
}

/*
 * Binds the privacy-advisor views, creates an empty appList and starts AppScanTask with this
 * activity and no arguments. It then wires the select-all checkbox and the uninstall-all icon to
 * their listeners. All the work happens in onCreate, so the scan runs once each time the activity
 * is created.
 */
package master.clean.com.cleanmaster;

import android.os.Bundle;
import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

import java.util.ArrayList;

public class PrivacyAdvisor extends Activity {
	AppListAdapter adapter;
	@SuppressWarnings("rawtypes")
	ArrayList<AppInfo> appList;
	TextView statusText;
	ImageView appIcon,uninstallAllButton;
	ProgressBar loadProgress;
	ExpandableListView appListView;
	CheckBox selectAllCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacyadvisor);
		statusText = (TextView) findViewById(R.id.tv_text);
		appIcon = (ImageView) findViewById(R.id.iv_appicon);
		loadProgress = (ProgressBar) findViewById(R.id.pb_load);
		appListView=(ExpandableListView)findViewById(R.id.elv_installedapps);
		selectAllCheckBox=(CheckBox)findViewById(R.id.chk_selectall);
		uninstallAllButton=(ImageView)findViewById(R.id.iv_uninstallall);
		// appList is created before the scan task is handed this activity, so the field is already
		// set when that task starts.
		appList=new ArrayList();
		AppScanTask task=new AppScanTask(this);
		task.execute(new String[0]);
		selectAllCheckBox.setOnClickListener(new AdvisorSelectAllListener(this));
		uninstallAllButton.setOnClickListener(new UninstallSelectedListener(this));
	}
}

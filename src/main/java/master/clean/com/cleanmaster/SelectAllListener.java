package master.clean.com.cleanmaster;

import android.view.View;
import android.widget.CheckBox;

import com.adapters.AppListAdapter;
import com.model.AppInfo;

/**
 * Toggles setSystem on every entry in the shared static AppListAdapter.items to match the
 * checkbox, then refreshes the adapter if one is present.
 */
class SelectAllListener implements View.OnClickListener{
	final AppManager appManager;
	SelectAllListener(AppManager appManager){
		this.appManager=appManager;
}
    @Override
    public void onClick(View arg0) {
    	CheckBox selectAllCheckBox=(CheckBox)arg0;
        if(selectAllCheckBox.isChecked()){
        	for(int i=0;i<AppListAdapter.items.size();i++){
        		AppInfo appInfo=AppListAdapter.items.get(i);
				appInfo.setSystem(true);
        	}
        }else{
        	for(int i=0;i<AppListAdapter.items.size();i++){
        		AppInfo appInfo=AppListAdapter.items.get(i);
				appInfo.setSystem(false);
        	}
        }
        // The adapter can be null before the list is loaded; the flags still change and show up
        // once it is created.
        if(appManager.adapter!=null){
        	appManager.adapter.notifyDataSetChanged();
        }
    }

}

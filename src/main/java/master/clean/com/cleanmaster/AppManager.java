/*
 * Activity that shows AppInfo entries in an expandable list, with filter and sort spinners, a
 * select-all box and a delete-selected icon. onCreate binds the views and starts an AppLoadTask in
 * the background. The task and each listener are built with this activity, and its fields are
 * package-visible so they can reach them. updateAppList wires both spinners and sets the app
 * count.
 */
package master.clean.com.cleanmaster;

import android.os.Bundle;
import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppManager extends Activity
{
    ProgressBar progressBar;
    TextView statusText;
    ArrayList<AppInfo> appList;
    ExpandableListView listView;
    com.adapters.AppListAdapter adapter;
    ImageView uninstallAllIcon,appIcon;
    CheckBox selectAllCheckBox;
    boolean selectAllChecked = false,appsLoaded=false,filterChanged=false,sortChanged=false;
    Spinner sortingTypeSpinner,sortingOrderSpinner;

    /**
     * Shows how many apps the list holds.
     */
    public void updateTitle ()
    {
        // The count comes from the adapter's groups, so adapter must have been assigned before
        // this runs; onCreate never assigns it.
        statusText.setText(adapter.getGroupCount() + " Apps");
    }

    /**
     * Called once the loaded list shows: only then are there apps to filter and sort.
     */
    public void updateAppList ()
    {
        setupSortingTypeSpinner();
        setupSortingOrderSpinner();
        updateTitle();
    }

    public void setupSortingTypeSpinner ()
    {
        List sortingTypeList = new ArrayList();
        // Selection positions follow this order: 0 is All and 6 is On Internal Storage.
        sortingTypeList.add("All");
        sortingTypeList.add("User");
        sortingTypeList.add("System");
        sortingTypeList.add("Running");
        sortingTypeList.add("Whitelist");
        sortingTypeList.add("On Sd-Card");
        sortingTypeList.add("On Internal Storage");

        ArrayAdapter arrayAdapterSortingType = new ArrayAdapter(AppManager.this, android.R.layout.simple_spinner_item,sortingTypeList);
        arrayAdapterSortingType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortingTypeSpinner.setAdapter(arrayAdapterSortingType);
        // A Spinner reports its initial selection at layout time, so FilterSelectedListener can
        // run without the user choosing anything.
        sortingTypeSpinner.setOnItemSelectedListener(new FilterSelectedListener(this));
    }

    public void setupSortingOrderSpinner ()
    {
        List sortingOrderList = new ArrayList();
        sortingOrderList.add("A-Z");
        // Positions here run from 0 for A-Z to 3 for Last Update.
        sortingOrderList.add("Size");
        sortingOrderList.add("Install Time");
        sortingOrderList.add("Last Update");

        ArrayAdapter arrayAdapterSortingOrder = new ArrayAdapter(AppManager.this, android.R.layout.simple_spinner_item,sortingOrderList);
        arrayAdapterSortingOrder.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortingOrderSpinner.setAdapter(arrayAdapterSortingOrder);
        sortingOrderSpinner.setOnItemSelectedListener(new SortSelectedListener(this));
    }


    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_manager);

        statusText = (TextView)findViewById(R.id.tv_text);
        appIcon = (ImageView)findViewById(R.id.iv_appicon);
        progressBar = (ProgressBar)findViewById(R.id.pb_load);

        listView = (ExpandableListView)findViewById(R.id.elv_installedapps);

        selectAllCheckBox = (CheckBox)findViewById(R.id.chk_selectall);

        uninstallAllIcon = (ImageView)findViewById(R.id.iv_uninstallall);

        sortingTypeSpinner = (Spinner)findViewById(R.id.spn_sortingtype);
        sortingOrderSpinner = (Spinner)findViewById(R.id.spn_sortingorder);


        // appList starts empty before loading begins, so code that reads it early sees no apps.
        appList = new ArrayList<>();


        AppLoadTask appLoadTask = new AppLoadTask(this);
        // execute runs the task asynchronously, with an empty String array as its arguments, so
        // onCreate returns before any app is loaded.
        appLoadTask.execute(new String[0]);

        // The select-all and delete listeners are attached at once, before loading completes.
        selectAllCheckBox.setOnClickListener(new SelectAllListener(this));

        uninstallAllIcon.setOnClickListener(new DeleteSelectedListener(this));

    }
}

/*
 * Receives battery status broadcasts and writes temperature, voltage and charge level into views
 * owned by MainActivity, choosing a charging icon or a level icon for the battery image. The same
 * object listens for a dialog's dismissal and then unregisters itself from the activity. It
 * therefore has to be registered on that activity before the dialog closes, since unregistering a
 * receiver that isn't registered throws.
 */
package master.clean.com.cleanmaster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;
import android.widget.TextView;

class BatteryReceiver extends BroadcastReceiver implements DialogInterface.OnDismissListener {
    final MainActivity activity;
    final TextView temperatureView;
    final TextView voltageView;
    final TextView powerStatusView;
    final ImageView batteryIcon;
    String technology;
    int level;

    BatteryReceiver(MainActivity activity,
                    final TextView temperatureView,
                    final TextView voltageView,
                    final TextView powerStatusView,
                    final ImageView batteryIcon) {
        super();
        this.activity = activity;
        this.temperatureView = temperatureView;
        this.voltageView = voltageView;
        this.powerStatusView = powerStatusView;
        this.batteryIcon = batteryIcon;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        technology = intent.getStringExtra("technology");
        level = intent.getIntExtra("level", -1);
        // Temperature arrives in tenths of a degree Celsius, so a reading of 312 becomes 31.2° C;
        // a missing extra gives 0.0° C.
        int temper = intent.getIntExtra("temperature", 0);
        float temperature = (float)temper / 10f;
        String temperatureString = String.valueOf(temperature);
        int healthIndex = intent.getIntExtra("health", -1);
        temperatureString += "° C";
        int voltage = intent.getIntExtra("voltage", -1);
        int plugged = intent.getIntExtra("plugged", -1);
        int present = intent.getIntExtra("present", -1);
        int scale = intent.getIntExtra("scale", -1);
        int status = intent.getIntExtra("status", -1);
        // This reads the same extra as level again; it is -1 when absent.
        int rawlevel = intent.getIntExtra("level", -1);

        temperatureView.setText(temperatureString);
        // Voltage is shown in millivolts as received, or -1 mV when absent.
        voltageView.setText(voltage+" mV");

        // The plug state picks the text. AC and USB show the charging icon, and 0 means on battery
        // and picks a level icon. Any other value shows only the percentage and leaves the icon as
        // it was.
        if (plugged == BatteryManager.BATTERY_PLUGGED_AC) {
            powerStatusView.setText(rawlevel + "% (On AC Power)");
            batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_power));
        } else if (plugged == BatteryManager.BATTERY_PLUGGED_USB) {
            powerStatusView.setText(rawlevel + "% (On USB Power)");
            batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_power));
        } else if (plugged == 0 ) {
            powerStatusView.setText(rawlevel + "% (On Battery Power)");
            // The buckets 0, 1–20, 21–40, 41–60, 61–80 and 81–100 map to icons 0 through 5; for
            // example, 45 selects ic_battery_3. A level outside 0–100, such as the -1 default,
            // sets no icon.
            if(rawlevel == 0) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_0));
            }
            if(rawlevel > 0 && rawlevel <= 20) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_1));
            }
            if(rawlevel > 20 && rawlevel <= 40) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_2));
            }
            if(rawlevel > 40 && rawlevel <= 60) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_3));
            }
            if(rawlevel > 60 && rawlevel <= 80) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_4));
            }
            if(rawlevel > 80 && rawlevel <= 100) {
                batteryIcon.setBackground(activity.getResources().getDrawable(R.drawable.ic_battery_5));
            }
        } else {
            powerStatusView.setText(rawlevel + "%");
        }
    }

    /** The dialog that shows the readings has closed, so they are no longer received. */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.unregisterReceiver(this);
    }
}

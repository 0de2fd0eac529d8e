/*
 * Opens the system power usage summary and then cancels the given dialog; if no activity handles
 * that action, startActivity throws before the dialog is cancelled.
 */
package master.clean.com.cleanmaster;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class PowerUsageClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity activity;
    PowerUsageClickListener(MainActivity activity,
                            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(android.content.Intent.ACTION_POWER_USAGE_SUMMARY);
        activity.startActivity(intent);
        dialog.cancel();
    }
}

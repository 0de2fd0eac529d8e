/*
 * Closes the given dialog on click through cancel, which also fires any cancel and dismiss
 * listeners set on it.
 */
package master.clean.com.cleanmaster;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity activity;
    DismissClickListener(MainActivity activity,
                       Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}

/*
 * Starts AutoCleanupActivity on click through an explicit intent built from MainActivity; the
 * intent carries no extras or flags.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

class OpenAutoCleanupListener implements View.OnClickListener {
    final MainActivity activity;
    OpenAutoCleanupListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AutoCleanupActivity.class);
        activity.startActivity(intent);
    }
}

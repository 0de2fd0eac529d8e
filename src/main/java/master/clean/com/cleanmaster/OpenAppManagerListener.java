/*
 * Starts the AppManager activity on click, using MainActivity as the context of an explicit intent
 * that carries no extras or flags.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

class OpenAppManagerListener implements View.OnClickListener {
    final MainActivity activity;
    OpenAppManagerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AppManager.class);
        activity.startActivity(intent);
    }
}

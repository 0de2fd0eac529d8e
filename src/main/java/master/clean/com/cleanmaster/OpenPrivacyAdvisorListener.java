/*
 * Starts the PrivacyAdvisor activity on click through an explicit intent built from MainActivity;
 * the intent carries no extras or flags.
 */
package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

class OpenPrivacyAdvisorListener implements View.OnClickListener {
    final MainActivity activity;
    OpenPrivacyAdvisorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PrivacyAdvisor.class);
        activity.startActivity(intent);
    }
}

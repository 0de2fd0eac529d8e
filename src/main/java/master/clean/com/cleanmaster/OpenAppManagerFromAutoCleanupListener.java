package master.clean.com.cleanmaster;

import android.content.Intent;
import android.view.View;

/**
 * listener for opening the app manager from the auto cleanup settings
 */
class OpenAppManagerFromAutoCleanupListener implements View.OnClickListener
{
    final AutoCleanupActivity activity;

    OpenAppManagerFromAutoCleanupListener(AutoCleanupActivity autoCleanupActivity)
    {
        activity = autoCleanupActivity;
    }

    /**
     * Opens the app manager on top of the settings screen.
     */
    public void onClick(View view)
    {
        // The settings activity stays on the back stack, so Back returns to it.
        Intent intent = new Intent(activity, AppManager.class);
        activity.startActivity(intent);
    }
}

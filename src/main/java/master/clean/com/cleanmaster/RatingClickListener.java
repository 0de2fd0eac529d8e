/*
 * Opens the store details page for this app's own package with a view intent, then cancels the
 * dialog that holds the button.
 */
package master.clean.com.cleanmaster;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, built from the running package name, then closes the dialog.
 */
class RatingClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;
    RatingClickListener(MainActivity activity,
                        Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The package name is read at click time from the application context, so the page always
        // matches the installed app.
        final String appPackageName = activity.getApplicationContext().getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        // cancel, unlike dismiss, also runs any cancel listener set on the dialog.
        dialog.cancel();
    }
}

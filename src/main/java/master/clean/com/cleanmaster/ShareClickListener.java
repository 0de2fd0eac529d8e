/*
 * Opens the system chooser to share a text message with a Play Store link to this app, then
 * cancels the dialog.
 */
package master.clean.com.cleanmaster;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final Dialog dialog;
    final MainActivity activity;
    ShareClickListener(MainActivity activity,
                       Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link is built from the running app's own package name, so it always points at the
        // installed package id; the app_name string goes in as the subject.
        final String appPackageName = activity.getApplicationContext().getPackageName();
        String strAppLink = "I just installed this app on my Android Phone. It's a great app. You should try it! https://play.google.com/store/apps/details?id=" + appPackageName;
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        share.putExtra(android.content.Intent.EXTRA_TEXT, strAppLink);
        activity.startActivity(Intent.createChooser(share, "Share Cleaning Master :-"));
        // The dialog closes right after the chooser is started, without waiting for a choice.
        dialog.cancel();
    }
}

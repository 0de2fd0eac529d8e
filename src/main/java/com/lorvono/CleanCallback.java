/*
 * Listener used by the cleaner service. onStart does nothing, and onFinish logs the outcome, shows
 * a long toast through the service context, then stops the service five seconds later.
 */
package com.lorvono;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

class CleanCallback implements CleanListener {
    final CleanerService service;

    CleanCallback(CleanerService service) {
        this.service = service;
    }

    @Override
    public void onStart(Context context) {

    }

    @Override
    public void onFinish(Context context, boolean succeed) {
        if (succeed) {
            Log.d("CleanerService", "Cache cleaned");
        } else {
            Log.e("CleanerService", "Could not clean the cache");
        }
        int  duration = Toast.LENGTH_LONG;
        String text = "";
        if (succeed){
            text = "cleaned";
        }else {
            text = "not clean";
        }
        Toast toast = Toast.makeText(service, text, duration);
        toast.show();
        // The Handler binds to the calling thread's looper. CleanTask calls onFinish from
        // onPostExecute, so the stop runs on the main thread.
        new Handler().postDelayed(new StopServiceTask(this), 5000);
    }
}

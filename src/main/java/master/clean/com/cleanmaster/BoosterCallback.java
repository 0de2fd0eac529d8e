/*
 * Receives the end of the progress animation started by MainActivity.runBoosterAnimation. It
 * morphs the button into the green done style, then after 2000 ms posts BoosterCleanupTask on the
 * main thread to replace the button.
 */
package master.clean.com.cleanmaster;

import android.os.Handler;
import android.os.Looper;

import com.b.a.widget.RoundProgressView;

class BoosterCallback implements ProgressCallback {
final MainActivity mainActivity;
final RoundProgressView boosterView;
BoosterCallback(MainActivity mainActivity,RoundProgressView boosterView){
	this.mainActivity=mainActivity;
	this.boosterView=boosterView;
}
    @Override
    public void onComplete() {
        mainActivity.applyDoneStyle(boosterView);
        new Handler(Looper.getMainLooper()).postDelayed(new BoosterCleanupTask(this), 2000);
    	
    }
}

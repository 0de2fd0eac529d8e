/*
 * Handles a tap on the 1-Touch Booster button. It restarts the button's progress animation, frees
 * memory, and kills running background processes unless the stop-background-apps preference is
 * true, toasting how many were killed. It then refreshes the RAM text and arc from MainActivity's
 * fields and stores a formatted timestamp that updateLastAction displays.
 */
package master.clean.com.cleanmaster;

import android.view.View;

import com.lorvono.CacheUtils;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.lorvono.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

class BoosterButtonListener implements View.OnClickListener{
final MainActivity mainActivity;
BoosterButtonListener(MainActivity mainActivity){
	this.mainActivity=mainActivity;
}
		@Override
		public void onClick(View v) {
            // Clears the fade-in set by addBoosterButton before the progress animation is
            // configured on the same view.
            mainActivity.boosterButton.clearAnimation();
            mainActivity.runBoosterAnimation(mainActivity.boosterButton);
            CacheUtils.cleanMemory(mainActivity);
            if(!PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey)){
                ArrayList bgApps=CacheUtils.getRunningProcessNames(mainActivity);
                ToastUtils.showToast("Killed Apps=" + CacheUtils.killBackgroundApps(mainActivity, bgApps));
            }
            mainActivity.updateRamInfo();
            mainActivity.memoryProgress.setProgress((int) (long) mainActivity.usedRamPercent);
            // Any exception while formatting or saving is ignored, so updateLastAction still runs
            // and shows whatever timestamp was stored before.
            try {
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMMM yyyy hh:mm a");
                String date = simpleDateFormat.format(calendar.getTime());
                PrefUtils.putString(MemoryUtils.lastActionTimeKey, date);

            } catch (Exception e) {

            }
            mainActivity.updateLastAction();
        }
			
}

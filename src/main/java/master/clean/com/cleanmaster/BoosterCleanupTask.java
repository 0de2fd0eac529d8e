/*
 * Runs on the main thread once the done style has shown. It empties the booster container and has
 * MainActivity add a fresh booster button, which also replaces MainActivity's boosterButton field.
 */
package master.clean.com.cleanmaster;

import android.widget.LinearLayout;

class BoosterCleanupTask implements Runnable{
final BoosterCallback booster;
BoosterCleanupTask(BoosterCallback booster){
	this.booster=booster;
}
    @Override
    public void run() {
        LinearLayout ll_booster = (LinearLayout) booster.mainActivity.findViewById(R.id.ll_booster);
        ll_booster.removeAllViews();
        booster.mainActivity.addBoosterButton();}

}

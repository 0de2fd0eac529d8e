/*
 * Drives the home-screen widget through two broadcast actions that onUpdate attaches to its views.
 * The button action runs the same clean-up as the in-app booster using MyApplication's static
 * context, records a timestamp and starts a WidgetUpdateTask timer. The RAM-area action refreshes
 * the percentage text and opens MainActivity. Every update goes to all instances of this provider
 * through its ComponentName.
 */
package master.clean.com.cleanmaster;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvono.CacheUtils;
import com.lorvono.MemoryUtils;
import com.lorvono.PrefUtils;
import com.lorvono.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

public class WidgetProvider extends AppWidgetProvider {
    /**
     * Builds an explicit broadcast back to this class. Request code and flags are both 0, so the
     * two PendingIntents differ only by action, which is enough for intent matching to keep them
     * apart.
     */
    protected PendingIntent createActionIntent(Context context, String action){
        Intent intent = new Intent(context, getClass());
        intent.setAction(action);
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling super first keeps the standard widget broadcasts routed to onUpdate.
        super.onReceive(context, intent);
        if("automaticWidgetSyncButtonClick".equals(intent.getAction())){
        	AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
            ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
            // Shows the spinner in place of the button, and pushes that change before the clean-up
            // work starts.
            remoteViews.setViewVisibility(R.id.pb_anim, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.button, View.GONE);
            widgetManager.updateAppWidget(thisWidget, remoteViews);
            // An exception from any step skips the rest of the clean-up and the timestamp, but the
            // timer below still starts.
            try {
                CacheUtils.cleanMemory(MyApplication.appContext);
                if(!PrefUtils.getBoolean(MemoryUtils.stopBgAppsKey)){
                    ArrayList bgApps=CacheUtils.getRunningProcessNames(MyApplication.appContext);
                    ToastUtils.showToast("Killed Apps=" + CacheUtils.killBackgroundApps(MyApplication.appContext, bgApps));
                }
                Calendar calendar = Calendar.getInstance();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMMM yyyy hh:mm a");
                String date = simpleDateFormat.format(calendar.getTime());
                PrefUtils.putString(MemoryUtils.lastActionTimeKey, date);

            } catch (Exception e) {

            }

            Timer timer = new Timer();
            // Starts at once and repeats every 50,000 ms; the task receives the timer itself along
            // with the views it updates.
            timer.schedule(new WidgetUpdateTask(this,remoteViews,context,widgetManager,thisWidget,timer),0,50000);
        }
        else if("appOpenClicked".equals(intent.getAction())){
            try {
                AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
                ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
                int totalRam=MemoryUtils.getTotalMemory();
                int	availableRam=MemoryUtils.getAvailableMemory(context);
                // Gives the available share as a whole percent, so 1500 available of 3000 total
                // shows "50%". An exception, such as division by a zero total, leaves the text
                // unchanged.
                int usedRam=(availableRam*100)/totalRam;
                remoteViews.setTextViewText(R.id.tv_widget_ram,usedRam+"%");
                widgetManager.updateAppWidget(thisWidget, remoteViews);
            }catch (Exception e){

            }
            Intent appintent = new Intent(context, MainActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an Activity.
            appintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(appintent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager widgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);
        ComponentName thisWidget = new ComponentName(context, WidgetProvider.class);
        PendingIntent pendingIntent = createActionIntent(context, "automaticWidgetSyncButtonClick");
        PendingIntent pendingIntent2 = createActionIntent(context, "appOpenClicked");
        remoteViews.setOnClickPendingIntent(R.id.button, pendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.ll_ram, pendingIntent2);
        try {
            int totalRam=MemoryUtils.getTotalMemory();
            int	availableRam=MemoryUtils.getAvailableMemory(context);
            int usedRam=(availableRam*100)/totalRam;
            remoteViews.setTextViewText(R.id.tv_widget_ram,usedRam+"%");
        }catch (Exception e){

        }
        // Updates every instance through the ComponentName, not only the appWidgetIds passed in.
        widgetManager.updateAppWidget(thisWidget, remoteViews);
    }
}

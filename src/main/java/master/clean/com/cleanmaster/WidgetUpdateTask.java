/*
 * Runs from a Timer to finish a home-screen widget refresh. It hides the progress indicator, shows
 * the button and writes the percentage of memory available. It then pushes the views to every
 * widget instance of the given component and cancels its Timer.
 */
package master.clean.com.cleanmaster;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.lorvono.MemoryUtils;

import java.util.Timer;
import java.util.TimerTask;

class WidgetUpdateTask extends TimerTask {
    final RemoteViews views;
    final WidgetProvider provider;
    final Context context;
    final AppWidgetManager manager;
    final ComponentName name;
    final Timer timer;

    WidgetUpdateTask(WidgetProvider provider,
                     RemoteViews views, Context context,
                     AppWidgetManager manager, ComponentName name, Timer timer) {
        this.provider = provider;
        this.views = views;
        this.context = context;
        this.manager = manager;
        this.name = name;
        this.timer = timer;
    }

    @Override
    public void run() {
        views.setViewVisibility(R.id.pb_anim, View.GONE);
        views.setViewVisibility(R.id.button, View.VISIBLE);
        try {
            // The percentage is integer math, available*100/total; for example, 1500 available of
            // 4000 total gives 37%. A zero total throws, the empty catch leaves the old text in
            // place, and the visibility changes are still pushed.
            int totMem = MemoryUtils
                    .getTotalMemory();
            int perAvailable = (MemoryUtils
                    .getAvailableMemory(context) * 100)
                    / totMem;
            views.setTextViewText(R.id.tv_widget_ram,
                    perAvailable + "%");
        } catch (Exception e) {
        }

        manager.updateAppWidget(name, views);
        // Cancelling the timer stops any further runs, so this task fires at most once per Timer.
        timer.cancel();
    }
}

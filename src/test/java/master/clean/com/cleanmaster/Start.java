/*
 * Resolves the launcher activity from the package manager's launch intent, so the test follows the
 * manifest instead of naming a class. It builds that activity with the same intent and waits
 * before walking the visible view tree. Native graphics mode makes draw and compress produce real
 * pixels.
 */
package master.clean.com.cleanmaster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.lzyzsd.circleprogress.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: sets the device state a phone reports, launches the manifest's launcher activity,
 * prints the main screen's texts and writes target/start.png. Run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Device.phone();
        // getLaunchIntentForPackage returns null when the package has no launcher entry.
        Intent launcher = Device.context().getPackageManager().getLaunchIntentForPackage(Device.context().getPackageName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        Device.waitFor(4000);
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // createBitmap throws if the decor view's width or height is zero, so the view must have
        // been laid out by now.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, which under Maven is the
        // project root; the target folder must already exist for FileOutputStream to open the
        // file.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/start.png");
    }

    /**
     * Depth-first walk that skips an INVISIBLE or GONE view together with its whole subtree. An
     * ArcProgress prints its id's entry name and progress, and getResourceEntryName throws if the
     * view has no id. A TextView prints only non-empty text, and only other ViewGroups are
     * descended into.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof ArcProgress) {
            ArcProgress arc = (ArcProgress) view;
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + arc.getProgress() + "%");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

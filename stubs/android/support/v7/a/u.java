/*
 * Stand-in for the support library's action-bar activity, which reaches this code obfuscated as
 * android.support.v7.a.u and which no registry here serves. It is the framework Activity with the
 * few members the screens call, each handed on to the framework's own action bar.
 */
package android.support.v7.a;

import android.app.ActionBar;
import android.app.Activity;
import android.widget.Toolbar;

public class u extends Activity {

    /** Installs the toolbar as this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that a(Toolbar) installed. */
    public Bar f() {
        return new Bar(getActionBar());
    }

    public static class Bar {
        private final ActionBar actionBar;

        Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void a(boolean showHomeAsUp) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }

        public void b(boolean showTitle) {
            actionBar.setDisplayShowTitleEnabled(showTitle);
        }

        public void a(int displayOptions) {
            actionBar.setDisplayOptions(displayOptions);
        }
    }
}

// Stand-in for AppCompat's activity delegate.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

public class AppCompatDelegateImpl {
    /** The window callback that menu calls pass through. */
    public static class AppCompatWindowCallback {
        /** The action bar's menu callback. */
        public android.widget.Toolbar actionBarCallback;
    }

    /** The host: an activity, or a dialog's context. */
    public final Object host;
    public ActionBar actionBar;
    /** The menu inflater for the action bar's context; cleared when the bar changes. */
    public MenuInflater menuInflater;
    /** The title of a host that is not an activity. */
    public CharSequence title;
    public final AppCompatWindowCallback appCompatWindowCallback = new AppCompatWindowCallback();

    public AppCompatDelegateImpl(Object host) {
        this.host = host;
    }

    /** Takes over the window decor's action bar, where the host's theme gives one. */
    public void initWindowDecorActionBar() {
        if (actionBar == null && host instanceof Activity && ((Activity) host).getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            actionBar = new WindowDecorActionBar();
        }
    }

    /** Rebuilds the options menu after the action bar changed. */
    public void invalidateOptionsMenu() {
        if (host instanceof Activity) {
            ((Activity) host).invalidateOptionsMenu();
        }
    }
}

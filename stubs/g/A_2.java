// Stand-in for the AppCompat delegate of the build that MainActivity was written against.
package g;

import android.app.Activity;
import android.view.MenuInflater;
import android.view.Window;

import R1.a_2;

public class A_2 {
    /** The window callback that menu calls pass through; c is the action bar's menu callback. */
    public static class WindowCallback {
        public android.widget.Toolbar c;
    }

    /** The host: an activity, or a dialog's context. */
    public final Object l;
    /** The action bar. */
    public a_2 q;
    /** The menu inflater for the action bar's context; cleared when the bar changes. */
    public MenuInflater r;
    /** The title of a host that is not an activity. */
    public CharSequence s;
    public final WindowCallback o = new WindowCallback();

    public A_2(Object host) {
        l = host;
    }

    /** Takes over the window decor's action bar, where the host's theme gives one. */
    public void A() {
        if (q == null && l instanceof Activity && ((Activity) l).getWindow().hasFeature(Window.FEATURE_ACTION_BAR)) {
            q = new M_2();
        }
    }

    /** Rebuilds the options menu after the action bar changed. */
    public void a() {
        if (l instanceof Activity) {
            ((Activity) l).invalidateOptionsMenu();
        }
    }
}

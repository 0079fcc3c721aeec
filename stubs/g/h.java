// Stand-in for AppCompat's context-available listener: it installs the activity's delegate.
package g;

import android.content.Context;

public class h implements i_2.ContextListener {
    private final i_2 activity;

    public h(i_2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.d();
    }
}

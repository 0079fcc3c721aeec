// Stand-in for AppCompat's context-available listener: it installs the activity's delegate.
package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class DelegateInstallListener implements OnContextAvailableListener {
    private final AppCompatActivity activity;

    public DelegateInstallListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // AppCompat also installs the view factory and calls the delegate's onCreate here; this
        // stub only makes it.
        activity.getDelegate();
    }
}

// Stand-in for AndroidX's context-available listener.
package androidx.activity.contextaware;

import android.content.Context;

/** Called once the activity has its context, before onCreate goes on. */
public interface OnContextAvailableListener {
    void onContextAvailable(Context context);
}

// Stand-in for AppCompat's saved-state provider of its delegate; this delegate keeps no state of
// its own, so the saved bundle is empty.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public class DelegateStateProvider implements SavedStateRegistry.SavedStateProvider {
    public DelegateStateProvider(AppCompatActivity activity) {
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}

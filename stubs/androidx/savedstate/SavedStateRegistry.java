// Stand-in for AndroidX's saved-state registry: it keeps the state providers by key, and
// AppCompatActivity.onSaveInstanceState saves each under its key.
package androidx.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class SavedStateRegistry {
    /** Gives the state that is saved under its key. */
    public interface SavedStateProvider {
        Bundle saveState();
    }

    public final Map<String, SavedStateProvider> providers = new LinkedHashMap<>();

    public void registerSavedStateProvider(String key, SavedStateProvider provider) {
        providers.put(key, provider);
    }
}

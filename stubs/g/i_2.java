// Stand-in for the activity base class of the AppCompat build that MainActivity was written
// against: a framework Activity with a saved-state registry, context-available listeners and
// its AppCompat delegate.
package g;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class i_2 extends Activity {
    /** Gives the state that is saved under its key. */
    public interface StateProvider {
        Bundle a();
    }

    /** Called once the activity has its context, before onCreate goes on. */
    public interface ContextListener {
        void a(Context context);
    }

    /** Keeps the state providers by key; onSaveInstanceState saves each under its key. */
    public static class SavedStateRegistry {
        public final Map<String, StateProvider> providers = new LinkedHashMap<>();

        public void c(String key, StateProvider provider) {
            providers.put(key, provider);
        }
    }

    private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
    private final List<ContextListener> contextListeners = new ArrayList<>();
    private A_2 delegate;

    public SavedStateRegistry getSavedStateRegistry() {
        return savedStateRegistry;
    }

    public void addOnContextAvailableListener(ContextListener listener) {
        contextListeners.add(listener);
    }

    /** The AppCompat delegate, made on first use. */
    public A_2 d() {
        if (delegate == null) {
            delegate = new A_2(this);
        }
        return delegate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (ContextListener listener : contextListeners) {
            listener.a(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (Map.Entry<String, StateProvider> entry : savedStateRegistry.providers.entrySet()) {
            outState.putBundle(entry.getKey(), entry.getValue().a());
        }
    }
}

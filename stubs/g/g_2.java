// Stand-in for AppCompat's saved-state provider of its delegate; this delegate keeps no state of
// its own, so the saved bundle is empty.
package g;

import android.os.Bundle;

public class g_2 implements i_2.StateProvider {
    public g_2(i_2 activity) {
    }

    @Override
    public Bundle a() {
        return new Bundle();
    }
}

// Stand-in for AppCompat's action bar that a Toolbar shows: it puts the title on the toolbar.
package androidx.appcompat.app;

import android.widget.Toolbar;

public class ToolbarActionBar extends ActionBar {
    /** The menu callback: the toolbar, which shows the menu. */
    public final Toolbar menuCallback;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, AppCompatDelegateImpl.AppCompatWindowCallback callback) {
        menuCallback = toolbar;
        toolbar.setTitle(title);
    }
}

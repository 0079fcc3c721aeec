// Stand-in for AppCompat's action bar that a Toolbar shows: it puts the title on the toolbar.
package g;

import android.widget.Toolbar;

public class H_2 extends R1.a_2 {
    /** The menu callback: the toolbar, which shows the menu. */
    public final Toolbar e;

    public H_2(Toolbar toolbar, CharSequence title, A_2.WindowCallback callback) {
        e = toolbar;
        toolbar.setTitle(title);
    }
}

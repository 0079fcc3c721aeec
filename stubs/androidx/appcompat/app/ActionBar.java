// Stand-in for AppCompat's action bar type.
package androidx.appcompat.app;

public class ActionBar {
    /** Lets go of what the bar holds before another bar takes its place. */
    public void onDestroy() {
    }
}

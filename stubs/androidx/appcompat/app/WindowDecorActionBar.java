// Stand-in for the AppCompat action bar that the window decor supplies.
package androidx.appcompat.app;

public class WindowDecorActionBar extends ActionBar {
}

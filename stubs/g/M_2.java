// Stand-in for the AppCompat action bar that the window decor supplies.
package g;

public class M_2 extends R1.a_2 {
}

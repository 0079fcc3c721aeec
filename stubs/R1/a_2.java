// Stand-in for the action bar type of the AppCompat build that MainActivity was written against.
package R1;

public class a_2 {
    /** Lets go of what the bar holds before another bar takes its place. */
    public void C() {
    }
}

// Stand-in for GraphView's viewport: it keeps the viewport settings.
package R3;

public class l_2 {
    /** The x window, from a to b. */
    public static class Range {
        public double a, b;
    }

    /** Whether the x window is set by hand. */
    public boolean l;
    /** The mode of the x bounds. */
    public int m;
    public final Range d = new Range();
}

// Stand-in for GraphView's grid label renderer: it keeps the label settings and draws nothing.
package R3;

public class f_2 {
    /** Space for the vertical axis labels, in pixels. */
    public int j;
    /** Whether j was set by hand rather than measured. */
    public boolean k;
    /** Whether the horizontal and the vertical labels are shown. */
    public boolean u, v;
    /** The vertical axis title. */
    public String r;
}

// Stand-in for GraphView's viewport: it keeps the viewport settings.
package com.jjoe64.graphview;

public class Viewport {
    /** The x window, from left to right. */
    public static class RectD {
        public double left, right;
    }

    /** Whether the x window is set by hand. */
    public boolean xAxisBoundsManual;
    /** The mode of the x bounds. */
    public int xAxisBoundsStatus;
    public final RectD currentViewport = new RectD();
}

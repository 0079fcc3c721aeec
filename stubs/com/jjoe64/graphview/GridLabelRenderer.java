// Stand-in for GraphView's grid label renderer: it keeps the label settings and draws nothing.
package com.jjoe64.graphview;

public class GridLabelRenderer {
    /** Space for the vertical axis labels, in pixels. */
    public int labelVerticalWidth;
    /** Whether labelVerticalWidth was set by hand rather than measured. */
    public boolean labelVerticalWidthFixed;
    public boolean horizontalLabelsVisible, verticalLabelsVisible;
    public String verticalAxisTitle;
}

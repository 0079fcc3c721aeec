// Stand-in for GraphView's data point.
package com.jjoe64.graphview.series;

public class DataPoint {
    public final double x, y;

    public DataPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

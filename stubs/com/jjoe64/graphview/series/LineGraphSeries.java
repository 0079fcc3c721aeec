// Stand-in for GraphView's line series: it keeps its points and redraws its graphs.
package com.jjoe64.graphview.series;

import com.jjoe64.graphview.GraphView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LineGraphSeries {
    /** The graphs that show this series. */
    public final List<WeakReference<GraphView>> graphViews = new ArrayList<>();
    /** The line colour. */
    public int color;
    public final List<DataPoint> points = new ArrayList<>();

    /** Appends a point; a silent append does not redraw. */
    public void appendData(DataPoint point, boolean silent) {
        points.add(point);
        if (!silent) {
            for (WeakReference<GraphView> reference : graphViews) {
                GraphView graph = reference.get();
                if (graph != null) {
                    graph.onDataChanged(true, false);
                }
            }
        }
    }
}

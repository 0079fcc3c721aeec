// Stand-in for GraphView's legend renderer: it keeps its settings and draws nothing.
package com.jjoe64.graphview;

public class LegendRenderer {
    public final GraphView graph;
    public boolean visible;

    public LegendRenderer(GraphView graph) {
        this.graph = graph;
    }
}

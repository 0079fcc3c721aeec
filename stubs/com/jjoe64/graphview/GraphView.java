// Stand-in for GraphView, a chart renderer: it keeps its settings and series and draws nothing.
package com.jjoe64.graphview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.jjoe64.graphview.series.LineGraphSeries;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {
    /** The series shown. */
    public final List<LineGraphSeries> series = new ArrayList<>();
    private final GridLabelRenderer gridLabelRenderer = new GridLabelRenderer();
    private final Viewport viewport = new Viewport();
    private LegendRenderer legendRenderer;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLabelRenderer getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setLegendRenderer(LegendRenderer legendRenderer) {
        this.legendRenderer = legendRenderer;
    }

    /** Redraws after the series or the settings changed. */
    public void onDataChanged(boolean keepLabelsSize, boolean keepViewport) {
        invalidate();
    }
}

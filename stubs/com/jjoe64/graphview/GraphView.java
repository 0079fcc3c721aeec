// Stand-in for GraphView, a chart renderer: it keeps its settings and series and draws nothing.
package com.jjoe64.graphview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import R3.f_2;
import R3.l_2;
import S3.c_2;

import java.util.ArrayList;
import java.util.List;

public class GraphView extends View {
    /** The series shown. */
    public final List<c_2> b = new ArrayList<>();
    private final f_2 gridLabelRenderer = new f_2();
    private final l_2 viewport = new l_2();
    private LegendRenderer legendRenderer;

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public f_2 getGridLabelRenderer() {
        return gridLabelRenderer;
    }

    public l_2 getViewport() {
        return viewport;
    }

    public void setLegendRenderer(LegendRenderer legendRenderer) {
        this.legendRenderer = legendRenderer;
    }

    /** Redraws after the series or the settings changed. */
    public void b(boolean keepViewport, boolean keepLabels) {
        invalidate();
    }
}

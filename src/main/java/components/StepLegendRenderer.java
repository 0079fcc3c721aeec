package components;

import com.eltatra.ss.MainActivity;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.LegendRenderer;

/**
 * The legend of the step series, shown on the activity's graph.
 */
public class StepLegendRenderer extends LegendRenderer {
    public StepLegendRenderer(MainActivity activity, GraphView graph) {
        super(graph);
        visible = true;
    }
}

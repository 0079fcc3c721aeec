// Stand-in for GraphView's line series: it keeps its points and redraws its graphs.
package S3;

import com.jjoe64.graphview.GraphView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** The graphs that show this series. */
    public final List<WeakReference<GraphView>> f = new ArrayList<>();
    /** The line colour. */
    public int c;
    public final List<b_2> points = new ArrayList<>();

    /** Appends a point; a silent append does not redraw. */
    public void a(b_2 point, boolean silent) {
        points.add(point);
        if (!silent) {
            for (WeakReference<GraphView> reference : f) {
                GraphView graph = reference.get();
                if (graph != null) {
                    graph.b(true, false);
                }
            }
        }
    }
}

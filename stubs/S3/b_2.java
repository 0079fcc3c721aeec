// Stand-in for GraphView's data point.
package S3;

public class b_2 {
    public final double x, y;

    public b_2(double x, double y) {
        this.x = x;
        this.y = y;
    }
}

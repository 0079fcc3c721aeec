package holders;

/**
 * Hands the activity to sensorService, which writes its readings into it.
 */
public class ActivityHolder {
    public final Object target;

    public ActivityHolder(Object target) {
        this.target = target;
    }
}

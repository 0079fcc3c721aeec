/*
 * Finishes Start once the bind is delivered: it stores the service on the activity, gives the
 * service the activity's holder to write readings into, and registers the service as listener of
 * the step counter.
 */
package components;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.eltatra.ss.MainActivity;
import com.eltatra.ss.sensorService;

/**
 * Hands the bound sensorService the activity and makes it the step counter's listener.
 */
public class StepServiceConnection implements ServiceConnection {
    private final MainActivity activity;

    public StepServiceConnection(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        sensorService service = ((LocalBinder) binder).service;
        activity.stepService = service;
        service.activityRef = activity.activityHolder;
        // The service's own sensorManager, so that its onDestroy unregisters this listener.
        Sensor stepCounter = service.sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // Without a step counter hasSteps is false and nothing is registered, so no step readings
        // arrive through this path.
        activity.hasSteps = stepCounter != null;
        if (activity.hasSteps) {
            service.sensorManager.registerListener(service, stepCounter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.stepService = null;
    }
}

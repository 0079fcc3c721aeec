package components;

import android.os.Binder;

import com.eltatra.ss.sensorService;

/**
 * The binder that sensorService.onBind returns, holding the service for the activity.
 */
public class LocalBinder extends Binder {
    public final sensorService service;

    public LocalBinder(sensorService service) {
        this.service = service;
    }
}

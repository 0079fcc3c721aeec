package components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltatra.ss.sensorService;

/**
 * Variant 0 receives SCREEN_ON: sensorService posts only while the screen is interactive, so the
 * notification gets the builder's latest text again when the screen comes on.
 */
public class StepBroadcastReceiver extends BroadcastReceiver {
    private final sensorService service;

    public StepBroadcastReceiver(sensorService service, int variant) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && service.notificationBuilder != null
                && service.notificationManager != null) {
            service.notificationManager.notify(123, service.notificationBuilder.build());
        }
    }
}

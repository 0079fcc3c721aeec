/*
 * Turns a toggle-button click into starting or ending monitoring, choosing the way by the button's
 * current label and writing the result into the activity's shared fields: the label, the service
 * start and binding, the wake lock and started.
 */
package components;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.eltatra.ss.MainActivity;
import com.eltatra.ss.R;

/**
 * Variant 0 is the toggle button's listener: Start begins monitoring, Stop ends it.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public ButtonClickListener(MainActivity activity, int variant) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label is the only state read here, so every path must leave it matching whether
        // monitoring runs.
        if (activity.toggleButton.getText().equals(activity.getString(R.string.start))) {
            activity.toggleButton.setText(R.string.stop);
            // Without the permission, step code 19 asks for it, and its result turns monitoring
            // off again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                    && activity.checkSelfPermission(Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 19);
                return;
            }
            // Starting before binding keeps the service running after an unbind; the bind reaches
            // StepServiceConnection, which registers the step listener.
            activity.startService(activity.serviceIntent);
            activity.bindService(activity.serviceIntent, activity.serviceConnection, Context.BIND_AUTO_CREATE);
            // The isHeld checks keep a reference-counted lock from being acquired twice or
            // released when not held.
            if (activity.wakeLock != null && !activity.wakeLock.isHeld()) {
                activity.wakeLock.acquire();
            }
            activity.started = true;
        } else {
            activity.stopSensorService();
            if (activity.wakeLock != null && activity.wakeLock.isHeld()) {
                activity.wakeLock.release();
            }
            activity.started = false;
            activity.toggleButton.setText(R.string.start);
        }
    }
}

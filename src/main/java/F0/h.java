package F0;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * Set-up of the quiet channel that sensorService posts its ongoing notification to.
 */
public class h {
    public static NotificationChannel z(String name) {
        return new NotificationChannel("ss_noti_low", name, NotificationManager.IMPORTANCE_LOW);
    }

    public static void k(NotificationChannel channel) {
        channel.enableLights(false);
    }

    public static void A(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void D(NotificationChannel channel) {
        channel.setBypassDnd(false);
    }
}

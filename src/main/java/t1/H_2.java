package t1;

import android.app.NotificationChannel;
import android.media.AudioAttributes;

/**
 * Keeps the ongoing notification's channel silent.
 */
public class H_2 {
    /** The attributes of the channel's sound, which is none. */
    public static AudioAttributes f() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
    }

    public static void g(NotificationChannel channel) {
        channel.setSound(null, f());
    }
}

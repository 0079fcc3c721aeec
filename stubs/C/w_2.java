// Stand-in for the notification builder of the AndroidX build that sensorService was written
// against; it hands the work on to the framework's Notification.Builder.
package C;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class w_2 {
    /** The longest title or text that a notification keeps. */
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    private final Context context;
    private final String channelId;
    /** The priority. */
    public int j;
    /** The title and the text. */
    public CharSequence e, f;
    /** The intent sent when the notification is tapped. */
    public PendingIntent g;
    /** Holds the icon, the ticker text and the flags. */
    public final Notification s = new Notification();

    public w_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Sets or clears a Notification flag. */
    public void d(int flag, boolean on) {
        s.flags = on ? s.flags | flag : s.flags & ~flag;
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }

    /** Sets the text. */
    public void c(CharSequence text) {
        f = b(text);
    }

    /** Builds the notification. */
    public Notification a() {
        Notification notification = new Notification.Builder(context, channelId)
                .setSmallIcon(s.icon)
                .setTicker(s.tickerText)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(j)
                .build();
        notification.flags |= s.flags;
        return notification;
    }
}

// Stand-in for AndroidX's notification builder; it hands the work on to the framework's
// Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
    public static class Builder {
        /** The longest title or text that a notification keeps. */
        private static final int MAX_TEXT_LENGTH = 5 * 1024;

        private final Context context;
        private final String channelId;
        public int priority;
        public CharSequence contentTitle, contentText;
        /** The intent sent when the notification is tapped. */
        public PendingIntent contentIntent;
        /** Holds the icon, the ticker text and the flags. */
        public final Notification notification = new Notification();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
        }

        /** Sets or clears a Notification flag. */
        public void setFlag(int flag, boolean on) {
            notification.flags = on ? notification.flags | flag : notification.flags & ~flag;
        }

        public static CharSequence limitCharSequenceLength(CharSequence text) {
            return text != null && text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
        }

        public void setContentText(CharSequence text) {
            contentText = limitCharSequenceLength(text);
        }

        public Notification build() {
            Notification built = new Notification.Builder(context, channelId)
                    .setSmallIcon(notification.icon)
                    .setTicker(notification.tickerText)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setPriority(priority)
                    .build();
            built.flags |= notification.flags;
            return built;
        }
    }
}

// Stand-in for the Salesforce Marketing Cloud SDK (not served here): NotificationManager's helpers
// for building push notifications (default channel and builder, the open-tracking redirect).
// Opens are not sent anywhere: the redirect is the app's own PendingIntent.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import androidx.core.app.NotificationCompat;

public final class NotificationManager {
    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private NotificationManager() {
    }

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage);
    }

    /** Creates (if needed) the default channel and returns its id. */
    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            android.app.NotificationManager manager =
                    (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing",
                        android.app.NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
        return DEFAULT_CHANNEL_ID;
    }

    /** A builder with the message's title and text, the small icon, on the channel; auto-cancels. */
    public static NotificationCompat.Builder getDefaultNotificationBuilder(
            Context context, NotificationMessage notificationMessage, String channelId, int smallIconResId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconResId)
                .setContentTitle(notificationMessage.title())
                .setContentText(notificationMessage.alert())
                .setAutoCancel(true);
    }

    /** The intent run when the notification is opened: the given one. */
    public static PendingIntent redirectIntentForAnalytics(
            Context context, PendingIntent pendingIntent, NotificationMessage notificationMessage, boolean autoCancel) {
        return pendingIntent;
    }
}

// Stand-in for the Salesforce Marketing Cloud SDK (not served here): how push notifications are
// built, here by the app's own NotificationBuilder.
package com.salesforce.marketingcloud.notifications;

public final class NotificationCustomizationOptions {
    private final NotificationManager.NotificationBuilder notificationBuilder;

    private NotificationCustomizationOptions(NotificationManager.NotificationBuilder notificationBuilder) {
        this.notificationBuilder = notificationBuilder;
    }

    public static NotificationCustomizationOptions create(NotificationManager.NotificationBuilder notificationBuilder) {
        return new NotificationCustomizationOptions(notificationBuilder);
    }

    public NotificationManager.NotificationBuilder getNotificationBuilder() {
        return notificationBuilder;
    }
}

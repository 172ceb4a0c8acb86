// Stand-in for the Salesforce Marketing Cloud SDK (not served here): MarketingCloudConfig and its
// Builder, the settings init is given.
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

public final class MarketingCloudConfig {
    private final String applicationId;
    private final String accessToken;
    private final String senderId;
    private final String marketingCloudServerUrl;
    private final String mid;
    private final boolean inboxEnabled;
    private final boolean analyticsEnabled;
    private final boolean delayRegistrationUntilContactKeyIsSet;
    private final NotificationCustomizationOptions notificationCustomizationOptions;

    private MarketingCloudConfig(Builder b) {
        this.applicationId = b.applicationId;
        this.accessToken = b.accessToken;
        this.senderId = b.senderId;
        this.marketingCloudServerUrl = b.marketingCloudServerUrl;
        this.mid = b.mid;
        this.inboxEnabled = b.inboxEnabled;
        this.analyticsEnabled = b.analyticsEnabled;
        this.delayRegistrationUntilContactKeyIsSet = b.delayRegistrationUntilContactKeyIsSet;
        this.notificationCustomizationOptions = b.notificationCustomizationOptions;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() {
        return applicationId;
    }

    public String accessToken() {
        return accessToken;
    }

    public String senderId() {
        return senderId;
    }

    public String marketingCloudServerUrl() {
        return marketingCloudServerUrl;
    }

    public String mid() {
        return mid;
    }

    public boolean inboxEnabled() {
        return inboxEnabled;
    }

    public boolean analyticsEnabled() {
        return analyticsEnabled;
    }

    public boolean delayRegistrationUntilContactKeyIsSet() {
        return delayRegistrationUntilContactKeyIsSet;
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return notificationCustomizationOptions;
    }

    /**
     * The SDK's builder has more settings than this one, among them geofencing and proximity,
     * which this stub does not offer.
     */
    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String marketingCloudServerUrl;
        private String mid;
        private boolean inboxEnabled;
        private boolean analyticsEnabled;
        private boolean delayRegistrationUntilContactKeyIsSet;
        private NotificationCustomizationOptions notificationCustomizationOptions;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String url) {
            this.marketingCloudServerUrl = url;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            this.inboxEnabled = enabled;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            this.analyticsEnabled = enabled;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistrationUntilContactKeyIsSet = delay;
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationCustomizationOptions = options;
            return this;
        }

        /** Throws IllegalStateException when the application id or access token is missing. */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || applicationId.isEmpty()) {
                throw new IllegalStateException("Missing required property: applicationId");
            }
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("Missing required property: accessToken");
            }
            return new MarketingCloudConfig(this);
        }
    }
}

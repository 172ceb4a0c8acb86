// Stand-in for the Salesforce Marketing Cloud SDK (not served here): PushMessageManager, which
// holds the device's push token (null until one is set).
package com.salesforce.marketingcloud.messages.push;

public class PushMessageManager {
    private String pushToken;

    public synchronized String getPushToken() {
        return pushToken;
    }

    public synchronized void setPushToken(String token) {
        this.pushToken = token;
    }
}

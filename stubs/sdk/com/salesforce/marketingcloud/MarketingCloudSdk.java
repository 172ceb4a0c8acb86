// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud:marketingcloudsdk,
// not served here): MarketingCloudSdk. init starts the SDK at once (status SUCCESS) with the given
// config; requestSdk hands the SDK to its listener once started (listeners asked earlier wait for
// init). The SDK keeps the push token, the registration (contact key, signed string) and the inbox
// in memory, readable back.
package com.salesforce.marketingcloud;

import android.content.Context;
import com.salesforce.marketingcloud.messages.inbox.InboxMessageManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;
import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    private final MarketingCloudConfig config;
    private final InitializationStatus initializationStatus;
    private final PushMessageManager pushMessageManager = new PushMessageManager();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final InboxMessageManager inboxMessageManager;

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private MarketingCloudSdk(MarketingCloudConfig config, InitializationStatus status) {
        this.config = config;
        this.initializationStatus = status;
        this.inboxMessageManager = new InboxMessageManager(config.inboxEnabled());
    }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        MarketingCloudSdk sdk;
        List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            if (instance == null) {
                instance = new MarketingCloudSdk(config, new InitializationStatus(InitializationStatus.Status.SUCCESS));
            }
            sdk = instance;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        if (listener != null) {
            listener.complete(sdk.initializationStatus);
        }
        for (WhenReadyListener waitingListener : ready) {
            waitingListener.ready(sdk);
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public static synchronized boolean isReady() {
        return instance != null;
    }

    /** The started SDK, or null before init. */
    public static synchronized MarketingCloudSdk getInstance() {
        return instance;
    }

    public MarketingCloudConfig getMarketingCloudConfig() {
        return config;
    }

    public InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public InboxMessageManager getInboxMessageManager() {
        return inboxMessageManager;
    }
}

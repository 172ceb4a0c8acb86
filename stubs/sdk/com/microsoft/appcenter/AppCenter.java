// Stand-in for App Center (com.microsoft.appcenter:appcenter, not served here): AppCenter.start,
// which records the app secret and starts the given services (Analytics, Crashes).
package com.microsoft.appcenter;

import android.app.Application;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppCenter {
    private static String appSecret;
    private static final List<Class<? extends AppCenterService>> started = new ArrayList<>();

    private AppCenter() {
    }

    @SafeVarargs
    public static synchronized void start(Application application, String secret,
                                          Class<? extends AppCenterService>... services) {
        if (application == null || secret == null || secret.isEmpty()) {
            return;
        }
        appSecret = secret;
        for (Class<? extends AppCenterService> service : services) {
            if (service != null && !started.contains(service)) {
                started.add(service);
            }
        }
    }

    public static synchronized boolean isConfigured() {
        return appSecret != null;
    }

    /** Stand-in only: the services started so far. */
    public static synchronized List<Class<? extends AppCenterService>> getStartedServices() {
        return Collections.unmodifiableList(new ArrayList<>(started));
    }
}

// Stand-in for App Center Analytics (com.microsoft.appcenter:appcenter-analytics, not served
// here). Nothing is sent: tracked event names are kept, in order, for getTrackedEvents().
package com.microsoft.appcenter.analytics;

import com.microsoft.appcenter.AppCenterService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Analytics implements AppCenterService {
    private static final List<String> events = new ArrayList<>();

    public static void trackEvent(String name) {
        synchronized (events) {
            events.add(name);
        }
    }

    /** Stand-in only: the event names tracked so far, oldest first. */
    public static List<String> getTrackedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }
}

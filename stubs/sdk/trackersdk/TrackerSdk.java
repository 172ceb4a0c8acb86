// Stand-in for the Qubit tracker SDK (com.qubit:qubit-sdk-android, not served here), under the
// entry point name the code imports (trackersdk.TrackerSdk): initializer() starts the SDK with a
// context, tracking id and log level; tracker() sends events while enabled. Nothing leaves the
// device: sent events are kept, in order, for getSentEvents().
package trackersdk;

import android.content.Context;
import com.qubit.android.sdk.api.tracker.event.QBEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import trackersdk.logging.LogLevel;

public final class TrackerSdk {
    private static final EventTracker tracker = new EventTracker();
    private static boolean started;
    private static String trackingId;

    private TrackerSdk() {
    }

    public static Initializer initializer() {
        return new Initializer();
    }

    public static EventTracker tracker() {
        return tracker;
    }

    public static synchronized boolean isStarted() {
        return started;
    }

    public static synchronized String getTrackingId() {
        return trackingId;
    }

    public static final class Initializer {
        private Context context;
        private String id;
        private LogLevel logLevel = LogLevel.WARN;

        public Initializer withContext(Context context) {
            this.context = context;
            return this;
        }

        public Initializer withTrackingId(String trackingId) {
            this.id = trackingId;
            return this;
        }

        public Initializer withLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        /** Throws IllegalArgumentException without a context or tracking id. */
        public void start() {
            if (context == null) {
                throw new IllegalArgumentException("Context is not set");
            }
            if (id == null || id.isEmpty()) {
                throw new IllegalArgumentException("Tracking ID is not set");
            }
            synchronized (TrackerSdk.class) {
                started = true;
                trackingId = id;
            }
        }
    }

    public static final class EventTracker {
        private final List<QBEvent> sent = new ArrayList<>();
        private boolean enabled;

        private EventTracker() {
        }

        public synchronized void enable(boolean enable) {
            this.enabled = enable;
        }

        /** Sends the event when the SDK is started and tracking is enabled; else drops it. */
        public synchronized void sendEvent(QBEvent event) {
            if (enabled && isStarted()) {
                sent.add(event);
            }
        }

        /** Stand-in only: the events sent so far, oldest first. */
        public synchronized List<QBEvent> getSentEvents() {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }
}

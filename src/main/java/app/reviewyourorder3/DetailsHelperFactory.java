package app.reviewyourorder3;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new OblaVoAnalyticsTrackerImpl on every get and pulls a Tracker2 from the provider
 * each time. No instance is reused.
 */
public final class DetailsHelperFactory implements Factory<OblaVoAnalyticsTrackerImpl> {
    private final Provider<Tracker2> tracker;

    public DetailsHelperFactory(Provider<Tracker2> tracker) {
        this.tracker = tracker;
    }

    public static DetailsHelperFactory create(Provider<Tracker2> tracker) {
        return new DetailsHelperFactory(tracker);
    }

    public static OblaVoAnalyticsTrackerImpl provideInstance(Provider<Tracker2> tracker) {
        return new OblaVoAnalyticsTrackerImpl(tracker.get());
    }

    @Override
    public OblaVoAnalyticsTrackerImpl get() {
        return provideInstance(this.tracker);
    }
}

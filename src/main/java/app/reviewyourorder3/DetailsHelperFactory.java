/*
 * Dagger factory that builds a new PostSalesAnalyticsTrackerImpl from a Tracker2 on every get,
 * asking its provider for the tracker each time.
 */
package app.reviewyourorder3;

import app.analytics.Tracker2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DetailsHelperFactory implements Factory<PostSalesAnalyticsTrackerImpl> {
    private final Provider<Tracker2> tracker;

    public DetailsHelperFactory(Provider<Tracker2> tracker) {
        this.tracker = tracker;
    }

    public static DetailsHelperFactory create(Provider<Tracker2> tracker) {
        return new DetailsHelperFactory(tracker);
    }

    /**
     * The constructor is called directly with no module in between, so no null check is applied to
     * the result.
     */
    public static PostSalesAnalyticsTrackerImpl provideInstance(Provider<Tracker2> tracker) {
        return new PostSalesAnalyticsTrackerImpl(tracker.get());
    }

    @Override
    public PostSalesAnalyticsTrackerImpl get() {
        return provideInstance(this.tracker);
    }
}

/*
 * Dagger factory for DestinationSearchPresenter that keeps providers for the analytics logger and
 * the tracker. get resolves both on each call and constructs a new presenter, so instances are
 * never shared by this class itself.
 */
package location.presenter;

import app.analytics.Tracker2;
import analytics.AnalyticsLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DestinationSearchPresenterFactory implements Factory<DestinationSearchPresenter> {
  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<Tracker2> trackerProvider;

  public DestinationSearchPresenterFactory(Provider<AnalyticsLogger> analyticsProvider,
      Provider<Tracker2> trackerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static DestinationSearchPresenterFactory create(
      Provider<AnalyticsLogger> analyticsProvider, Provider<Tracker2> trackerProvider) {
    return new DestinationSearchPresenterFactory(analyticsProvider, trackerProvider);
  }

  // Resolves the analytics provider first and the tracker second, matching the presenter
  // constructor's parameter order; swapping them would not compile since the types differ.
  public static DestinationSearchPresenter newInstance(Provider<AnalyticsLogger> analyticsProvider,
      Provider<Tracker2> trackerProvider) {
    return new DestinationSearchPresenter(analyticsProvider.get(), trackerProvider.get());
  }

  @Override
  public DestinationSearchPresenter get() {
    // Returns a new presenter on every call; any singleton behaviour must come from the providers
    // or the component.
    return newInstance(analyticsProvider, trackerProvider);
  }
}

package location.presenter;

import app.analytics.Tracker2;
import analytics.AnalyticsLogger;
import ez.d_2;
import k00.a_2;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DestinationSearchPresenterFactory implements d_2<DestinationSearchPresenter> {
  private final a_2<AnalyticsLogger> analyticsProvider;

  private final a_2<Tracker2> trackerProvider;

  public DestinationSearchPresenterFactory(a_2<AnalyticsLogger> analyticsProvider,
      a_2<Tracker2> trackerProvider) {
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
  }

  public static DestinationSearchPresenterFactory create(
      a_2<AnalyticsLogger> analyticsProvider, a_2<Tracker2> trackerProvider) {
    return new DestinationSearchPresenterFactory(analyticsProvider, trackerProvider);
  }

  public static DestinationSearchPresenter newInstance(a_2<AnalyticsLogger> analyticsProvider,
      a_2<Tracker2> trackerProvider) {
    // The analytics logger is read first, then the tracker, matching the constructor order.
    return new DestinationSearchPresenter(analyticsProvider.get(), trackerProvider.get());
  }

  @Override
  public DestinationSearchPresenter get() {
    return newInstance(analyticsProvider, trackerProvider);
  }
}

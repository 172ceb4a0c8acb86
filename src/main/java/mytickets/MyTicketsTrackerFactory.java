/*
 * Dagger factory for MyTicketsTrackerImpl that calls its @Inject constructor directly rather than
 * going through a module method. Each get() pulls an AnalyticsHelper from the provider and builds
 * a new tracker, so no instance is cached here.
 */
package mytickets;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.analytics.AnalyticsHelper;

public final class MyTicketsTrackerFactory implements Factory<MyTicketsTrackerImpl> {
  private final Provider<AnalyticsHelper> analyticsProvider;

  public MyTicketsTrackerFactory(Provider<AnalyticsHelper> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MyTicketsTrackerFactory create(Provider<AnalyticsHelper> analyticsProvider) {
    return new MyTicketsTrackerFactory(analyticsProvider);
  }

  public static MyTicketsTrackerImpl provideInstance(Provider<AnalyticsHelper> analyticsProvider) {
    return new MyTicketsTrackerImpl(analyticsProvider.get());
  }

  @Override
  public MyTicketsTrackerImpl get() {
    return provideInstance(this.analyticsProvider);
  }
}

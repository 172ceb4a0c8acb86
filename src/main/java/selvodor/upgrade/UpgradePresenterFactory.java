/*
 * Creates a new UpgradePresenterImpl on each get by taking one value from each of four providers
 * and passing them to its constructor. No module method is involved and the factory keeps no
 * instance between calls.
 */
package selvodor.upgrade;

import app.config.ResourceProvider;
import app.oblavo.TicketRepository;

import dagger.internal.Factory;

import info.factory.AppAnalytics;

import app.scheduling.SchedulerProvider;

import javax.inject.Provider;

public final class UpgradePresenterFactory implements Factory<UpgradePresenterImpl> {
  private final Provider<ResourceProvider> serviceProvider;

  private final Provider<TicketRepository> configProvider;

  private final Provider<SchedulerProvider> bookingProvider;

  private final Provider<AppAnalytics> trackingProvider;

  public UpgradePresenterFactory(Provider<ResourceProvider> serviceProvider,
      Provider<TicketRepository> configProvider, Provider<SchedulerProvider> bookingProvider,
      Provider<AppAnalytics> trackingProvider) {
    this.serviceProvider = serviceProvider;
    this.configProvider = configProvider;
    this.bookingProvider = bookingProvider;
    this.trackingProvider = trackingProvider;
  }

  public static UpgradePresenterFactory create(Provider<ResourceProvider> serviceProvider,
      Provider<TicketRepository> configProvider, Provider<SchedulerProvider> bookingProvider,
      Provider<AppAnalytics> trackingProvider) {
    return new UpgradePresenterFactory(serviceProvider, configProvider, bookingProvider, trackingProvider);
  }

  public static UpgradePresenterImpl provideInstance(
      Provider<ResourceProvider> serviceProvider, Provider<TicketRepository> configProvider,
      Provider<SchedulerProvider> bookingProvider, Provider<AppAnalytics> trackingProvider) {
    // Arguments go in the order ResourceProvider, TicketRepository, SchedulerProvider,
    // AppAnalytics; Java evaluates them left to right, so if one provider throws, those after it
    // are never asked.
    return new UpgradePresenterImpl(serviceProvider.get(), configProvider.get(), bookingProvider.get(), trackingProvider.get());
  }

  @Override
  public UpgradePresenterImpl get() {
    // Every call builds a fresh presenter, so two injections through this factory receive separate
    // objects.
    return provideInstance(serviceProvider, configProvider, bookingProvider, trackingProvider);
  }
}

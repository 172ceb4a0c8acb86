/*
 * Supplies TicketSelectionCallbacks from AppModule.provideFeedbackProvider, given the current
 * FlavourProvider. get() calls provideWithProviders, which resolves the FlavourProvider, and then
 * provideTicketing, which rejects a null module result. No value is kept between calls.
 */
package app.di2;

import app.config.FlavourProvider;
import app.ticket.analytics2.TicketSelectionCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TicketingFactory implements Factory<TicketSelectionCallbacks> {
  private final AppModule module;

  /**
   * Resolved on each get(), so the module sees whatever FlavourProvider the provider returns at
   * that moment.
   */
  private final Provider<FlavourProvider> flavourProviderProvider;

  public TicketingFactory(AppModule module, Provider<FlavourProvider> flavourProviderProvider) {
    this.module = module;
    this.flavourProviderProvider = flavourProviderProvider;
  }

  public static TicketingFactory create(AppModule module, Provider<FlavourProvider> flavourProviderProvider) {
    return new TicketingFactory(module, flavourProviderProvider);
  }

  public static TicketSelectionCallbacks provideWithProviders(AppModule module,
      Provider<FlavourProvider> flavourProviderProvider) {
    return provideTicketing(module, flavourProviderProvider.get());
  }

  public static TicketSelectionCallbacks provideTicketing(AppModule module, FlavourProvider flavourProvider) {
    // A null from provideFeedbackProvider throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFeedbackProvider(flavourProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketSelectionCallbacks get() {
    return provideWithProviders(this.module, this.flavourProviderProvider);
  }
}

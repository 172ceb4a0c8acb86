/*
 * Supplies ChangeOfJourneyPresenter by resolving seven dependencies and passing them to
 * AppModule.providePostSalesCoordinator. get() hands the module and all seven providers to
 * provideWithProviders. That method calls each provider's get() and forwards the resolved objects
 * to provideSyncService, where the module result is null-checked. Nothing is cached, so every
 * get() resolves all seven dependencies again and calls the module once more.
 */
package app.di2;

import app.renmerio.ChangeOfJourneyPresenter;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.oblavo.TicketRepository;
import app.scheduling.SchedulerProvider;
import app.tickets.api.TicketApi;
import com.selridex.app.persistence.DataHolder;
import com.selridex.app.persistence.PreferencesManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SyncServiceFactory implements Factory<ChangeOfJourneyPresenter> {
  private final AppModule module;

  /**
   * The seven provider fields follow the parameter order of providePostSalesCoordinator. Because
   * every type differs, a swapped argument fails to compile rather than passing the wrong object.
   */
  private final Provider<PreferencesManager> preferencesManagerProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  private final Provider<ResourceProvider> resourceProviderProvider;

  private final Provider<FlavourProvider> flavourProviderProvider;

  private final Provider<DataHolder> dataHolderProvider;

  private final Provider<TicketApi> ticketApiProvider;

  /**
   * Stores each provider as given. None is called here, so building this object creates no
   * dependency.
   */
  public SyncServiceFactory(AppModule module, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TicketRepository> ticketRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<FlavourProvider> flavourProviderProvider, Provider<DataHolder> dataHolderProvider,
      Provider<TicketApi> ticketApiProvider) {
    this.module = module;
    this.preferencesManagerProvider = preferencesManagerProvider;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.resourceProviderProvider = resourceProviderProvider;
    this.flavourProviderProvider = flavourProviderProvider;
    this.dataHolderProvider = dataHolderProvider;
    this.ticketApiProvider = ticketApiProvider;
  }

  /**
   * Static shortcut equivalent to the constructor, taking the same arguments in the same order.
   */
  public static SyncServiceFactory create(AppModule module, Provider<PreferencesManager> preferencesManagerProvider,
      Provider<TicketRepository> ticketRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<ResourceProvider> resourceProviderProvider, Provider<FlavourProvider> flavourProviderProvider, Provider<DataHolder> dataHolderProvider,
      Provider<TicketApi> ticketApiProvider) {
    return new SyncServiceFactory(module, preferencesManagerProvider, ticketRepositoryProvider, schedulerProviderProvider, resourceProviderProvider, flavourProviderProvider, dataHolderProvider, ticketApiProvider);
  }

  public static ChangeOfJourneyPresenter provideWithProviders(AppModule module,
      Provider<PreferencesManager> preferencesManagerProvider, Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SchedulerProvider> schedulerProviderProvider, Provider<ResourceProvider> resourceProviderProvider,
      Provider<FlavourProvider> flavourProviderProvider, Provider<DataHolder> dataHolderProvider, Provider<TicketApi> ticketApiProvider) {
    // Java evaluates arguments left to right, so the providers are resolved in this order,
    // PreferencesManager first and TicketApi last. If one throws, the later ones are not resolved
    // and the module is not called.
    return provideSyncService(module, preferencesManagerProvider.get(), ticketRepositoryProvider.get(), schedulerProviderProvider.get(), resourceProviderProvider.get(), flavourProviderProvider.get(), dataHolderProvider.get(), ticketApiProvider.get());
  }

  /**
   * Takes already resolved objects, so callers that hold them can bypass the providers.
   */
  public static ChangeOfJourneyPresenter provideSyncService(AppModule module,
      PreferencesManager preferencesManager, TicketRepository ticketRepository, SchedulerProvider schedulerProvider,
      ResourceProvider resourceProvider, FlavourProvider flavourProvider, DataHolder dataHolder, TicketApi ticketApi) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePostSalesCoordinator(preferencesManager, ticketRepository, schedulerProvider, resourceProvider, flavourProvider, dataHolder, ticketApi), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangeOfJourneyPresenter get() {
    return provideWithProviders(this.module, this.preferencesManagerProvider, this.ticketRepositoryProvider, this.schedulerProviderProvider, this.resourceProviderProvider, this.flavourProviderProvider, this.dataHolderProvider, this.ticketApiProvider);
  }
}

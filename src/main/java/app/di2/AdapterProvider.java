/*
 * Dagger factory that supplies a TicketApi built by AppModule.provideNetworkDao from a
 * TicketRepository. get() delegates to the static provideInstance, which requests one
 * TicketRepository per call and passes it on; nothing is cached.
 */
package app.di2;

import app.tickets.net.TicketApi;
import app.tickets.net.TicketRepository;

public final class AdapterProvider implements dagger.internal.Factory<TicketApi> {
  private final AppModule module;

  private final javax.inject.Provider<TicketRepository> arg0Provider;

  public AdapterProvider(AppModule module, javax.inject.Provider<TicketRepository> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public TicketApi get() {
    return provideInstance(module, arg0Provider);
  }

  public static AdapterProvider create(AppModule module, javax.inject.Provider<TicketRepository> arg0Provider) {
    return new AdapterProvider(module, arg0Provider);
  }

  public static TicketApi provideInstance(AppModule module, javax.inject.Provider<TicketRepository> arg0Provider) {
    return provideAdapter(module, arg0Provider.get());
  }

  public static TicketApi provideAdapter(AppModule instance, TicketRepository arg0) {
    // A null from provideNetworkDao is not passed on: checkNotNull throws a NullPointerException
    // carrying the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.provideNetworkDao(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}

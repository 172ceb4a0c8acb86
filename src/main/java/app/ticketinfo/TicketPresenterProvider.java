/*
 * Dagger factory that supplies TicketDetailsInfoPresenter. It fetches a
 * TicketDetailsInfoPresenterImpl from its provider and passes it through
 * TicketInfoModule.bindTicketPresenter, which returns the same object typed as the interface.
 * Control runs from get to provideInstance to provideTicketPresenter, with a not-null check at the
 * end.
 */
package app.ticketinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ticketpresenter.TicketDetailsInfoPresenter;
import ticketpresenter.TicketDetailsInfoPresenterImpl;

@SuppressWarnings("all")
public final class TicketPresenterProvider implements Factory<TicketDetailsInfoPresenter> {
  private final TicketInfoModule module;

  private final Provider<TicketDetailsInfoPresenterImpl> presenterProvider;

  public TicketPresenterProvider(TicketInfoModule module,
      Provider<TicketDetailsInfoPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  public static TicketPresenterProvider create(TicketInfoModule module,
      Provider<TicketDetailsInfoPresenterImpl> presenterProvider) {
    return new TicketPresenterProvider(module, presenterProvider);
  }

  public static TicketDetailsInfoPresenter provideInstance(TicketInfoModule module,
      Provider<TicketDetailsInfoPresenterImpl> presenterProvider) {
    // The implementation provider is queried on every call, so whether presenters are shared
    // depends on how that provider is scoped.
    return provideTicketPresenter(module, presenterProvider.get());
  }

  public static TicketDetailsInfoPresenter provideTicketPresenter(TicketInfoModule module,
      TicketDetailsInfoPresenterImpl presenter) {
    // Fails with a NullPointerException if the module returns null for this provision, which is
    // not marked @Nullable.
    return Preconditions.checkNotNull(module.bindTicketPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketDetailsInfoPresenter get() {
    return provideInstance(module, presenterProvider);
  }
}

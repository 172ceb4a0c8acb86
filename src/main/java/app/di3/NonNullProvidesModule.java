/*
 * Wraps TicketSearchModule.providePresenter so that the TicketPresenter built from a
 * RegisterPresenter is checked before it is handed out. A null result fails with a
 * NullPointerException carrying the message below instead of being returned.
 */
package app.di3;

import app.phone.RegisterPresenter;
import app.phone.TicketPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NonNullProvidesModule implements Factory<TicketPresenter> {
  public static TicketPresenter provideNonNull(TicketSearchModule instance,
      RegisterPresenter resourceProvider) {
    TicketPresenter presenter = instance.providePresenter(resourceProvider);

    return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TicketPresenter get() {
    throw new UnsupportedOperationException();
  }
}

/*
 * Dagger factory that supplies the OnRecentDepartureBoardChangedNotifier interface by handing the
 * concrete OnRecentDepartureBoardChangedNotifierImpl to
 * AppModule.provideRecentDepartureBoardNotifier. get() goes through the static provideInstance,
 * which asks the provider for one Impl on each call, and nothing is stored.
 */
package app.di2;

import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifier;
import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifierImpl;

public final class RecentDepartureNotifierProvider implements dagger.internal.Factory<OnRecentDepartureBoardChangedNotifier> {
  private final AppModule module;

  /**
   * The provider yields the Impl type, while callers of this factory see only the interface type
   * returned by the module method.
   */
  private final javax.inject.Provider<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider;

  public RecentDepartureNotifierProvider(AppModule module,
      javax.inject.Provider<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public OnRecentDepartureBoardChangedNotifier get() {
    return provideInstance(module, arg0Provider);
  }

  public static RecentDepartureNotifierProvider create(AppModule module,
      javax.inject.Provider<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    return new RecentDepartureNotifierProvider(module, arg0Provider);
  }

  public static OnRecentDepartureBoardChangedNotifier provideInstance(AppModule module,
      javax.inject.Provider<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    return provideNotifier(module, arg0Provider.get());
  }

  public static OnRecentDepartureBoardChangedNotifier provideNotifier(AppModule instance,
      OnRecentDepartureBoardChangedNotifierImpl arg0) {
    // A null notifier from the module makes checkNotNull throw a NullPointerException with the
    // message shown, so callers never receive null.
    return dagger.internal.Preconditions.checkNotNull(instance.provideRecentDepartureBoardNotifier(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}

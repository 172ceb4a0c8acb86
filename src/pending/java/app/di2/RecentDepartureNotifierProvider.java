package app.di2;

import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifier;
import com.selridex.app.persistence.notifyrecentchanged.OnRecentDepartureBoardChangedNotifierImpl;

public final class RecentDepartureNotifierProvider implements ez.d_2<OnRecentDepartureBoardChangedNotifier> {
  private final AppModule module;

  private final k00.a_2<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider;

  public RecentDepartureNotifierProvider(AppModule module,
      k00.a_2<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    this.module = module;
    this.arg0Provider = arg0Provider;
  }

  @Override
  public OnRecentDepartureBoardChangedNotifier get() {
    return provideInstance(module, arg0Provider);
  }

  public static RecentDepartureNotifierProvider create(AppModule module,
      k00.a_2<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    return new RecentDepartureNotifierProvider(module, arg0Provider);
  }

  public static OnRecentDepartureBoardChangedNotifier provideInstance(AppModule module,
      k00.a_2<OnRecentDepartureBoardChangedNotifierImpl> arg0Provider) {
    return provideNotifier(module, arg0Provider.get());
  }

  /**
   * Takes the implementation type and supplies it as the interface
   * OnRecentDepartureBoardChangedNotifier. Whether the given instance itself is returned is
   * decided by the module's provideRecentDepartureBoardNotifier.
   */
  public static OnRecentDepartureBoardChangedNotifier provideNotifier(AppModule instance,
      OnRecentDepartureBoardChangedNotifierImpl arg0) {
    return ez.g_2.c(instance.provideRecentDepartureBoardNotifier(arg0), "Cannot return null from a non-@Nullable @Provides method");
  }
}

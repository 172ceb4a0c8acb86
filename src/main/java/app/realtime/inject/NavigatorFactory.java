/*
 * Dagger factory for the BaseView binding. get takes a RealTimeView from the provider and hands it
 * to FragmentModule.provideFavouriteNavigator, which returns it unchanged as the BaseView type.
 */
package app.realtime.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.realtime.RealTimeView;
import viewcontract.BaseView;

public final class NavigatorFactory implements Factory<BaseView> {
  private final FragmentModule module;

  /**
   * Read on every get and never at construction, so this factory holds no presenter of its own.
   */
  private final Provider<RealTimeView> provider;

  public NavigatorFactory(FragmentModule module, Provider<RealTimeView> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public BaseView get() {
    return provideNavigator(module, provider);
  }

  public static NavigatorFactory create(FragmentModule module, Provider<RealTimeView> provider) {
    return new NavigatorFactory(module, provider);
  }

  public static BaseView provideNavigator(FragmentModule instance,
      Provider<RealTimeView> provider) {
    // provider.get runs before the module call, so any failure while building the view appears
    // here, before the null check.
    return proxyProvideNavigator(instance, provider.get());
  }

  public static BaseView proxyProvideNavigator(FragmentModule instance,
      RealTimeView dashboardPresenter) {
    return Preconditions.checkNotNull(
        instance.provideFavouriteNavigator(dashboardPresenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

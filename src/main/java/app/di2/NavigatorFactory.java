/*
 * Supplies the SearchLocationView from ActivityModule.getHost, which returns the module's activity
 * typed as that interface. get() forwards to the static methods and needs no other dependency.
 */
package app.di2;

import app.base.SearchLocationView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NavigatorFactory implements Factory<SearchLocationView> {
  private final ActivityModule module;

  public NavigatorFactory(ActivityModule module) {
    this.module = module;
  }

  public static NavigatorFactory create(ActivityModule module) {
    return new NavigatorFactory(module);
  }

  public static SearchLocationView provideNavigator(ActivityModule module) {
    return provideNavigatorInstance(module);
  }

  public static SearchLocationView provideNavigatorInstance(ActivityModule module) {
    // A null activity in the module surfaces here as a NullPointerException with this message.
    return Preconditions.checkNotNull(module.getHost(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchLocationView get() {
    return provideNavigator(this.module);
  }
}

/*
 * Factory for the More sections menu, built from the module and a provider of the activity whose
 * menu inflater fills it. The static methods let the menu be built either from a provider or from
 * an activity already at hand.
 */
package app.more.di;

import android.app.Activity;
import android.view.Menu;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MoreModule_ProvideMenuFactory implements Factory<Menu> {
  private final MoreModule module;

  private final Provider<Activity> activityProvider;

  public MoreModule_ProvideMenuFactory(MoreModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public Menu get() {
    return provideMenu(module, activityProvider);
  }

  public static MoreModule_ProvideMenuFactory create(MoreModule module,
      Provider<Activity> activityProvider) {
    return new MoreModule_ProvideMenuFactory(module, activityProvider);
  }

  public static Menu provideMenu(MoreModule instance, Provider<Activity> activityProvider) {
    // The activity is taken from activityProvider on every call and handed to createMenu, which
    // inflates a fresh menu each time.
    return proxyProvideMenu(instance, activityProvider.get());
  }

  public static Menu proxyProvideMenu(MoreModule instance, Activity activity) {
    return Preconditions.checkNotNull(instance.createMenu(activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

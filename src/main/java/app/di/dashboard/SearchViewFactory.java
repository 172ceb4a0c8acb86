/*
 * Yields SearchView2 by getting a SearchViewImpl from its provider and passing it through
 * DashboardModule.provideSearchView, which returns it as the interface. That module method is
 * protected, and the factory can reach it because it is in the same package.
 */
package app.di.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import search.SearchView2;
import search.SearchViewImpl;

public final class SearchViewFactory implements Factory<SearchView2> {
  private final DashboardModule module;

  private final Provider<SearchViewImpl> providesProvider;

  public SearchViewFactory(
      DashboardModule module, Provider<SearchViewImpl> providesProvider) {
    this.module = module;
    this.providesProvider = providesProvider;
  }

  @Override
  public SearchView2 get() {
    return provideInstance(module, providesProvider);
  }

  public static SearchViewFactory create(
      DashboardModule module, Provider<SearchViewImpl> providesProvider) {
    return new SearchViewFactory(module, providesProvider);
  }

  /**
   * The provider is read once per call. checkNotNull throws a NullPointerException with the fixed
   * message if the module returns null.
   */
  public static SearchView2 provideInstance(
      DashboardModule module, Provider<SearchViewImpl> providesProvider) {
    return provideSearchView(module, providesProvider.get());
  }

  public static SearchView2 provideSearchView(
      DashboardModule instance, SearchViewImpl provides) {
    return Preconditions.checkNotNull(
        instance.provideSearchView(provides),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

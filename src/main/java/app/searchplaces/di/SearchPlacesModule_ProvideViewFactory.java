/*
 * Supplies SearchPresentationView by reading SearchPlacesView from its provider and passing it
 * through SearchPlacesModule.provideView, which returns it as is. When viewProvider is backed by
 * the module's bindView binding, each get reaches a SearchPlacesPresentationImpl through two
 * module methods.
 */
package app.searchplaces.di;

import app.navigation.SearchPresentationView;
import app.searchplaces.view.SearchPlacesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPlacesModule_ProvideViewFactory implements Factory<SearchPresentationView> {
  private final SearchPlacesModule module;

  private final Provider<SearchPlacesView> viewProvider;

  public SearchPlacesModule_ProvideViewFactory(SearchPlacesModule module,
      Provider<SearchPlacesView> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static SearchPlacesModule_ProvideViewFactory create(SearchPlacesModule module,
      Provider<SearchPlacesView> viewProvider) {
    return new SearchPlacesModule_ProvideViewFactory(module, viewProvider);
  }

  public static SearchPresentationView provideInstance(SearchPlacesModule module,
      Provider<SearchPlacesView> viewProvider) {
    return proxyProvideView(module, viewProvider.get());
  }

  public static SearchPresentationView proxyProvideView(SearchPlacesModule instance,
      SearchPlacesView view) {
    // A null from provideView becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPresentationView get() {
    return provideInstance(module, viewProvider);
  }
}

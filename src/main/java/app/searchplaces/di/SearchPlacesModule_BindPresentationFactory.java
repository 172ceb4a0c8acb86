/*
 * Supplies SearchPlacesView by taking a SearchPlacesPresentationImpl from its provider and passing
 * it through SearchPlacesModule.bindView. The provider is read anew on each get. The module's
 * result is checked, so a null return throws NullPointerException with the given message instead
 * of reaching the injection site.
 */
package app.searchplaces.di;

import com.selridex.main.tabs.plan.searchplaces.ui.SearchPlacesPresentationImpl;

import app.searchplaces.view.SearchPlacesView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SearchPlacesModule_BindPresentationFactory implements Factory<SearchPlacesView> {
  private final SearchPlacesModule module;

  private final Provider<SearchPlacesPresentationImpl> presentationProvider;

  public SearchPlacesModule_BindPresentationFactory(SearchPlacesModule module,
      Provider<SearchPlacesPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  public static SearchPlacesModule_BindPresentationFactory create(SearchPlacesModule module,
      Provider<SearchPlacesPresentationImpl> presentationProvider) {
    return new SearchPlacesModule_BindPresentationFactory(module, presentationProvider);
  }

  public static SearchPlacesView provideInstance(SearchPlacesModule module,
      Provider<SearchPlacesPresentationImpl> presentationProvider) {
    // The provider is called before bindView, so a failure while building the implementation shows
    // up before the module method runs.
    return proxyBindView(module, presentationProvider.get());
  }

  public static SearchPlacesView proxyBindView(SearchPlacesModule instance,
      SearchPlacesPresentationImpl view) {
    return Preconditions.checkNotNull(instance.bindView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPlacesView get() {
    return provideInstance(module, presentationProvider);
  }
}

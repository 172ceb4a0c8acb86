/*
 * Supplies the saved-place search screen's SearchPresentationView by taking a
 * SavedPlaceSearchPresentationImpl from the view provider and passing it to the module's
 * provideView. Both get() and the static provideInstance ask the provider on each call and go
 * through proxyProvide, so the non-null check applies on every path.
 */
package britero;

import app.navigation.SearchPresentationView;

import com.selridex.main.tabs.plan.savedplaces.search.ui.SavedPlaceSearchPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory exposing SavedPlaceSearchPresentationImpl as the SearchPresentationView that the
 * screen depends on.
 */
public final class SavedPlaceSearchViewFactory implements Factory<SearchPresentationView> {
  private final SavedPlaceSearchModule module;

  private final Provider<SavedPlaceSearchPresentationImpl> viewProvider;

  public SavedPlaceSearchViewFactory(SavedPlaceSearchModule module,
      Provider<SavedPlaceSearchPresentationImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static SavedPlaceSearchViewFactory create(SavedPlaceSearchModule module,
      Provider<SavedPlaceSearchPresentationImpl> viewProvider) {
    return new SavedPlaceSearchViewFactory(module, viewProvider);
  }

  public static SearchPresentationView provideInstance(SavedPlaceSearchModule module,
      Provider<SavedPlaceSearchPresentationImpl> viewProvider) {
    return proxyProvide(module, viewProvider.get());
  }

  public static SearchPresentationView proxyProvide(SavedPlaceSearchModule instance,
      SavedPlaceSearchPresentationImpl view) {
    // checkNotNull throws with this message if provideView returns null, because the binding is
    // not declared nullable.
    return Preconditions.checkNotNull(instance.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPresentationView get() {
    // The provider is asked again on every get(), so whether callers share one view depends on
    // that provider's scope.
    return proxyProvide(this.module, this.viewProvider.get());
  }
}

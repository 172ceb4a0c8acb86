package britero;

import app.navigation.SearchPresentationView;

import com.selridex.main.tabs.plan.savedplaces.search.ui.BriteRoPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory exposing BriteRoPresentationImpl as the SearchPresentationView that the
 * screen depends on.
 */
public final class BriteRoViewFactory implements Factory<SearchPresentationView> {
  private final BriteRoModule module;

  private final Provider<BriteRoPresentationImpl> viewProvider;

  public BriteRoViewFactory(BriteRoModule module,
      Provider<BriteRoPresentationImpl> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  public static BriteRoViewFactory create(BriteRoModule module,
      Provider<BriteRoPresentationImpl> viewProvider) {
    return new BriteRoViewFactory(module, viewProvider);
  }

  public static SearchPresentationView provideInstance(BriteRoModule module,
      Provider<BriteRoPresentationImpl> viewProvider) {
    return proxyProvide(module, viewProvider.get());
  }

  public static SearchPresentationView proxyProvide(BriteRoModule instance,
      BriteRoPresentationImpl view) {
    // The module returns the same instance it is given, so this check only catches a null from the
    // provider.
    return Preconditions.checkNotNull(instance.provideView(view), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SearchPresentationView get() {
    // Each call pulls a presentation from the provider, and the factory holds none.
    return proxyProvide(this.module, this.viewProvider.get());
  }
}

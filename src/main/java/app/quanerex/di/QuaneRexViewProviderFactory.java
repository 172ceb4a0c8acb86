package app.quanerex.di;

import app.quanerex.QuaneRexView;
import com.selridex.main.tabs.quanerex.ui.QuaneRexPresentationImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes QuaneRexPresentationImpl under the QuaneRexView interface.
 */
public final class QuaneRexViewProviderFactory implements Factory<QuaneRexView> {
  private final QuaneRexModule module;

  private final Provider<QuaneRexPresentationImpl> presentationProvider;

  public QuaneRexViewProviderFactory(QuaneRexModule module,
      Provider<QuaneRexPresentationImpl> presentationProvider) {
    this.module = module;
    this.presentationProvider = presentationProvider;
  }

  @Override
  public QuaneRexView get() {
    return provideQuaneRexView(module, presentationProvider);
  }

  public static QuaneRexViewProviderFactory create(QuaneRexModule module,
      Provider<QuaneRexPresentationImpl> presentationProvider) {
    return new QuaneRexViewProviderFactory(module, presentationProvider);
  }

  public static QuaneRexView provideQuaneRexView(QuaneRexModule instance,
      Provider<QuaneRexPresentationImpl> presentationProvider) {
    // The presentation comes from its provider on each call, and the module returns it unchanged.
    // A null result throws NullPointerException.
    return proxyProvideQuaneRexView(instance, presentationProvider.get());
  }

  public static QuaneRexView proxyProvideQuaneRexView(QuaneRexModule instance,
      QuaneRexPresentationImpl presentation) {
    return Preconditions.checkNotNull(instance.provideQuaneRexView(presentation), "Cannot return null from a non-@Nullable @Provides method");
  }
}

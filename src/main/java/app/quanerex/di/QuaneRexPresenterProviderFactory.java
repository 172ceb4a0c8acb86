package app.quanerex.di;

import busdata.BusServicesRepository;
import app.quanerex.presenter.QuaneRexPresenterImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Exposes QuaneRexPresenterImpl under the BusServicesRepository interface (the presenter of the bus services search).
 */
public final class QuaneRexPresenterProviderFactory implements Factory<BusServicesRepository> {
  private final QuaneRexModule module;

  private final Provider<QuaneRexPresenterImpl> presenterProvider;

  public QuaneRexPresenterProviderFactory(QuaneRexModule module,
      Provider<QuaneRexPresenterImpl> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BusServicesRepository get() {
    return provideQuaneRexPresenter(module, presenterProvider);
  }

  public static QuaneRexPresenterProviderFactory create(QuaneRexModule module,
      Provider<QuaneRexPresenterImpl> presenterProvider) {
    return new QuaneRexPresenterProviderFactory(module, presenterProvider);
  }

  public static BusServicesRepository provideQuaneRexPresenter(QuaneRexModule instance,
      Provider<QuaneRexPresenterImpl> presenterProvider) {
    // The implementation comes from its provider on each call, and the module returns it
    // unchanged. Any null throws NullPointerException with the message below.
    return proxyProvideQuaneRexPresenter(instance, presenterProvider.get());
  }

  public static BusServicesRepository proxyProvideQuaneRexPresenter(QuaneRexModule instance,
      QuaneRexPresenterImpl presenter) {
    return Preconditions.checkNotNull(instance.provideQuaneRexPresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

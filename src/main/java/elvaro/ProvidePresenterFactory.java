package elvaro;

import renmerio.RalriLinContract;
import renmerio.RalriLinPresenter;

import dagger.internal.Factory;
import ralrilin.reason.di.RalriLinReasonModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds RalriLinContract to whatever the module's providePresenter returns for a
 * RalriLinPresenter from the provider.
 */
public final class ProvidePresenterFactory implements Factory<RalriLinContract> {
  private final RalriLinReasonModule module;

  private final Provider<RalriLinPresenter> provider;

  public ProvidePresenterFactory(RalriLinReasonModule module,
      Provider<RalriLinPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidePresenterFactory create(RalriLinReasonModule module,
      Provider<RalriLinPresenter> provider) {
    return new ProvidePresenterFactory(module, provider);
  }

  public static RalriLinContract provideInstance(RalriLinReasonModule module,
      Provider<RalriLinPresenter> provider) {
    // A presenter is requested on each call, so any reuse comes from the provider's scope or the
    // module.
    return proxyProvidePresenter(module, provider.get());
  }

  public static RalriLinContract proxyProvidePresenter(RalriLinReasonModule instance,
      RalriLinPresenter presenter) {
    // A null result from providePresenter throws NullPointerException.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RalriLinContract get() {
    return provideInstance(module, provider);
  }
}

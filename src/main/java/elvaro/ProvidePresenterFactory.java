/*
 * Produces the ChangeOfJourneyContract binding by fetching a ChangeOfJourneyPresenter from the
 * injected provider and passing it through the module's providePresenter. get calls
 * provideInstance, which fetches the presenter and forwards it to proxyProvidePresenter; that
 * static step can also be called directly when a presenter is already at hand.
 */
package elvaro;

import renmerio.ChangeOfJourneyContract;
import renmerio.ChangeOfJourneyPresenter;

import dagger.internal.Factory;
import ralrilin.reason.di.ChangeOfJourneyReasonModule;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<ChangeOfJourneyContract> {
  private final ChangeOfJourneyReasonModule module;

  private final Provider<ChangeOfJourneyPresenter> provider;

  public ProvidePresenterFactory(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidePresenterFactory create(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyPresenter> provider) {
    return new ProvidePresenterFactory(module, provider);
  }

  public static ChangeOfJourneyContract provideInstance(ChangeOfJourneyReasonModule module,
      Provider<ChangeOfJourneyPresenter> provider) {
    return proxyProvidePresenter(module, provider.get());
  }

  public static ChangeOfJourneyContract proxyProvidePresenter(ChangeOfJourneyReasonModule instance,
      ChangeOfJourneyPresenter presenter) {
    // Whatever providePresenter returns is passed on unchanged unless it is null, in which case
    // checkNotNull throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePresenter(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ChangeOfJourneyContract get() {
    return provideInstance(module, provider);
  }
}

/*
 * Dagger factory for the app.mvp.Presenter binding: it pulls a MyTicketsPresenterImpl from its
 * provider and passes it through FragmentModule.bindPresenter, which returns the object unchanged.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.Presenter;
import feature.mytickets.MyTicketsPresenterImpl;

/**
 * Exposes MyTicketsPresenterImpl as Presenter. Nothing is cached here, so any sharing depends on the
 * supplied provider.
 */
public final class PresenterFactory implements Factory<Presenter> {
  private final FragmentModule module;

  private final Provider<MyTicketsPresenterImpl> provider;

  public PresenterFactory(FragmentModule module, Provider<MyTicketsPresenterImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Presenter get() {
    // Both this get() and the static providePresenter run through checkNonNullPresenter, so a
    // change to the check affects both entry points.
    return providePresenter(module, provider);
  }

  public static PresenterFactory create(FragmentModule module, Provider<MyTicketsPresenterImpl> provider) {
    return new PresenterFactory(module, provider);
  }

  public static Presenter providePresenter(FragmentModule instance, Provider<MyTicketsPresenterImpl> presenterImplProvider) {
    return checkNonNullPresenter(instance, presenterImplProvider.get());
  }

  public static Presenter checkNonNullPresenter(FragmentModule instance, MyTicketsPresenterImpl presenterImpl) {
    // Throws NullPointerException with this message if the supplied presenter is null, since
    // bindPresenter only forwards it.
    return Preconditions.checkNotNull(instance.bindPresenter(presenterImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory that asks its provider for a WalletPresenter and exposes it as a
 * WalletPresenterContract through FragmentModule.bindNavigator, which returns the same object.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import wallet2.WalletPresenter;
import navigator.WalletPresenterContract;

public final class NavigatorFactory implements Factory<WalletPresenterContract> {
  private final FragmentModule module;

  private final Provider<WalletPresenter> provider;

  public NavigatorFactory(FragmentModule module, Provider<WalletPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WalletPresenterContract get() {
    // Delegates to the static path, so the instance and static routes behave identically.
    return provideNavigator(module, provider);
  }

  public static NavigatorFactory create(FragmentModule module, Provider<WalletPresenter> provider) {
    return new NavigatorFactory(module, provider);
  }

  public static WalletPresenterContract provideNavigator(FragmentModule instance,
      Provider<WalletPresenter> walletPresenterProvider) {
    return checkNonNullNavigator(instance, walletPresenterProvider.get());
  }

  public static WalletPresenterContract checkNonNullNavigator(FragmentModule instance,
      WalletPresenter walletPresenter) {
    // A null from the provider surfaces here as a NullPointerException, since bindNavigator only
    // forwards its argument.
    return Preconditions.checkNotNull(instance.bindNavigator(walletPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}

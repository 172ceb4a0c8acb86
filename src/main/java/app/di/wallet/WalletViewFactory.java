/*
 * Dagger factory for the WalletView binding: it takes a WalletPresentationImpl from its provider
 * and hands it through FragmentModule.bindWalletView, which returns it as is under the interface
 * type.
 */
package app.di.wallet;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.WalletPresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.wallet3.WalletView;

/**
 * Exposes WalletPresentationImpl as WalletView. Nothing is cached here, so any sharing
 * depends on the supplied provider.
 */
public final class WalletViewFactory implements Factory<WalletView> {
  private final FragmentModule module;

  /**
   * Source of the concrete view, called exactly once per get().
   */
  private final Provider<WalletPresentationImpl> provider;

  public WalletViewFactory(FragmentModule module, Provider<WalletPresentationImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WalletView get() {
    return provideWalletView(module, provider);
  }

  public static WalletViewFactory create(FragmentModule module,
      Provider<WalletPresentationImpl> provider) {
    return new WalletViewFactory(module, provider);
  }

  public static WalletView provideWalletView(FragmentModule instance,
      Provider<WalletPresentationImpl> walletPresentationImplProvider) {
    // The provider runs before the module method, so a failure while building the view surfaces
    // before bindWalletView is reached.
    return checkNonNullWalletView(instance, walletPresentationImplProvider.get());
  }

  public static WalletView checkNonNullWalletView(FragmentModule instance,
      WalletPresentationImpl walletPresentationImpl) {
    // A null view throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.bindWalletView(walletPresentationImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

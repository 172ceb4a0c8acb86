/*
 * Dagger factory that builds a WalletRelativeDateFormatter by taking a Context from its provider
 * and handing it to FragmentModule.createCardStore, then failing fast on a null result.
 */
package app.di.wallet;

import android.content.Context;

import app.addon.WalletRelativeDateFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardStoreFactory implements Factory<WalletRelativeDateFormatter> {
  private final FragmentModule module;

  private final Provider<Context> provider;

  public CardStoreFactory(FragmentModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WalletRelativeDateFormatter get() {
    return provideCardStore(module, provider);
  }

  public static CardStoreFactory create(FragmentModule module, Provider<Context> provider) {
    return new CardStoreFactory(module, provider);
  }

  public static WalletRelativeDateFormatter provideCardStore(FragmentModule instance,
      Provider<Context> contextProvider) {
    // The context provider is queried on every call, and createCardStore constructs a new
    // WalletRelativeDateFormatterImpl, so repeated get() calls yield distinct formatters.
    return checkNonNullCardStore(instance, contextProvider.get());
  }

  public static WalletRelativeDateFormatter checkNonNullCardStore(FragmentModule instance,
      Context context) {
    // Preconditions.checkNotNull throws NullPointerException with this message when the module
    // returns null.
    return Preconditions.checkNotNull(instance.createCardStore(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Static helper that passes an AccountService, a FlavourProvider and a SecureStorageManager to
 * AppModule.provideMyAccountRepository. It returns the CachedAccountStore and throws
 * NullPointerException if the module yields null.
 */
package app.di2;

import app.account.AccountService;
import app.config.FlavourProvider;
import app.myaccount.CachedAccountStore;
import com.selridex.app.persistence.SecureStorageManager;
import dagger.internal.Preconditions;

public final class PaymentFactory {
  public static CachedAccountStore providePayment(AppModule module, AccountService accountService,
      FlavourProvider flavourProvider, SecureStorageManager secureStorageManager) {
    return Preconditions.checkNotNull(module.provideMyAccountRepository(accountService, flavourProvider, secureStorageManager), "Cannot return null from a non-@Nullable @Provides method");
  }

}

/*
 * Dagger factory that exposes a WalletTicketRepositoryImpl from its provider as a
 * WalletTicketRepository, routing it through FragmentModule.bindService and then a null check.
 */
package app.di.wallet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import wallet.WalletTicketRepository;
import wallet.WalletTicketRepositoryImpl;

public final class ServiceFactory implements Factory<WalletTicketRepository> {
  private final FragmentModule module;

  /**
   * Queried once per get(); the factory keeps no copy, so the provider decides whether callers
   * share one repository.
   */
  private final Provider<WalletTicketRepositoryImpl> provider;

  public ServiceFactory(FragmentModule module, Provider<WalletTicketRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public WalletTicketRepository get() {
    // Instance entry point that delegates to the static path.
    return provideService(module, provider);
  }

  public static ServiceFactory create(FragmentModule module,
      Provider<WalletTicketRepositoryImpl> provider) {
    return new ServiceFactory(module, provider);
  }

  public static WalletTicketRepository provideService(FragmentModule instance,
      Provider<WalletTicketRepositoryImpl> myTicketsServiceImplProvider) {
    return checkNonNullService(instance, myTicketsServiceImplProvider.get());
  }

  public static WalletTicketRepository checkNonNullService(FragmentModule instance,
      WalletTicketRepositoryImpl myTicketsServiceImpl) {
    // Preconditions.checkNotNull returns the repository unchanged or throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.bindService(myTicketsServiceImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

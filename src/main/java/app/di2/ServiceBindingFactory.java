/*
 * get() runs through provideWithProviders to provideServiceBinding. That method passes the
 * resolved AuthDaoImpl to AppModule.provideAuthDao and returns the result as the AuthDao interface
 * after a null check.
 */
package app.di2;

import app.storage.AuthDao;
import app.storage.AuthDaoImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AuthDao from AppModule.provideAuthDao, fed by the AuthDaoImpl provider. Nothing is
 * cached, so each get() resolves AuthDaoImpl and calls the module again.
 */
public final class ServiceBindingFactory implements Factory<AuthDao> {
  private final AppModule module;

  private final Provider<AuthDaoImpl> authStorageProvider;

  public ServiceBindingFactory(AppModule module, Provider<AuthDaoImpl> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  public static ServiceBindingFactory create(AppModule module, Provider<AuthDaoImpl> authStorageProvider) {
    return new ServiceBindingFactory(module, authStorageProvider);
  }

  /**
   * Resolves AuthDaoImpl first, so an error there prevents the module call.
   */
  public static AuthDao provideWithProviders(AppModule module, Provider<AuthDaoImpl> authStorageProvider) {
    return provideServiceBinding(module, authStorageProvider.get());
  }

  public static AuthDao provideServiceBinding(AppModule module, AuthDaoImpl authStorage) {
    // A null from provideAuthDao throws NullPointerException with this message, so AuthDao is
    // never injected as null.
    return Preconditions.checkNotNull(module.provideAuthDao(authStorage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthDao get() {
    return provideWithProviders(this.module, this.authStorageProvider);
  }
}

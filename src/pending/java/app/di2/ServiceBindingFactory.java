package app.di2;

import app.storage.AuthDao;
import app.storage.AuthStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies AuthDao from AppModule.provideAuthDao, fed by the AuthStorage provider. Nothing is
 * cached, so each get() resolves AuthStorage and calls the module again.
 */
public final class ServiceBindingFactory implements Factory<AuthDao> {
  private final AppModule module;

  private final Provider<AuthStorage> authStorageProvider;

  public ServiceBindingFactory(AppModule module, Provider<AuthStorage> authStorageProvider) {
    this.module = module;
    this.authStorageProvider = authStorageProvider;
  }

  public static ServiceBindingFactory create(AppModule module, Provider<AuthStorage> authStorageProvider) {
    return new ServiceBindingFactory(module, authStorageProvider);
  }

  public static AuthDao provideWithProviders(AppModule module, Provider<AuthStorage> authStorageProvider) {
    return provideServiceBinding(module, authStorageProvider.get());
  }

  public static AuthDao provideServiceBinding(AppModule module, AuthStorage authStorage) {
    // Rejects a null result with a NullPointerException.
    return Preconditions.checkNotNull(module.provideAuthDao(authStorage), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AuthDao get() {
    return provideWithProviders(this.module, this.authStorageProvider);
  }
}

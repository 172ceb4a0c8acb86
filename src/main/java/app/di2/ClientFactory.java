/*
 * Supplies the okhttp3 Authenticator. get() forwards through provideWithProviders, which resolves
 * a WorldlineAuthenticator, to provideClient. provideClient asks NetworkModule.asAuthenticator and
 * turns a null answer into a NullPointerException.
 */
package app.di2;

import app.network.WorldlineAuthenticator;
import okhttp3.Authenticator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a Authenticator by passing the current WorldlineAuthenticator to NetworkModule.asAuthenticator. Each get()
 * asks the WorldlineAuthenticator provider again and repeats that call.
 */
public final class ClientFactory implements Factory<Authenticator> {
  private final NetworkModule module;

  private final Provider<WorldlineAuthenticator> authConfigProvider;

  public ClientFactory(NetworkModule module, Provider<WorldlineAuthenticator> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider<WorldlineAuthenticator> authConfigProvider) {
    return new ClientFactory(module, authConfigProvider);
  }

  public static Authenticator provideWithProviders(NetworkModule module, Provider<WorldlineAuthenticator> authConfigProvider) {
    // The provider is resolved before the module is called, so a failure while building the
    // WorldlineAuthenticator surfaces here, before asAuthenticator runs.
    return provideClient(module, authConfigProvider.get());
  }

  /**
   * Takes an already resolved WorldlineAuthenticator, so callers that hold one can skip the
   * provider entirely.
   */
  public static Authenticator provideClient(NetworkModule module, WorldlineAuthenticator authConfig) {
    return Preconditions.checkNotNull(module.asAuthenticator(authConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authenticator get() {
    return provideWithProviders(this.module, this.authConfigProvider);
  }
}

package app.di2;

import app.common.AuthConfig;
import app.http.Client;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds a Client by passing the current AuthConfig to NetworkModule.asAuthenticator. Each get()
 * asks the AuthConfig provider again and repeats that call.
 */
public final class ClientFactory implements Factory<Client> {
  private final NetworkModule module;

  private final Provider<AuthConfig> authConfigProvider;

  public ClientFactory(NetworkModule module, Provider<AuthConfig> authConfigProvider) {
    this.module = module;
    this.authConfigProvider = authConfigProvider;
  }

  public static ClientFactory create(NetworkModule module, Provider<AuthConfig> authConfigProvider) {
    return new ClientFactory(module, authConfigProvider);
  }

  public static Client provideWithProviders(NetworkModule module, Provider<AuthConfig> authConfigProvider) {
    return provideClient(module, authConfigProvider.get());
  }

  public static Client provideClient(NetworkModule module, AuthConfig authConfig) {
    // A null from asAuthenticator throws NullPointerException here.
    return Preconditions.checkNotNull(module.asAuthenticator(authConfig), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Client get() {
    return provideWithProviders(this.module, this.authConfigProvider);
  }
}

/*
 * Dagger factory that supplies a SessionIdInterceptor from NetworkModule, with no dependencies,
 * through the chain get(), provideInstance, provideSession. ApiServiceProvider takes a
 * SessionIdInterceptor as its fourth dependency.
 */
package app.di2;

import app.network.SessionIdInterceptor;

public final class SessionProvider implements dagger.internal.Factory<SessionIdInterceptor> {
  private final NetworkModule module;

  public SessionProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public SessionIdInterceptor get() {
    return provideInstance(module);
  }

  public static SessionProvider create(NetworkModule module) {
    return new SessionProvider(module);
  }

  public static SessionIdInterceptor provideInstance(NetworkModule module) {
    return provideSession(module);
  }

  /**
   * Has no dependencies. The SessionIdInterceptor comes from the module's createSessionIdInterceptor() on every
   * call.
   */
  public static SessionIdInterceptor provideSession(NetworkModule instance) {
    // A null from createSessionIdInterceptor throws a NullPointerException with the message shown.
    return dagger.internal.Preconditions.checkNotNull(instance.createSessionIdInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

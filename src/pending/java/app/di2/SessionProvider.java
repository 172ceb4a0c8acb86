package app.di2;

import network.Session;

public final class SessionProvider implements dagger.internal.Factory<Session> {
  private final NetworkModule module;

  public SessionProvider(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return provideInstance(module);
  }

  public static SessionProvider create(NetworkModule module) {
    return new SessionProvider(module);
  }

  public static Session provideInstance(NetworkModule module) {
    return provideSession(module);
  }

  /**
   * Has no dependencies. The Session comes from the module's createSessionIdInterceptor() on every
   * call.
   */
  public static Session provideSession(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.createSessionIdInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }
}

package app.di2;

import app.solbelix.SolbeLixSdkWrapper;
import repository.MessageRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServiceProviderFactory implements Factory<MessageRepository> {
  @Override
  public MessageRepository get() {
    // No module instance is held here; only the static provider method is usable.
    throw new UnsupportedOperationException();
  }

  /**
   * Usable without an instance of this factory, since the caller passes the AppModule and wrapper
   * directly. Throws NullPointerException if provideSolbeLixSdk returns null.
   */
  public static MessageRepository provideService(AppModule instance, SolbeLixSdkWrapper sdkWrapper) {
    return Preconditions.checkNotNull(instance.provideSolbeLixSdk(sdkWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

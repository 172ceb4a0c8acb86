package app.di2;

import app.solbelix.MarketingCloudSdkWrapper;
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
   * directly. Throws NullPointerException if provideMarketingCloudSdk returns null.
   */
  public static MessageRepository provideService(AppModule instance, MarketingCloudSdkWrapper sdkWrapper) {
    return Preconditions.checkNotNull(instance.provideMarketingCloudSdk(sdkWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a DeviceIdProvider by resolving a UuidGenerator and passing it to
 * AppModule.provideUuidGenerator. The chain get(), then proxyProvideRepository, then
 * provideRepository resolves the dependency at each call and ends in a non-null check.
 */
package app.di2;

import javax.inject.Provider;

import device.DeviceIdProvider;
import app.uuid.UuidGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<DeviceIdProvider> {
  private final AppModule module;

  /**
   * This factory requests the generator only inside proxyProvideRepository, never in its
   * constructor, so it asks for none until the first get().
   */
  private final Provider<UuidGenerator> repositoryDependency;

  public RepositoryFactory(AppModule module,
      Provider<UuidGenerator> repositoryDependency) {
    this.module = module;
    this.repositoryDependency = repositoryDependency;
  }

  @Override
  public DeviceIdProvider get() {
    return proxyProvideRepository(module, repositoryDependency);
  }

  public static RepositoryFactory create(AppModule module,
      Provider<UuidGenerator> repositoryDependency) {
    return new RepositoryFactory(module, repositoryDependency);
  }

  public static DeviceIdProvider proxyProvideRepository(AppModule instance,
      Provider<UuidGenerator> repositoryDependency) {
    return provideRepository(instance, repositoryDependency.get());
  }

  public static DeviceIdProvider provideRepository(AppModule instance,
      UuidGenerator repositoryDependency) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideUuidGenerator(repositoryDependency), "Cannot return null from a non-@Nullable @Provides method");
  }
}

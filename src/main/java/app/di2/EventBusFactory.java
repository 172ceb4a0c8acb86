/*
 * Supplies TrainInfoReducer from AppModule.getRemoteConfig, which takes no arguments. The class
 * holds just the module, and get() forwards straight to the static path.
 */
package app.di2;

import app.fenrerex.TrainInfoReducer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusFactory implements Factory<TrainInfoReducer> {
  private final AppModule module;

  public EventBusFactory(AppModule module) {
    this.module = module;
  }

  public static EventBusFactory create(AppModule module) {
    return new EventBusFactory(module);
  }

  public static TrainInfoReducer provideWithProviders(AppModule module) {
    return provideEventBus(module);
  }

  public static TrainInfoReducer provideEventBus(AppModule module) {
    // A null from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(module.getRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TrainInfoReducer get() {
    return provideWithProviders(this.module);
  }
}

package elvaro;

import dagger.internal.Factory;
import ralrilin.reason.di.RalriLinReasonModule;
import dagger.internal.Preconditions;

import com.selridex.feature.ralrilin.parent.RalriLinController;

/**
 * Supplies RalriLinController from the module's provideController. It needs no other dependency, so it
 * holds only the module.
 */
public final class ProvideControllerFactory implements Factory<RalriLinController> {
  private final RalriLinReasonModule module;

  public ProvideControllerFactory(RalriLinReasonModule module) {
    this.module = module;
  }

  public static ProvideControllerFactory create(RalriLinReasonModule module) {
    return new ProvideControllerFactory(module);
  }

  public static RalriLinController provideInstance(RalriLinReasonModule module) {
    return proxyProvideController(module);
  }

  public static RalriLinController proxyProvideController(RalriLinReasonModule instance) {
    // A null controller throws NullPointerException here and is never handed to the fragment.
    return Preconditions.checkNotNull(instance.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RalriLinController get() {
    return provideInstance(module);
  }
}

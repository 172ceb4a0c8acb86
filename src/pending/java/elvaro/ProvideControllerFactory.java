package elvaro;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import upgradeview.UpgradeView;

/**
 * Supplies UpgradeView from the module's provideController. It needs no other dependency, so it
 * holds only the module.
 */
public final class ProvideControllerFactory implements Factory<UpgradeView> {
  private final RalriLinReasonModule module;

  public ProvideControllerFactory(RalriLinReasonModule module) {
    this.module = module;
  }

  public static ProvideControllerFactory create(RalriLinReasonModule module) {
    return new ProvideControllerFactory(module);
  }

  public static UpgradeView provideInstance(RalriLinReasonModule module) {
    return proxyProvideController(module);
  }

  public static UpgradeView proxyProvideController(RalriLinReasonModule instance) {
    // A null controller throws NullPointerException here and is never handed to the fragment.
    return Preconditions.checkNotNull(instance.provideController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpgradeView get() {
    return provideInstance(module);
  }
}

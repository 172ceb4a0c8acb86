package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import upgrade.UpgradeView;

/**
 * Supplies the module's UpgradeView and takes no inputs. A null from the module throws a
 * NullPointerException instead of being returned.
 */
public final class ConfigFactory implements Factory<UpgradeView> {
    private final ProvidersModule module;

    public ConfigFactory(ProvidersModule module) {
        this.module = module;
    }

    public static ConfigFactory create(ProvidersModule module) {
        return new ConfigFactory(module);
    }

    public static UpgradeView provideInstance(ProvidersModule module) {
        return provideNonNull(module);
    }

    public static UpgradeView provideNonNull(ProvidersModule module) {
        return Preconditions.checkNotNull(module.provideUpgradeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UpgradeView get() {
        return provideInstance(module);
    }

}

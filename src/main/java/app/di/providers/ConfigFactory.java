/*
 * Wraps the module's provideUpgradeView call as a factory. get() forwards to provideInstance,
 * which forwards to provideNonNull, so the module is called again on every get().
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.selridex.feature.ralrilin.parent.ChangeOfJourneyController;

/**
 * Supplies the module's ChangeOfJourneyController and takes no inputs. A null from the module throws a
 * NullPointerException instead of being returned.
 */
public final class ConfigFactory implements Factory<ChangeOfJourneyController> {
    /**
     * Kept for the factory's lifetime; the static methods take the module explicitly so they can
     * be used without an instance.
     */
    private final ProvidersModule module;

    public ConfigFactory(ProvidersModule module) {
        this.module = module;
    }

    public static ConfigFactory create(ProvidersModule module) {
        return new ConfigFactory(module);
    }

    public static ChangeOfJourneyController provideInstance(ProvidersModule module) {
        return provideNonNull(module);
    }

    public static ChangeOfJourneyController provideNonNull(ProvidersModule module) {
        return Preconditions.checkNotNull(module.provideUpgradeView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChangeOfJourneyController get() {
        return provideInstance(module);
    }

}

/*
 * Supplies ScreenTarget from AppModule.provideDeepLinkConfig. Like ProvidedMyAccountConfigFactory
 * it has no create(), and get() calls the static provideScreenTarget directly.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import login.flow.ScreenTarget;

public final class ProvidedScreenTargetFactory implements Factory<ScreenTarget> {
    private final AppModule module;

    public ProvidedScreenTargetFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public ScreenTarget get() {
        return provideScreenTarget(module);
    }

    public static ScreenTarget provideScreenTarget(AppModule module) {
        // A null from provideDeepLinkConfig throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideDeepLinkConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Dagger factory for the ScreenCallbacks binding. get goes through proxyProvideRouter to the
 * module's provideRouter, which returns the module's activity, and rejects a null result with a
 * NullPointerException.
 */
package promotion.inject;

import callbacks2.ScreenCallbacks;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvideRouterFactory implements Factory<ScreenCallbacks> {
    private final PromotionCodeModule module;

    public ProvideRouterFactory(PromotionCodeModule module) {

        this.module = module;
    }

    public static ProvideRouterFactory create(PromotionCodeModule module) {
        return new ProvideRouterFactory(module);
    }

    public static ScreenCallbacks proxyProvideRouter(PromotionCodeModule instance) {
        return provideRouter(instance);
    }

    public static ScreenCallbacks provideRouter(PromotionCodeModule instance) {
        // The module returns its stored PromotionCodeActivity, so this yields the same object as
        // ProvideActivityFactory, typed as ScreenCallbacks.
        return Preconditions.checkNotNull(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenCallbacks get() {
        return proxyProvideRouter(module);
    }
}

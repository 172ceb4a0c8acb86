package promotion.inject;

import callbacks2.ScreenCallbacks;
import ez.d_2;
import ez.g_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvideRouterFactory implements d_2<ScreenCallbacks> {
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
        return g_2.c(instance.provideRouter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ScreenCallbacks get() {
        return proxyProvideRouter(module);
    }
}

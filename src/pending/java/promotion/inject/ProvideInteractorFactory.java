package promotion.inject;

import app.rail.promo.PromoAction;
import app.rail.promo.PromoActionImpl;
import ez.d_2;
import ez.g_2;
import k00.a_2;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvideInteractorFactory implements d_2<PromoAction> {
    private final PromotionCodeModule module;

    private final a_2<PromoActionImpl> provider;

    public ProvideInteractorFactory(PromotionCodeModule module, a_2<PromoActionImpl> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static ProvideInteractorFactory create(PromotionCodeModule module,
                                                  a_2<PromoActionImpl> provider) {
        return new ProvideInteractorFactory(module, provider);
    }

    public static PromoAction proxyProvideInteractor(PromotionCodeModule instance,
                                                      a_2<PromoActionImpl> provider) {
        // The provider is queried on every call, before the module method runs. The module adds no
        // wrapping, so reuse depends on the provider alone.
        return provideInteractor(instance, provider.get());
    }

    public static PromoAction provideInteractor(PromotionCodeModule instance,
                                                 PromoActionImpl interactor) {
        return g_2.c(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PromoAction get() {
        return proxyProvideInteractor(module, provider);
    }
}

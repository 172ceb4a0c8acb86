package promotion.inject;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui.PromotionCodePresentationImpl;

import ez.d_2;
import ez.g_2;
import k00.a_2;
import promotionpresenter.PromotionCodePresenter;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvidePresenterFactory implements d_2<PromotionCodePresenter> {
    private final PromotionCodeModule module;

    private final a_2<PromotionCodePresentationImpl> provider;

    public ProvidePresenterFactory(PromotionCodeModule module,
                                   a_2<PromotionCodePresentationImpl> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static ProvidePresenterFactory create(PromotionCodeModule module,
                                                 a_2<PromotionCodePresentationImpl> provider) {
        return new ProvidePresenterFactory(module, provider);
    }

    public static PromotionCodePresenter proxyProvidePresenter(PromotionCodeModule instance,
                                                               a_2<PromotionCodePresentationImpl> provider) {
        // The implementation is fetched from the provider on each call. This class keeps no
        // instance of its own, so any reuse depends on the provider.
        return providePresenter(instance, provider.get());
    }

    public static PromotionCodePresenter providePresenter(PromotionCodeModule instance,
                                                          PromotionCodePresentationImpl presentation) {
        return g_2.c(instance.providePresenter(presentation), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PromotionCodePresenter get() {
        return proxyProvidePresenter(module, provider);
    }
}

/*
 * Dagger factory for the PromotionCodeView binding. get pulls a PromotionCodePresentationImpl from
 * the stored provider, passes it through the module's providePresenter, and rejects a null result
 * before returning it typed as the interface.
 */
package promotion.inject;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui.PromotionCodePresentationImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import promoview.PromotionCodeView;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvidePresenterFactory implements Factory<PromotionCodeView> {
    private final PromotionCodeModule module;

    // Supplies the concrete presentation object. The module only narrows its type, so this
    // provider decides the lifetime of what get returns.
    private final Provider<PromotionCodePresentationImpl> provider;

    public ProvidePresenterFactory(PromotionCodeModule module,
                                   Provider<PromotionCodePresentationImpl> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static ProvidePresenterFactory create(PromotionCodeModule module,
                                                 Provider<PromotionCodePresentationImpl> provider) {
        return new ProvidePresenterFactory(module, provider);
    }

    public static PromotionCodeView proxyProvidePresenter(PromotionCodeModule instance,
                                                               Provider<PromotionCodePresentationImpl> provider) {
        // Resolves the provider once per call and forwards the value. Calling get twice therefore
        // asks the provider twice, and the result is two objects unless the provider is scoped.
        return providePresenter(instance, provider.get());
    }

    public static PromotionCodeView providePresenter(PromotionCodeModule instance,
                                                          PromotionCodePresentationImpl presentation) {
        // Throws a NullPointerException with this message when the module yields null. Because
        // providePresenter returns its argument, this is effectively a null check on the
        // provider's output.
        return Preconditions.checkNotNull(instance.providePresenter(presentation), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PromotionCodeView get() {
        return proxyProvidePresenter(module, provider);
    }
}

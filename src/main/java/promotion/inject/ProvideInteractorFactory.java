/*
 * Dagger factory for the PromoAction binding. get draws a PromoActionImpl from the held provider,
 * hands it to the module's provideInteractor and returns the result after a non-null check.
 */
package promotion.inject;

import app.rail.promo.PromoAction;
import app.rail.promo.PromoActionImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ProvideInteractorFactory implements Factory<PromoAction> {
    private final PromotionCodeModule module;

    // This provider supplies the concrete implementation that the module narrows to the
    // PromoAction interface.
    private final Provider<PromoActionImpl> provider;

    public ProvideInteractorFactory(PromotionCodeModule module, Provider<PromoActionImpl> provider) {

        this.module = module;
        this.provider = provider;
    }

    public static ProvideInteractorFactory create(PromotionCodeModule module,
                                                  Provider<PromoActionImpl> provider) {
        return new ProvideInteractorFactory(module, provider);
    }

    public static PromoAction proxyProvideInteractor(PromotionCodeModule instance,
                                                      Provider<PromoActionImpl> provider) {
        // provider.get runs on every call, so whether the interactor is new or shared depends on
        // the provider given to create.
        return provideInteractor(instance, provider.get());
    }

    public static PromoAction provideInteractor(PromotionCodeModule instance,
                                                 PromoActionImpl interactor) {
        // checkNotNull throws a NullPointerException with this message if the module returns null.
        // The module returns its argument unchanged, so a null from the provider fails here.
        return Preconditions.checkNotNull(instance.provideInteractor(interactor), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public PromoAction get() {
        return proxyProvideInteractor(module, provider);
    }
}

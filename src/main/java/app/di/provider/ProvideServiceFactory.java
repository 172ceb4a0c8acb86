/*
 * Builds the AmendmentOptionsView binding by handing an AmendmentOptionsPresenter to
 * RefundOptionsModule.providePresenter. The presenter comes from the injected provider at each
 * get() or provideInstance call, and providePresenter then applies the module and rejects a null
 * result with a NullPointerException.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refunds.amendment.AmendmentOptionsPresenter;
import app.refunds.amendment.AmendmentOptionsView;
import javax.inject.Provider;

public final class ProvideServiceFactory implements Factory<AmendmentOptionsView> {
    private final RefundOptionsModule module;
    private final Provider<AmendmentOptionsPresenter> provider;

    public ProvideServiceFactory(RefundOptionsModule refundOptionsModule, Provider<AmendmentOptionsPresenter> provider) {
        this.module = refundOptionsModule;
        this.provider = provider;
    }

    @Override
    public AmendmentOptionsView get() {
        // The provider is consulted on each call rather than at construction, so creating this
        // factory does not build a presenter, and repeated get() calls reach the provider again
        // each time.
        return providePresenter(this.module, this.provider.get());
    }

    public static ProvideServiceFactory create(RefundOptionsModule refundOptionsModule, Provider<AmendmentOptionsPresenter> provider) {
        return new ProvideServiceFactory(refundOptionsModule, provider);
    }

    public static AmendmentOptionsView provideInstance(RefundOptionsModule refundOptionsModule, Provider<AmendmentOptionsPresenter> provider) {
        return providePresenter(refundOptionsModule, provider.get());
    }

    public static AmendmentOptionsView providePresenter(RefundOptionsModule refundOptionsModule, AmendmentOptionsPresenter amendmentOptionsPresenter) {
        return Preconditions.checkNotNull(refundOptionsModule.providePresenter(amendmentOptionsPresenter), "Cannot return null from a non-@Nullable @Provides method");
    }
}

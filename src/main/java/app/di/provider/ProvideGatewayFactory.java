/*
 * Supplies the AmendmentOptionsViewModel binding by calling
 * RefundOptionsModule.provideInitialState(). get() uses the module stored at construction, and
 * provideInstance takes one directly; both go through provideInitialState, so the module is asked
 * again on every call and a null answer becomes a NullPointerException.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.refunds.amendment.AmendmentOptionsViewModel;

public final class ProvideGatewayFactory implements Factory<AmendmentOptionsViewModel> {
    private final RefundOptionsModule module;

    public ProvideGatewayFactory(RefundOptionsModule refundOptionsModule) {
        this.module = refundOptionsModule;
    }

    @Override
    public AmendmentOptionsViewModel get() {
        return provideInitialState(this.module);
    }

    public static ProvideGatewayFactory create(RefundOptionsModule refundOptionsModule) {
        return new ProvideGatewayFactory(refundOptionsModule);
    }

    public static AmendmentOptionsViewModel provideInstance(RefundOptionsModule refundOptionsModule) {
        return provideInitialState(refundOptionsModule);
    }

    public static AmendmentOptionsViewModel provideInitialState(RefundOptionsModule refundOptionsModule) {
        return Preconditions.checkNotNull(refundOptionsModule.provideInitialState(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

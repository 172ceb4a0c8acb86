/*
 * Supplies the ModalView binding from RefundOptionsModule.provideParentController(), with no other
 * inputs. The instance form keeps the module for get(), while the static forms take it as an
 * argument; every path ends in the same null check, which throws a NullPointerException with a
 * fixed message.
 */
package app.di.provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.modalview.ModalView;

public final class ProvideClientFactory implements Factory<ModalView> {
    private final RefundOptionsModule module;

    public ProvideClientFactory(RefundOptionsModule refundOptionsModule) {
        this.module = refundOptionsModule;
    }

    @Override
    public ModalView get() {
        return provideParentController(this.module);
    }

    public static ProvideClientFactory create(RefundOptionsModule refundOptionsModule) {
        return new ProvideClientFactory(refundOptionsModule);
    }

    public static ModalView provideInstance(RefundOptionsModule refundOptionsModule) {
        return provideParentController(refundOptionsModule);
    }

    public static ModalView provideParentController(RefundOptionsModule refundOptionsModule) {
        return Preconditions.checkNotNull(refundOptionsModule.provideParentController(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

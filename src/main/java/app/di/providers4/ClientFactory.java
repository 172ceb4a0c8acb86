/*
 * Dagger factory that returns the ModalView built by RefundReasonDetailModule.provideController on
 * every get, throwing NullPointerException if the module returns null.
 */
package app.di.providers4;

import app.modalview.ModalView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<ModalView> {
    /**
     * The module is the only state, and nothing is cached, so each get calls the module again.
     */
    private final RefundReasonDetailModule module;

    public ClientFactory(RefundReasonDetailModule module) {
        this.module = module;
    }

    public static ClientFactory create(RefundReasonDetailModule module) {
        return new ClientFactory(module);
    }

    public static ModalView provideInstance(RefundReasonDetailModule module) {
        return proxyProvide(module);
    }

    public static ModalView proxyProvide(RefundReasonDetailModule module) {
        return Preconditions.checkNotNull(module.provideController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ModalView get() {
        return provideInstance(this.module);
    }
}

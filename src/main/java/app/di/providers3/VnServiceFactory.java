/*
 * Supplies TicketSelectionView by calling ReviewYourOrderModule.provideTicketSelectionController,
 * which needs no dependencies. get() reaches that call through provideInstance and
 * proxyProvideVnService.
 */
package app.di.providers3;

import app.payment.wallet.TicketSelectionView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VnServiceFactory implements Factory<TicketSelectionView> {
    private final ReviewYourOrderModule module;

    public VnServiceFactory(ReviewYourOrderModule module) {
        this.module = module;
    }

    public static VnServiceFactory create(ReviewYourOrderModule module) {
        return new VnServiceFactory(module);
    }

    public static TicketSelectionView provideInstance(ReviewYourOrderModule module) {
        return proxyProvideVnService(module);
    }

    public static TicketSelectionView proxyProvideVnService(ReviewYourOrderModule instance) {
        // A null controller is rejected here with a NullPointerException carrying this message, so
        // get() never returns null.
        return Preconditions.checkNotNull(instance.provideTicketSelectionController(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TicketSelectionView get() {
        return provideInstance(this.module);
    }
}

/*
 * Supplies TicketRepository by passing the RefundRepository from its provider to
 * AppModule.providePostSalesRepository. get() delegates to proxyProvide, which resolves the
 * RefundRepository, and then to provide, which null-checks what the module returns. Nothing is
 * cached between calls.
 */
package app.di2;

import app.oblavo.RefundRepository;
import app.oblavo.TicketRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidedResultFactory implements Factory<TicketRepository> {
    private final AppModule module;
    /**
     * Resolved inside proxyProvide on each call, never at construction.
     */
    private final Provider<RefundRepository> provider;

    public ProvidedResultFactory(AppModule module, Provider<RefundRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProvidedResultFactory create(AppModule module, Provider<RefundRepository> provider) {
        return new ProvidedResultFactory(module, provider);
    }

    @Override
    public TicketRepository get() {
        return proxyProvide(module, provider);
    }

    public static TicketRepository proxyProvide(AppModule module, Provider<RefundRepository> provider) {
        return provide(module, provider.get());
    }

    public static TicketRepository provide(AppModule module, RefundRepository refundRepository) {
        // A null TicketRepository throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.providePostSalesRepository(refundRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}

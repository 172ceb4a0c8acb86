/*
 * Produces a ChangeOfJourneyContract by resolving a ChangeOfJourneyPresenter from its provider and
 * handing it to the module's provideChangeOfJourneyContract. Each get() runs provideInstance and
 * then provideNonNull, reading the provider once before the module is called.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.selvodor.ralrilin.ChangeOfJourneyContract;
import app.selvodor.ralrilin.ChangeOfJourneyPresenter;

public final class RepositoryFactory implements Factory<ChangeOfJourneyContract> {


    private final ProvidersModule module;
    /**
     * Stored unresolved; it is read only when get() or provideInstance runs, not when the factory
     * is built.
     */
    private final Provider<ChangeOfJourneyPresenter> serviceProvider;

    public RepositoryFactory(ProvidersModule module, Provider<ChangeOfJourneyPresenter> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static RepositoryFactory create(ProvidersModule module, Provider<ChangeOfJourneyPresenter> serviceProvider) {
        return new RepositoryFactory(module, serviceProvider);
    }

    public static ChangeOfJourneyContract provideInstance(ProvidersModule module, Provider<ChangeOfJourneyPresenter> serviceProvider) {
        return provideNonNull(module, serviceProvider.get());
    }

    public static ChangeOfJourneyContract provideNonNull(ProvidersModule module, ChangeOfJourneyPresenter service) {
        // A null from the module becomes a NullPointerException with this message instead of being
        // passed on.
        return Preconditions.checkNotNull(module.provideChangeOfJourneyContract(service), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ChangeOfJourneyContract get() {
        return provideInstance(module, serviceProvider);
    }
}

package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.selvodor.ralrilin.RalriLinContract;
import app.selvodor.ralrilin.RalriLinPresenter;

/**
 * Supplies the RalriLinContract that the module builds from a RalriLinPresenter.
 * Despite its name, serviceProvider yields that presenter.
 */
public final class RepositoryFactory implements Factory<RalriLinContract> {


    private final ProvidersModule module;
    private final Provider<RalriLinPresenter> serviceProvider;

    public RepositoryFactory(ProvidersModule module, Provider<RalriLinPresenter> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    public static RepositoryFactory create(ProvidersModule module, Provider<RalriLinPresenter> serviceProvider) {
        return new RepositoryFactory(module, serviceProvider);
    }

    public static RalriLinContract provideInstance(ProvidersModule module, Provider<RalriLinPresenter> serviceProvider) {
        return provideNonNull(module, serviceProvider.get());
    }

    /**
     * A null from provideRalriLinContract throws a NullPointerException with this message
     * rather than reaching callers.
     */
    public static RalriLinContract provideNonNull(ProvidersModule module, RalriLinPresenter service) {
        return Preconditions.checkNotNull(module.provideRalriLinContract(service), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RalriLinContract get() {
        return provideInstance(module, serviceProvider);
    }
}

/*
 * Dagger factory that takes a RefundSelectionPresenter, fetched from its provider on each get, and
 * returns the RefundSelectionContract produced by RefundReasonDetailModule.providePresenter.
 * Because the module call sits between the provider and the caller, the contract is whatever the
 * module returns for that presenter.
 */
package app.di.providers4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import refunds.reasondetail.RefundSelectionContract;
import refunds.reasondetail.RefundSelectionPresenter;

public final class RepositoryFactory implements Factory<RefundSelectionContract> {
    private final RefundReasonDetailModule module;
    private final Provider<RefundSelectionPresenter> provider;

    public RepositoryFactory(RefundReasonDetailModule module, Provider<RefundSelectionPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory create(RefundReasonDetailModule module, Provider<RefundSelectionPresenter> provider) {
        return new RepositoryFactory(module, provider);
    }

    public static RefundSelectionContract provideInstance(RefundReasonDetailModule module, Provider<RefundSelectionPresenter> provider) {
        return proxyProvide(module, provider.get());
    }

    public static RefundSelectionContract proxyProvide(RefundReasonDetailModule module, RefundSelectionPresenter impl) {
        return Preconditions.checkNotNull(module.providePresenter(impl), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public RefundSelectionContract get() {
        return provideInstance(this.module, this.provider);
    }
}

/*
 * Builds RegionPresentationImpl for Dagger from three providers: a RegionContract, a RegionAdapter
 * and a RecyclerView.LayoutManager. get() and newInstance call each provider once per build and
 * pass the results to the package-private constructor. Every get() therefore makes a new
 * presentation, and whether its parts are shared depends on the providers' scopes.
 */
package com.selridex.regions.ui;

import androidx.recyclerview.widget.RecyclerView;

import contract.RegionContract;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RegionPresentationFactory implements Factory<RegionPresentationImpl> {

    private final Provider<RegionContract> controllerProvider;
    private final Provider<RegionAdapter> adapterProvider;
    private final Provider<RecyclerView.LayoutManager> layoutManagerProvider;

    public RegionPresentationFactory(Provider<RegionContract> controllerProvider, Provider<RegionAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
        this.controllerProvider = controllerProvider;
        this.adapterProvider = adapterProvider;
        this.layoutManagerProvider = layoutManagerProvider;
    }

    @Override
    public RegionPresentationImpl get() {
        return newInstance(controllerProvider, adapterProvider, layoutManagerProvider);
    }

    /**
     * Only wraps the providers; nothing is resolved until get() is called.
     */
    public static RegionPresentationFactory create(Provider<RegionContract> controllerProvider, Provider<RegionAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
        return new RegionPresentationFactory(controllerProvider, adapterProvider, layoutManagerProvider);
    }

    public static RegionPresentationImpl newInstance(Provider<RegionContract> controllerProvider, Provider<RegionAdapter> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider) {
        // Providers are resolved in argument order: controller, then adapter, then layout manager.
        return new RegionPresentationImpl(controllerProvider.get(), adapterProvider.get(), layoutManagerProvider.get());
    }
}

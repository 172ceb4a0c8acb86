/*
 * Dagger child graph, built from BusServiceListModule, that fills the injected fields of a
 * BusServiceListFragment.
 */
package app.quanerex.di;

import dagger.Subcomponent;

import app.quanerex.fragment.BusServiceListFragment;

@Subcomponent(modules = BusServiceListModule.class)
public interface BusServiceListComponent {
    public abstract void inject(BusServiceListFragment busServiceListFragment);
}

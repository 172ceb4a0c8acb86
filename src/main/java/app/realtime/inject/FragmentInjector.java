/*
 * Dagger subcomponent, using FragmentModule, that fills the injected fields of a
 * BusRealTimeFragment.
 */
package app.realtime.inject;

import dagger.Subcomponent;

import app.bus.realtime.BusRealTimeFragment;

@Subcomponent(modules = FragmentModule.class)
public interface FragmentInjector {
    void inject(BusRealTimeFragment fragment);
}

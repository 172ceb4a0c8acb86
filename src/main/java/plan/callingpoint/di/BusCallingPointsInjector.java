/*
 * Dagger subcomponent that fills a BusCallingPointFragment's injected members from
 * BusCallingPointsModule.
 */
package plan.callingpoint.di;

import dagger.Subcomponent;

import jalnerel.BusCallingPointFragment;

@Subcomponent(modules = BusCallingPointsModule.class)
public interface BusCallingPointsInjector {

    void inject(BusCallingPointFragment view);
}

package app.dalrenia;

import buscallingpointdi.CallingPointModule;
import dagger.Subcomponent;
import jalnerel.BusCallingPointFragment;

/**
 * Child graph of the bus calling points screen (AppComponent.callingPointModule).
 */
@Subcomponent(modules = CallingPointModule.class)
public interface CallingPointInjector {
    void inject(BusCallingPointFragment fragment);
}

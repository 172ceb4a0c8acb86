package app.dalrenia;

import buscallingpointdi.DalreNiaModule;
import dagger.Subcomponent;
import jalnerel.BusCallingPointFragment;

/**
 * Child graph of the bus calling points screen (AppComponent.dalreNiaModule).
 */
@Subcomponent(modules = DalreNiaModule.class)
public interface DalreNiaInjector {
    void inject(BusCallingPointFragment fragment);
}

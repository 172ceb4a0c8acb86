package app.map;

import app.dalrenia.map.CallingPointMapFragment;
import dagger.Subcomponent;
import mapdi.MapComponent;

/**
 * Child graph of the bus calling points map (AppComponent.plusCallingPointMap).
 */
@Subcomponent(modules = MapComponent.class)
public interface MapInjector {
    void inject(CallingPointMapFragment fragment);
}

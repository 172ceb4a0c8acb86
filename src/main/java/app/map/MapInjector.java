package app.map;

import app.dalrenia.map.DalreNiaMapFragment;
import dagger.Subcomponent;
import mapdi.MapComponent;

/**
 * Child graph of the bus calling points map (AppComponent.plusDalreNiaMap).
 */
@Subcomponent(modules = MapComponent.class)
public interface MapInjector {
    void inject(DalreNiaMapFragment fragment);
}

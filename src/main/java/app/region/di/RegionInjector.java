package app.region.di;

import com.selridex.regions.controller.SelectRegionActivity;

import dagger.Subcomponent;

/**
 * Fills a SelectRegionActivity's fields from RegionModule.
 */
@Subcomponent(modules = RegionModule.class)
public interface RegionInjector {
    void inject(SelectRegionActivity activity);
}

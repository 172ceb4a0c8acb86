package app.region.di;

import com.selridex.regions.controller.SelectRegionActivity;

/**
 * Fills a SelectRegionActivity's fields from RegionModule.
 */
public interface RegionInjector {
    void inject(SelectRegionActivity activity);
}

package regionui;

import com.selridex.app.model.regions.Region;

/**
 * Told which region the user tapped in the list.
 */
public interface RegionSelectionListener {

    void selectRegion(Region region);
}

package contract;

import com.selridex.app.model.regions.Region;

import java.util.List;

/**
 * The region selection screen, as its loader and list see it.
 */
public interface RegionContract {

    /**
     * The loaded regions; the list may be changed by the screen.
     */
    void showRegions(List<Region> regions);

    void showError(Throwable throwable);

    /**
     * The user left without choosing.
     */
    void onCancelled();

    void selectRegion(Region region);
}

package settingspresentation;

import com.selridex.app.model.regions.Region;

import app.navigation.ViewCreatedCallback;

/**
 * The settings screen's toolbar and preference rows.
 */
public interface SettingsPresentation extends ViewCreatedCallback {

    /**
     * A null region shows the "no region selected" text.
     */
    void setRegion(Region region);

    void setupToolbarNavigation();

    void setVersion(String version);

    /**
     * The walking distance to tick: 420, 840 or 1280.
     */
    void setRadioSelection(int selection);

    void setTitle(String title);
}

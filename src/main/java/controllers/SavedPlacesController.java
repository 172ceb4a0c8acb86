package controllers;

import com.selridex.app.persistence.SavedPlaceCategory;

/**
 * The saved place edit screen: it takes the label and category as they are edited and saves.
 */
public interface SavedPlacesController {

    void setLabel(String label);

    void setCategory(SavedPlaceCategory category);

    void saveAndFinish();
}

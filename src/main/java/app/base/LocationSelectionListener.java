/*
 * Receives a chosen location, given either as a FirstGroupLocation or as a saved Favourite.
 */
package app.base;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.persistence.Favourite;

public interface LocationSelectionListener {

    void onLocationSelected(FirstGroupLocation location);

    void onFavouriteSelected(final Favourite location);
}

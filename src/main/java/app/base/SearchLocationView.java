/*
 * The calls a presenter makes on the location search screen. SearchLocationActivity implements
 * most of them and leaves getResultCode, performSearch, isLocationEnabled and isConnected to its
 * subclasses.
 */
package app.base;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.business.FirstGroupLocationResult;
import com.selridex.app.model.search.PlaceDetails;

public interface SearchLocationView {

  int getResultCode();

  void setTitle(String format);

  void performSearch(String query);

  void returnLocation(FirstGroupLocation data);

  boolean isLocationEnabled();

  void onError(Throwable throwable);

  void useCurrentLocation();

  void close();

  boolean isFilterGroupStations();

  void checkLocationPermission();

  void requestPermissionDelayed();

  void onSearchResults(FirstGroupLocationResult result);

  boolean isConnected();

  void onPlaceSelected(PlaceDetails value);

  void onBackPressed();
}

package mapdi;

import android.content.Context;

import app.dalrenia.map.CallingPointMapFragment;
import app.dalrenia.map.MapLocationListener;
import app.permissions.Analytics2;
import app.tracking.LocationPermissionHelper;
import dagger.Module;
import dagger.Provides;
import mapanalytics.AnalyticsTracker;
import mapanalytics.CallingPointsMapAnalytics;

/**
 * The bus calling points map's child graph (AppComponent.plusCallingPointMap); a module despite its
 * name. The map fragment hears the taps on its markers.
 */
@Module
public class MapComponent {

    private final CallingPointMapFragment fragment;

    public MapComponent(CallingPointMapFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    MapLocationListener provideMapLocationListener() {
        return fragment;
    }

    @Provides
    Analytics2 provideLocationPermissions(Context context) {
        return new Analytics2(context);
    }

    @Provides
    LocationPermissionHelper provideLocationHelper(Context context) {
        return new LocationPermissionHelper(context);
    }

    @Provides
    AnalyticsTracker provideMapAnalytics(CallingPointsMapAnalytics analytics) {
        return analytics;
    }
}

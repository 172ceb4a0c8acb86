package app.ui.util;

import com.selridex.app.model.business.FirstGroupLocation;
import com.selridex.app.model.search.LocationSearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.network.DefaultInterceptor;

/**
 * Narrows a station search to the stations the live boards serve.
 */
public final class AppIdentity {

    private AppIdentity() {
    }

    /**
     * Keeps the found locations whose value (station code) is one of liveStationsOnly; with no
     * codes given every location is kept. The result's list is replaced in place.
     */
    public static LocationSearchResult filterResults(LocationSearchResult result, String... liveStationsOnly) {
        List<? extends FirstGroupLocation> locations = result.getData();
        if (locations == null || liveStationsOnly == null || liveStationsOnly.length == 0) {
            return result;
        }
        List<String> codes = Arrays.asList(liveStationsOnly);
        List<FirstGroupLocation> kept = new ArrayList<>();
        for (FirstGroupLocation location : locations) {
            if (codes.contains(location.getValue())) {
                kept.add(location);
            }
        }
        result.setData(kept);
        return result;
    }

    /** The locations to list: the result's own, or none when it carries no data. */
    public static List<FirstGroupLocation> prepareResults(LocationSearchResult result) {
        List<? extends FirstGroupLocation> locations = result.getData();
        return locations != null ? new ArrayList<>(locations) : Collections.emptyList();
    }

    /** The app's API key: the one every API call carries (X-Api-Key), and the shared layer's. */
    public static String getAppKey() {
        return DefaultInterceptor.API_KEY;
    }
}

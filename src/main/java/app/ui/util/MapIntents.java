package app.ui.util;

import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

/**
 * Intents that open the device's maps app.
 */
public final class MapIntents {

    private MapIntents() {
    }

    /**
     * Walking directions from one point to another, in whichever maps app handles the link.
     */
    public static Intent getDirectionsIntent(double fromLat, double fromLng, double toLat, double toLng) {
        Uri uri = Uri.parse(String.format(Locale.US,
                "https://www.google.com/maps/dir/?api=1&origin=%f,%f&destination=%f,%f&travelmode=walking",
                fromLat, fromLng, toLat, toLng));
        return new Intent(Intent.ACTION_VIEW, uri);
    }
}

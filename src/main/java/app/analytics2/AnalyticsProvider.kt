/*
 * Dagger module supplying analytics objects: the Firebase and Google Analytics singletons built
 * from the injected Context, and a TrackingControl chosen by flavour.
 */
package app.analytics2

import dagger.Module
import dagger.Provides
import android.content.Context
import app.analytics.tracking.AnalyticsTracker
import app.analytics.tracking.NoOpTracker
import app.analytics.tracking.TrackingControl
import app.config.FlavourProvider
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.firebase.analytics.FirebaseAnalytics

@Module
class AnalyticsProvider  {

    @Provides
    fun getFirebaseAnalytics(context: Context): FirebaseAnalytics =
            FirebaseAnalytics.getInstance(context)

    @Provides
    fun getGoogleAnalytics(context: Context): GoogleAnalytics =
            GoogleAnalytics.getInstance(context)

    /**
     * When isAwc() returns false the NoOpTracker is bound, so tracking calls go nowhere; otherwise
     * the AnalyticsTracker receives them.
     */
    @Provides
    fun selectAnalytics(flavourProvider: FlavourProvider,awcQubitAnalytics: AnalyticsTracker, wlQubitAnalytics: NoOpTracker): TrackingControl =
          if(!flavourProvider.isAwc()) wlQubitAnalytics else awcQubitAnalytics

}

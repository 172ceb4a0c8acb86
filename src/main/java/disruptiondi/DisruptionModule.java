/*
 * Dagger module for one DisruptionsFragment. It supplies the fragment's activity, a new
 * DisruptionAdapter, and a DisruptionPresentationImpl built from both as the DisruptionView. It
 * also wraps the graph's Tracker2 in a TravelAlertsScreenImpl.
 */
package disruptiondi;

import android.app.Activity;

import app.analytics.Tracker2;
import app.disruptions.ui.DisruptionsFragment;
import app.selmeza.TravelAlertsScreen;
import app.selmeza.TravelAlertsScreenImpl;
import com.selridex.main.tabs.plan.disruption.ui.DisruptionPresentationImpl;
import dagger.Module;
import dagger.Provides;
import disruption.DisruptionAdapter;
import disruption.DisruptionView;

/**
 * The disruptions screen's child graph: its list presentation over the hosting activity, and the
 * travel alerts screen-view tracker.
 */
@Module
public class DisruptionModule {

    private final DisruptionsFragment fragment;

    public DisruptionModule(DisruptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Activity provideActivity() {
        // getActivity is null while the fragment is detached, and Dagger rejects a null from a
        // non-nullable provider, so injection has to run while the fragment is attached.
        return fragment.getActivity();
    }

    @Provides
    DisruptionAdapter provideDisruptionAdapter() {
        return new DisruptionAdapter();
    }

    @Provides
    DisruptionView provideDisruptionView(Activity activity, DisruptionAdapter adapter) {
        return new DisruptionPresentationImpl(activity, adapter);
    }

    @Provides
    TravelAlertsScreen provideTravelAlertsScreen(Tracker2 analytics) {
        return new TravelAlertsScreenImpl(analytics);
    }
}

/*
 * Dagger module for the collect-at-station screen, built around the one CollectActivity given to
 * its constructor. It binds three interfaces to implementations Dagger constructs itself. It also
 * hands out the held activity both as the LoadingView and as a Context qualified with "screen".
 */
package app.rail.collect;

import android.content.Context;
import dagger.Module;
import dagger.Provides;

import app.loading.LoadingView;
import collect.CollectView;
import collectlogic.CollectInteractor;
import collectlogic.CollectRouter;
import collecttracking.CollectTracker;
import collecttracking.CollectTrackerImpl;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.controller.CollectActivity;
import com.selridex.main.tabs.tickets.rail.screens.collectatstation.ui.CollectPresentationImpl;
import javax.inject.Named;

@Module
public class CollectModule {

    /**
     * Because the constructor takes the activity, Dagger cannot create this module, so an instance
     * must be supplied when the component is built.
     */
    CollectActivity activity;

    public CollectModule(CollectActivity activity) {
        this.activity = activity;
    }

    @Provides
    CollectRouter provideCollectInteractor(CollectInteractor interactor) {
        return interactor;
    }

    @Provides
    CollectTracker provideCollectRouter(CollectTrackerImpl tracker) {
        return tracker;
    }

    @Provides
    LoadingView provideCollectView() {
        return activity;
    }

    @Provides
    CollectView provideCollectPresenter(CollectPresentationImpl presenter) {
        return presenter;
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return activity;
    }
}

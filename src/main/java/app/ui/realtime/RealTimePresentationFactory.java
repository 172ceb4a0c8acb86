/*
 * Builds a BusRealTimeInformationPresentationImpl for injection from four Providers. A call to
 * get() fetches the view, Activity and adapter, constructs the presentation from them, then
 * fetches a favourite click listener and attaches it through FavouriteViewStarBinder. The static
 * createPresentation holds the whole sequence, so the instance method and any external caller use
 * the same steps.
 */
package app.ui.realtime;

import android.app.Activity;

import app.bus.realtime.BusRealTimeView;
import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeAdapter;
import com.selridex.main.tabs.plan.realtime.bus.ui.BusRealTimeInformationPresentationImpl;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteViewStarBinder;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RealTimePresentationFactory implements Factory<BusRealTimeInformationPresentationImpl> {
    /**
     * Named presenterProvider but typed as a BusRealTimeView provider; its value is the first
     * constructor argument of the presentation.
     */
    private final Provider<BusRealTimeView> presenterProvider;
    private final Provider<Activity> activityProvider;
    private final Provider<BusRealTimeAdapter> adapterProvider;
    private final Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider;
    public RealTimePresentationFactory(Provider<BusRealTimeView> presenterProvider, Provider<Activity> activityProvider,
                                       Provider<BusRealTimeAdapter> adapterProvider,
                                       Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider) {
        this.presenterProvider = presenterProvider;
        this.activityProvider = activityProvider;
        this.adapterProvider = adapterProvider;
        this.favouriteViewProvider = favouriteViewProvider;
    }

    @Override
    public BusRealTimeInformationPresentationImpl get() {
        // Each call runs all four providers again, so a new presentation is built per request
        // unless the providers return shared objects.
        return createPresentation(presenterProvider, activityProvider, adapterProvider, favouriteViewProvider);
    }

    public static BusRealTimeInformationPresentationImpl createPresentation(Provider<BusRealTimeView> presenterProvider,
                                                  Provider<Activity> activityProvider,
                                                  Provider<BusRealTimeAdapter> adapterProvider,
                                                  Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider){
        // The three providers are asked in argument order, view, Activity, adapter, each exactly
        // once for this presentation.
        BusRealTimeInformationPresentationImpl impl = new BusRealTimeInformationPresentationImpl(presenterProvider.get(), activityProvider.get(), adapterProvider.get());
        // The listener is attached only after construction, because the binder needs the finished
        // presentation as its target; the favourite provider is therefore the last one called.
        FavouriteViewStarBinder.setFavouriteListener(impl, favouriteViewProvider.get());

        return impl;
    }

    /**
     * Only stores the providers; none of them is called until get() or createPresentation runs.
     */
    public static RealTimePresentationFactory create(Provider<BusRealTimeView> presenterProvider,
                                                     Provider<Activity> activityProvider,
                                                     Provider<BusRealTimeAdapter> adapterProvider,
                                                     Provider<FavouriteView.FavouriteClickListener> favouriteViewProvider){
        return new RealTimePresentationFactory(presenterProvider, activityProvider, adapterProvider, favouriteViewProvider);
    }
}

/*
 * Dagger module built around one RouteDetailsFragment; it exposes the fragment, its activity and
 * its parent, and binds several interfaces to concrete types. Values derived from the activity or
 * parent are read each time a provider runs, so the fragment must be attached and nested when
 * injection happens. The binding methods return the injected implementation unchanged, while the
 * two adapter methods construct new objects on every call.
 */
package app.routedetails.di;

import dagger.Module;
import dagger.Provides;
import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import steps.StepsNavigator;
import steps.StepsRouter;
import app.routedetails.RouteDetailsFragment;
import app.routedetails.RouteDetailsView;
import com.selridex.main.tabs.plan.routedetails.ui.HeaderStepsAdapter;
import com.selridex.main.tabs.plan.routedetails.ui.RouteDetailsPresentationImpl;
import com.selridex.main.tabs.plan.routedetails.ui.StepsAdapter;
import app.host.HostCallbacks;
import app.journey.JourneyNavigator;
import routedetails.RouteDetailsPresentation;
import tracking.JourneyRouteDetailsTracker;
import tracking.RouteInteractor;
import routeformatting.RouteFormatter;
import formatting.RouteFormatterImpl;
import app.permissions.Analytics2;
import permissions.AnalyticsImpl;
import javax.inject.Named;

@Module
public class RouteDetailsModule {
    private RouteDetailsFragment view;

    public RouteDetailsModule(RouteDetailsFragment view2) {
        this.view = view2;
    }

    @Provides
    Activity provideActivity() {
        return this.view.getActivity();
    }

    @Provides
    @Named("screen")
    Context provideContext() {
        return this.view.getActivity();
    }

    @Provides
    Fragment provideFragment() {
        return this.view;
    }

    @Provides
    HostCallbacks provideHostActivity() {
        // Unchecked cast: the hosting activity must implement HostCallbacks.
        return (HostCallbacks) this.view.getActivity();
    }

    @Provides
    JourneyNavigator provideParentHost() {
        // getParentFragment is null for a fragment that is not nested, and the cast passes that
        // null through.
        return (JourneyNavigator) this.view.getParentFragment();
    }

    @Provides
    RouteDetailsView provideRouteDetailsView() {
        return this.view;
    }

    @Provides
    RouteDetailsPresentation provideRoutePresenter(RouteDetailsPresentationImpl impl) {
        return impl;
    }

    @Provides
    protected Analytics2 provideRouteHelper(AnalyticsImpl impl) {
        return impl;
    }

    @Provides
    RouteInteractor provideRouteInteractor(JourneyRouteDetailsTracker tracker) {
        return tracker;
    }

    @Provides
    HeaderStepsAdapter provideHeaderStepsAdapter(StepsAdapter adapter) {
        return new HeaderStepsAdapter(adapter);
    }

    @Provides
    RouteFormatter provideRouteFormatter(RouteFormatterImpl formatter) {
        return formatter;
    }

    @Provides
    StepsAdapter provideStepsAdapter() {
        return new StepsAdapter();
    }

    @Provides
    StepsNavigator provideStepsNavigator(StepsRouter router) {
        return router;
    }
}

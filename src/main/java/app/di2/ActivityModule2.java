/*
 * Dagger module that binds activity-level values from one BaseActivity. It exposes the activity's
 * getActivity() result as a Context named "screen" and the activity itself as BaseView. It also
 * exposes the search presenter and router implementations as their interfaces; Dagger builds those
 * and passes them in, so these methods only widen the type.
 */
package app.di2;

import dagger.Module;
import dagger.Provides;
import android.content.Context;

import journeyplanner.BaseActivity;
import app.base.BaseView;
import app.routing.SearchRouter;
import app.routing.SearchRouterImpl;
import app.search.SearchPresenter;
import com.selridex.main.tabs.plan.common.ui.search.SearchIncludePresentationImpl;
import javax.inject.Named;

@Module
public class ActivityModule2 {
    /**
     * Set once in the constructor and read by provideContext and provideView, so a module instance
     * serves only the activity it was built with.
     */
    private BaseActivity activity;

    public ActivityModule2(BaseActivity activity) {
        this.activity = activity;
    }

    @Provides
    @Named("screen")
    protected Context provideContext() {
        // Evaluated on each call, so the Context is whatever getActivity() returns at the moment
        // of injection.
        return activity.getActivity();
    }

    @Provides
    protected BaseView provideView() {
        return activity;
    }

    @Provides
    protected SearchPresenter provideSearchPresenter(SearchIncludePresentationImpl searchIncludePresentation) {
        return searchIncludePresentation;
    }

    @Provides
    protected SearchRouter provideSearchRouter(SearchRouterImpl searchRouterImpl) {
        return searchRouterImpl;
    }
}

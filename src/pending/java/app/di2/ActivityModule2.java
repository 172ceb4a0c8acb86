package app.di2;

import android.content.Context;

import journeyplanner.BaseActivity;
import app.base.BaseView;
import app.routing.SearchRouter;
import app.routing.SearchRouterImpl;
import app.search.SearchPresenter;
import com.selridex.main.tabs.plan.common.ui.search.SearchIncludePresentationImpl;

/**
 * Activity-level bindings. The view binding hands back the activity itself, so BaseView and
 * BaseActivity resolve to the same object.
 */
public class ActivityModule2 {
    private BaseActivity activity;

    public ActivityModule2(BaseActivity activity) {
        this.activity = activity;
    }

    protected Context provideContext() {
        return activity.getActivity();
    }

    protected BaseView provideView() {
        return activity;
    }

    /**
     * Binds the interface to the concrete implementation unchanged.
     */
    protected SearchPresenter provideSearchPresenter(SearchIncludePresentationImpl searchIncludePresentation) {
        return searchIncludePresentation;
    }

    protected SearchRouter provideSearchRouter(SearchRouterImpl searchRouterImpl) {
        return searchRouterImpl;
    }
}

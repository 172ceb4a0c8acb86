package app.quanerex.di;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import app.analytics.Analytics2;
import app.analytics.AnalyticsImpl;
import app.base.BusRouteView;
import app.quanerex.QuaneRexAdapter;
import app.quanerex.QuaneRexView;
import app.quanerex.fragment.QuaneRexFragment;
import app.quanerex.fragment.QuaneRexRepository;
import app.quanerex.presenter.QuaneRexPresenter;
import app.quanerex.presenter.QuaneRexPresenterImpl;
import app.display.DisplayPresenter;
import app.display.DisplayPresenterImpl;
import app.source.BusServiceSource;
import app.tabs.ParentFragmentCallbacks;
import com.selridex.main.tabs.quanerex.ui.QuaneRexPresentationImpl;

/**
 * Supplies the bus services bindings from one fragment. That same fragment is handed out as
 * QuaneRexRepository, Fragment and BusRouteView.
 */
public class QuaneRexModule {
    private QuaneRexFragment fragment;

    public QuaneRexModule(QuaneRexFragment fragment) {
        this.fragment = fragment;
    }

    QuaneRexRepository provideFragmentView() {
        return fragment;
    }

    DisplayPresenter provideDisplayPresenter(DisplayPresenterImpl presenter) {
        return presenter;
    }

    QuaneRexPresenter provideQuaneRexPresenter(QuaneRexPresenterImpl presenter) {
        return presenter;
    }
    ParentFragmentCallbacks provideParentFragmentCallbacks() {
        // Throws ClassCastException if the parent does not implement ParentFragmentCallbacks. A
        // null parent passes the cast, and its factory then throws NullPointerException.
        return (ParentFragmentCallbacks) fragment.getParentFragment();
    }

    BusServiceSource provideRouterFactory() {
        // Returns a new source on every call.
        return new BusServiceSource();
    }

    QuaneRexAdapter provideQuaneRexRouter(BusServiceSource source, Context context) {
        return new QuaneRexAdapter(source, context);
    }

    QuaneRexView provideQuaneRexView(QuaneRexPresentationImpl presentation) {
        return presentation;
    }

    Context provideContext() {
        // This is null while the fragment is not attached, and the factory rejects null. The same
        // applies to getActivity().
        return fragment.getContext();
    }

    Fragment provideFragment() {
        return fragment;
    }

    Activity provideActivity() {
        return fragment.getActivity();
    }

    Analytics2 provideDataSource(AnalyticsImpl analyticsData) {
        return analyticsData;
    }

    BusRouteView provideWebViewToolbar() {
        return fragment;
    }
}

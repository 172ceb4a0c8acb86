/*
 * Supplies the Dagger bindings for one SelectRegionActivity, with the activity passed in at
 * construction. The activity itself serves as the RegionContract, which feeds both the
 * presentation built by RegionPresentationFactory and the loader. The loader is created once per
 * module and is then returned both as RegionLoader and as RegionDataSource, so both bindings share
 * one instance. The layout manager, adapter and search presenter are new objects on each call.
 */
package app.region.di;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selridex.regions.controller.SelectRegionActivity;
import com.selridex.regions.ui.RegionAdapter;
import com.selridex.regions.ui.RegionPresentationFactory;

import analytics.AnalyticsLogger;
import api.ApiService;
import app.analytics.Tracker2;
import app.scheduling.SchedulerProvider;
import contract.RegionContract;
import dagger.Module;
import dagger.Provides;
import loader.RegionLoader;
import location.presenter.DestinationSearchPresenter;
import location.presenter.DestinationSearchView;
import regionui.RegionUi;
import repository.RegionDataSource;

/**
 * Bindings of one region screen: the activity is the loader's contract, the loader also holds the
 * loaded regions that choosing a region invalidates.
 */
@Module
public class RegionModule {

    private final SelectRegionActivity activity;
    /**
     * Null until provideLoader first runs, then kept so that each later request through this
     * module gets the same loader.
     */
    private RegionLoader loader;

    public RegionModule(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Provides
    RegionContract provideContract() {
        return activity;
    }

    @Provides
    RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(activity);
    }

    @Provides
    RegionAdapter provideAdapter() {
        return new RegionAdapter();
    }

    @Provides
    RegionUi providePresentation(RegionContract contract, RegionAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        // The lambdas capture the already-injected instances, so every supplier call hands back
        // these same objects.
        return RegionPresentationFactory.newInstance(() -> contract, () -> adapter, () -> layoutManager);
    }

    @Provides
    RegionLoader provideLoader(ApiService apiService, RegionContract contract, SchedulerProvider schedulerProvider) {
        // The null check runs only on the first call. Later calls skip it, and the ApiService,
        // contract and schedulers passed to them are ignored.
        if (loader == null) {
            loader = new RegionLoader(apiService, contract, schedulerProvider);
        }
        return loader;
    }

    @Provides
    RegionDataSource provideRegionDataSource(RegionLoader loader) {
        // This goes through provideLoader, so the data source is the cached loader rather than a
        // second one.
        return loader;
    }

    @Provides
    DestinationSearchView provideAnalytics(AnalyticsLogger analyticsLogger, Tracker2 tracker) {
        return new DestinationSearchPresenter(analyticsLogger, tracker);
    }
}

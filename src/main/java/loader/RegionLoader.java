package loader;

import com.selridex.app.model.regions.Region;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import app.scheduling.SchedulerProvider;
import contract.RegionContract;
import io.reactivex.disposables.Disposable;
import repository.RegionDataSource;

/**
 * Loads the bus regions (GET bus/regions) for the region screen. The list is kept once loaded and
 * fetched again only after invalidate().
 */
public class RegionLoader implements RegionDataSource {

    private final ApiService apiService;
    private final RegionContract contract;
    private final SchedulerProvider schedulerProvider;
    private List<Region> regions;
    private Disposable disposable;

    public RegionLoader(ApiService apiService, RegionContract contract, SchedulerProvider schedulerProvider) {
        this.apiService = apiService;
        this.contract = contract;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * Hands the screen a fresh copy of the regions, or the error the request ended with.
     */
    public void load() {
        if (regions != null) {
            contract.showRegions(new ArrayList<>(regions));
            return;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = com.selridex.net.models.ExceptionsKt.failuresToException(apiService.fetchSettings())
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(response -> {
                    regions = response.getData() != null ? new ArrayList<Region>(response.getData()) : new ArrayList<Region>();
                    contract.showRegions(new ArrayList<>(regions));
                }, contract::showError);
    }

    @Override
    public void invalidate() {
        regions = null;
    }
}

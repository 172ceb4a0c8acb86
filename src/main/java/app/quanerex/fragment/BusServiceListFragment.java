/*
 * Hosts the bus services screen and turns search outcomes into calls on the injected view.
 * initViews builds a child graph from a BusServiceListModule holding this fragment and fills the
 * view, parent and analytics fields. onViewCreated then forwards the inflated root to that view.
 * Results arrive through onBusRoutesFound or onError, and openBusRoute pushes a calling-points
 * fragment through the parent callbacks. The view field stays null until injection has run, so
 * onViewCreated and every callback rely on initViews having happened first.
 */
package app.quanerex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.search.BusRouteSearchData;
import com.selridex.app.model.search.BusRouteSearchDataAttributes;
import com.selridex.app.model.search.BusRouteSearchResult;
import com.selridex.main.tabs.quanerex.ui.BusServiceListSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.analytics.Analytics2;
import app.analytics.factory.AnalyticsScreen;
import app.base.BusRouteView;
import app.base.ContentFragment;
import app.quanerex.BusServiceListView;
import app.quanerex.di.BusServiceListModule;
import app.tabs.ParentFragmentCallbacks;
import jalnerel.BusCallingPointFragment;
import rail.plan.OperatorGroup;

/**
 * The bus services screen: a search field for a line number and the routes found for it. A route
 * picked opens its stops on top of this screen.
 */
public class BusServiceListFragment extends ContentFragment implements BusServiceListRepository, BusRouteView {

    @Inject
    BusServiceListView view;

    @Inject
    ParentFragmentCallbacks parent;

    @Inject
    Analytics2 analytics;

    public static BusServiceListFragment newInstance() {
        return new BusServiceListFragment();
    }

    @Override
    protected void initViews() {
        // Passing this fragment into the module lets the graph bind it, and inject fills the three
        // @Inject fields.
        App.getInstance().getComponent().bindSubcomponent27(new BusServiceListModule(this)).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bus_services, container, false);
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        view.onViewCreated(root, savedInstanceState);
    }

    @Override
    public void onBusRoutesFound(BusRouteSearchResult result) {
        List<? extends BusRouteSearchData> routes = result.getData();
        // A null data list and an empty one both show the empty state and return before any
        // section is built.
        if (routes == null || routes.isEmpty()) {
            view.showEmptyState();
            return;
        }
        BusServiceListSection section = new BusServiceListSection();
        // The new ArrayList copies the routes, so the section holds its own list rather than the
        // result's.
        section.setItems(new ArrayList<>(routes));
        // hideLoading shows the list.
        view.hideLoading();
        // All routes go into one section, wrapped in a one-element list, and refreshBusServiceList
        // runs only after that list is set.
        view.showBusServiceList(Collections.singletonList(section));
        view.refreshBusServiceList();
    }

    @Override
    public void onError(Throwable e) {
        view.showRetry();
    }

    @Override
    public void showSearching() {
        view.showLoading();
    }

    @Override
    public void openBusRoute(BusRouteSearchDataAttributes route) {
        // The first argument is null, and OperatorGroup.fromValue converts the route's operator
        // group value before it is passed on.
        parent.pushFragment(BusCallingPointFragment.newInstanceWithDestination(null, route.getLine(), route.getDirection(),
                route.getOperator(), OperatorGroup.fromValue(route.getOperatorGroup()), route.getDestinationDescription()));
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return analytics;
    }
}

/*
 * Drives the route details screen: onViewCreated finds the views, wires both adapters' clicks back
 * to this class and sets the toolbar. showRouteSummary and showRouteHeader store the route, and
 * showLoading then asks the interactor for details by that route's id, so one of them must come
 * first. The interactor answers through showRoute, which hides the progress view and passes the
 * steps on. onResume hands over to the interactor, and onPause and onDestroy dispose of it.
 */
package com.selridex.main.tabs.plan.routedetails.ui;

import javax.inject.Inject;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;
import com.selridex.main.tabs.plan.common.ui.RouteSummaryView;

import config.ConfigManager;
import routedetails.RouteDetailsPresentation;
import routeinteractor.RouteDetailsInteractor;

/**
 * Presentation of the route details screen: the route summary on top, then a list of the route's
 * header and steps. It hands clicks to the interactor and loads the details once asked to.
 */
public class RouteDetailsPresentationImpl implements RouteDetailsPresentation, StepsAdapter.OnStepClickListener,
        HeaderStepsAdapter.OnHeaderClickListener {

    private final RouteDetailsInteractor interactor;
    private final HeaderStepsAdapter headerAdapter;
    private final Context context;
    /**
     * Cast from the injected Activity; a non-AppCompat activity fails here, at construction.
     */
    private final AppCompatActivity activity;
    private final ConfigManager configManager;

    private RouteSummaryView summaryView;
    private View progressView;
    /**
     * Set by showRouteSummary or showRouteHeader; showLoading reads its id.
     */
    private Route route;

    @Inject
    public RouteDetailsPresentationImpl(RouteDetailsInteractor interactor, HeaderStepsAdapter headerAdapter, Context context, Activity activity, ConfigManager configManager) {
        this.interactor = interactor;
        this.headerAdapter = headerAdapter;
        this.context = context;
        this.activity = (AppCompatActivity) activity;
        this.configManager = configManager;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        summaryView = view.findViewById(R.id.routeDetailsSummary);
        progressView = view.findViewById(R.id.routeDetailsProgress);
        // Read once, when the view is created; later config changes do not reach the summary.
        summaryView.setBusReplacementEnabled(configManager.isBusReplacementEnabled());

        RecyclerView steps = view.findViewById(R.id.routeDetailsSteps);
        steps.setLayoutManager(new LinearLayoutManager(context));
        steps.setAdapter(headerAdapter);
        // This class listens to both the header and the step rows, so every click reaches the
        // interactor.
        headerAdapter.setOnHeaderClickListener(this);
        headerAdapter.getStepsAdapter().setOnStepClickListener(this);

        Toolbar toolbar = view.findViewById(R.id.routeDetailsToolbar);
        // The toolbar becomes the action bar, which is why getSupportActionBar is non-null on the
        // next lines.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.title_route_details);
    }

    @Override
    public void showLoading() {
        progressView.setVisibility(View.VISIBLE);
        // Showing progress also starts the load, and it needs a route already stored by one of the
        // show methods.
        interactor.loadRouteDetails(route.getId());
    }

    @Override
    public void showRouteSummary(Route route) {
        this.route = route;
        summaryView.setRoute(route);
    }

    @Override
    public void showRouteHeader(Route route) {
        this.route = route;
        headerAdapter.setRoute(route);
    }

    @Override
    public void showRoute(Route route, boolean force) {
        progressView.setVisibility(View.GONE);
        // The force flag becomes the steps adapter's showStepLines setting.
        headerAdapter.getStepsAdapter().setSteps(route.getAttributes().getSteps(), force);
    }

    @Override
    public void onResume() {
        interactor.onResume();
    }

    @Override
    public void onPause() {
        // The pending load is disposed, so the spinner is hidden rather than left running with no
        // reply to end it.
        progressView.setVisibility(View.GONE);
        interactor.dispose();
    }

    @Override
    public void onDestroy() {
        // Disposes again, in case the screen is destroyed without a pause first.
        interactor.dispose();
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onStepClicked(Step step) {
        interactor.onStepSelected(step);
    }

    @Override
    public void onStepTimesClicked(Step step) {
        // The second argument is always null from here.
        interactor.onStepTimesSelected(step, null);
    }

    @Override
    public void onStepTicketClicked(Step step) {
        interactor.onStepTicketSelected(step);
    }

    @Override
    public void onDisruptionsClicked(Route route) {
        interactor.onDisruptionsSelected(route);
    }

    @Override
    public void onTrainTicketClicked() {
        interactor.onTrainTicketSelected();
    }
}

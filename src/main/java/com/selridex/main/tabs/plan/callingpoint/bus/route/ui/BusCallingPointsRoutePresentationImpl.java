/*
 * Presentation for the bus calling points screen. bindView finds the views, connects the list to
 * the adapter, makes the toolbar the action bar, and routes star and error taps back to the
 * BusCallingPointsView. Every other method only changes views that bindView found, so bindView
 * must run first. The view supplies the line title and handles refresh and favourite clicks.
 * showCallingPoints hands the stops and their click listener to the adapter, and reset empties the
 * list and hides the error before a reload.
 */
package com.selridex.main.tabs.plan.callingpoint.bus.route.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusServiceResult;
import com.selridex.main.tabs.plan.dalrenia.bus.net.model.BusCallingPointData;
import com.selridex.main.tabs.plan.realtime.common.ui.FavouriteView;

import javax.inject.Inject;

import dalrenia.CallingPointView;
import plan.callingpoint.presentation.BusCallingPointsPresenter;
import plan.callingpoint.view.BusCallingPointsView;
import rail.plan.OperatorGroup;

/**
 * The bus calling points screen: its toolbar (the line, and the star), the list of stops, a
 * spinner while loading and an error message that retries when tapped.
 */
public class BusCallingPointsRoutePresentationImpl implements BusCallingPointsPresenter {

    private final AppCompatActivity activity;
    private final BusCallingPointsAdapter adapter;
    private final BusCallingPointsView view;
    private Toolbar toolbar;
    private FavouriteView favouriteView;
    private View spinner;
    private TextView error;
    private TextView destinationText;

    @Inject
    public BusCallingPointsRoutePresentationImpl(Activity activity, BusCallingPointsAdapter adapter, BusCallingPointsView view) {
        // The injected Activity is cast here, so it must be an AppCompatActivity or construction
        // throws ClassCastException.
        this.activity = (AppCompatActivity) activity;
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void bindView(View root, Bundle savedInstanceState) {
        toolbar = root.findViewById(R.id.busCallingPointsToolbar);
        favouriteView = root.findViewById(R.id.busCallingPointsFavourite);
        spinner = root.findViewById(R.id.busCallingPointsSpinner);
        error = root.findViewById(R.id.busCallingPointsError);
        destinationText = root.findViewById(R.id.busCallingPointsDestination);
        RecyclerView list = root.findViewById(R.id.busCallingPointsList);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);

        activity.setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(view.getLine());
        // The screen itself toggles the favourite.
        favouriteView.setFavouriteClickListener((FavouriteView.FavouriteClickListener) view);
        // Tapping the error text asks the view to reload. The text stays visible until reset hides
        // it.
        error.setOnClickListener(v -> view.refresh());
    }

    @Override
    public void reset() {
        // Emptying the list and hiding the error together keep stale stops or an old message off
        // screen during the next load.
        adapter.clear();
        error.setVisibility(View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        spinner.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCallingPoints(BusServiceResult serviceResult, OperatorGroup operatorGroup, String destination, CallingPointView listener) {
        BusCallingPointData data = serviceResult.getData();
        // A reply without data or attributes returns early, so the destination text and the list
        // keep what they showed before.
        if (data == null || data.getAttributes() == null) {
            return;
        }
        // The destination passed in wins over the one in the reply. If both are null, the
        // destination text is cleared.
        String shownDestination = destination != null ? destination : data.getAttributes().getDestination();
        destinationText.setText(shownDestination != null
                ? activity.getString(R.string.bus_services_destination_description, shownDestination) : null);
        adapter.setCallingPoints(data.getAttributes().getCallingPoints(), listener);
    }

    @Override
    public void showError(int messageRes) {
        // messageRes is a string resource id, not the text itself.
        error.setText(messageRes);
        error.setVisibility(View.VISIBLE);
    }

    @Override
    public void setFavourite(boolean favourite) {
        // Only the star's look changes here; the view decides the favourite state.
        favouriteView.setFavouriteIndicatorEnabled(favourite);
    }
}

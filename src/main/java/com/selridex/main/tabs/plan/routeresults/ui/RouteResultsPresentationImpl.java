/*
 * Shows journey-planner route results: a swipe-to-refresh list of routes, a leaving/arriving time
 * label, and an error or empty-state message with a try-again icon. Views are bound in
 * onViewCreated, and every other method touches them, so it must run first. User actions go to the
 * RouteRepository: refresh, route clicks, the time filter and try again. The repository calls back
 * through the RouteResultsView methods. The RoutesAdapter holds the routes. Its item count doubles
 * as the date/time validity check. clearRoutes and showNoRoutes start and stop the refresh
 * spinner.
 */
package com.selridex.main.tabs.plan.routeresults.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Route;

import app.routeresults.RouteResultsView;
import app.network.requestsize.ClickTracer;
import app.timeutil.TimeSelectionListener;
import app.timeutil.TimeUtils;
import app.ui.datetimepicker.TimePickerDialogFragment2;
import app.routes.RouteRepository;
import config.ConfigManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RouteResultsPresentationImpl implements RouteResultsView, RoutesAdapter.OnRouteClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.errorMessageTextView)
    TextView mErrorMessageTextView;

    @BindView(R.id.errorMessageTryAgain)
    ImageView mErrorMessageTryAgain;

    @BindView(R.id.leavingOptionView)
    TextView mLeavingOptionTextView;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout mSwipeContainer;

    @BindView(R.id.routesRecyclerView)
    RecyclerView mRoutesRecyclerView;

    /**
     * The activity is kept as an AppCompatActivity so it can supply the support fragment manager
     * for the time picker and host the support toolbar.
     */
    private final AppCompatActivity activity;
    private final Context context;
    private final RoutesAdapter routesAdapter;
    private final RouteRepository routeRepository;
    private final ConfigManager configManager;

    public RouteResultsPresentationImpl(RouteRepository routeRepository, RoutesAdapter routesAdapter, Context context, Activity activity, ConfigManager configManager) {
        // The cast requires an AppCompatActivity, and any other Activity fails here with a
        // ClassCastException when the object is built.
        this.activity = (AppCompatActivity) activity;
        this.routeRepository = routeRepository;
        this.routesAdapter = routesAdapter;
        this.context = context;
        this.configManager = configManager;
    }

    @Override
    public void searchRoutes(String calledFrom, Calendar calendar, boolean leaveAt) {
        // The picker starts from the given calendar and allows no date before the rounded current
        // time. Its selection goes back to routeRepository, which must also implement
        // TimeSelectionListener or the cast throws.
        new TimePickerDialogFragment2.Builder(activity.getSupportFragmentManager())
                .setFilterCalendar(calendar)
                .setTitle(calledFrom)
                .setMinDate(TimeUtils.getRoundedNow())
                .setHeaderMode("leave_at_arrive_by", leaveAt, true).setCalledFrom("journey_planner")
                .setListener((TimeSelectionListener) routeRepository).show();
    }

    public void showEmptyState() {
        // Pull-to-refresh is switched off while the empty message shows, and showRoutes turns it
        // back on once a non-empty list arrives.
        mSwipeContainer.setEnabled(false);
        mErrorMessageTextView.setText(R.string.journey_results_empty_state);
        mErrorMessageTextView.setVisibility(View.VISIBLE);
        mRoutesRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Shows a long toast with the location-disabled text, centred when possible.
        Toast toast = Toast.makeText(context, context.getString(R.string.location_disabled), Toast.LENGTH_LONG);
        // getView can return null, and then the centring is skipped but the toast is still shown.
        TextView v = toast.getView() != null ? (TextView) toast.getView().findViewById(android.R.id.message) : null;

        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    @Override
    public void onRefresh() {
        // Tracing is opened before the repository refresh, and the finally block closes it even
        // when onRefresh throws.
        ClickTracer.beginRefresh();
        try {
            routeRepository.onRefresh();
        } finally {
            ClickTracer.endRefresh();
        }
    }

    @Override
    public void showSearchError() {
        // Same centred long-toast pattern as hideProgress, with the permission text.
        Toast toast = Toast.makeText(context, context.getString(R.string.permission_location_disabled), Toast.LENGTH_LONG);
        TextView v = toast.getView() != null ? (TextView) toast.getView().findViewById(android.R.id.message) : null;
        if (v != null) {
            v.setGravity(Gravity.CENTER);
        }
        toast.show();
    }

    @Override
    public void clearRoutes() {
        // The field check skips the call before binding or after unbind, when the view fields are
        // null. The isRefreshing check avoids posting a second spinner start. Posting to the swipe
        // container runs showRefreshing on its next UI pass.
        if (mRoutesRecyclerView != null && !mSwipeContainer.isRefreshing()) {
            mSwipeContainer.post(this::showRefreshing);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding fills every view field and attaches the click handlers, and every later method
        // depends on these fields.
        ButterKnife.bind(this, view);

        mRoutesRecyclerView.setHasFixedSize(true);
        mRoutesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRoutesRecyclerView.setAdapter(routesAdapter);

        // The config flag is read once here. The adapter only applies it to items bound
        // afterwards.
        routesAdapter.setBusReplacementEnabled(configManager.isBusReplacementEnabled());
        routesAdapter.setOnRouteClickListener(this);
        
        mSwipeContainer.setOnRefreshListener(this);

        Toolbar toolbar = (Toolbar) view.findViewById(R.id.routeResultsToolbar);
        // setSupportActionBar must come first, or getSupportActionBar on the next lines has no
        // toolbar to return.
        activity.setSupportActionBar(toolbar);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.getSupportActionBar().setTitle(R.string.title_route_results);
        activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Starts the label from a null calendar in leave-at mode, until setDateTime supplies the
        // real choice.
        resetTimeLabel();
    }

    @Override
    public void showRoutes(List<Route> routes) {
        // The list must not be null. An empty list falls through to the empty state, and a
        // non-empty one hides both error views and re-enables refresh.
        if (routes.size() > 0) {
            routesAdapter.setRoutes(routes);
            mErrorMessageTryAgain.setVisibility(View.GONE);
            mErrorMessageTextView.setVisibility(View.GONE);
            mRoutesRecyclerView.setVisibility(View.VISIBLE);
            mSwipeContainer.setEnabled(true);
        } else {
            showEmptyState();
        }
    }

    @Override
    public void hideEmptyState() {
        mErrorMessageTryAgain.setVisibility(View.GONE);
        mErrorMessageTextView.setVisibility(View.GONE);
    }

    @Override
    public void showRouteDetails() {
        // Shows the generic server-error text with the try-again icon, and hides the list and
        // pull-to-refresh.
        mSwipeContainer.setEnabled(false);
        mErrorMessageTextView.setText(R.string.server_error_generic);
        mErrorMessageTryAgain.setVisibility(View.VISIBLE);
        mErrorMessageTextView.setVisibility(View.VISIBLE);
        mRoutesRecyclerView.setVisibility(View.GONE);
    }

    private void showRefreshing() {
        // Posted from clearRoutes and paired with hideRefreshing.
        mSwipeContainer.setRefreshing(true);
    }

    private void hideRefreshing() {
        mSwipeContainer.setRefreshing(false);
    }

    @Override
    public void showProgress() {
        // Loads an empty list into the adapter, so isDateTimeValid returns true until routes
        // arrive.
        routesAdapter.setRoutes(new ArrayList<Route>());
    }

    private void resetTimeLabel() {
        updateTimeLabel(null, true);
    }

    private void updateTimeLabel(Calendar calendar, boolean leaveAt) {
        // A null calendar is passed through to TimeUtils as it is, as resetTimeLabel does.
        mLeavingOptionTextView.setText(TimeUtils.getTimeOptionLabel(calendar, leaveAt));
    }

    @Override
    public void showNoRoutes() {
        // Stops the spinner that clearRoutes started, also posted to the container's UI queue.
        mSwipeContainer.post(this::hideRefreshing);
    }

    @Override
    public void setDateTime(Calendar departingDateTime, boolean leavingAtTime) {
        updateTimeLabel(departingDateTime, leavingAtTime);
    }

    @Override
    public void onRouteClick(Route route) {
        routeRepository.onRouteSelected(route);
    }

    @Override
    public boolean isDateTimeValid() {
        // True only while the adapter holds no routes, for example after showProgress. With three
        // routes shown it returns false.
        return routesAdapter.getItemCount() == 0;
    }

    /**
     * The label and its icon both trigger the same repository call.
     */
    @OnClick({R.id.leavingOptionView, R.id.leavingOptionViewIcon})
    public void onTimeFilterClicked() {
        routeRepository.onTimeFilterClicked();
    }

    @OnClick(R.id.errorMessageTryAgain)
    public void onTryAgainClicked() {
        routeRepository.onTryAgainClicked();
    }
}

/*
 * Shows routes in a RecyclerView, one item_route row each. The list is replaced only through
 * setRoutes, which rebuilds every row. Each bind wires the row's click to the listener, passing
 * through ClickTracer. It also decides whether the bus-replacement banner shows, based on the
 * enabled flag and the route's steps.
 */
package com.selridex.main.tabs.plan.routeresults.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Route;
import com.selridex.app.model.route.Step;
import com.selridex.main.tabs.plan.common.ui.RouteSummaryView;

import app.network.requestsize.ClickTracer;

import java.util.ArrayList;
import java.util.List;

public class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.LocationViewHolder> {

    /**
     * Owned copy of the routes. Callers' lists are copied in, never kept.
     */
    private final List<Route> routes = new ArrayList<>();

    private OnRouteClickListener listener;
    private boolean busReplacementEnabled;

    private void dispatchClick(Route route, View v) {
        // Clicks are ignored until setOnRouteClickListener has been called.
        if (listener != null) {
            listener.onRouteClick(route);
        }
    }

    @Override
    public void onBindViewHolder(final LocationViewHolder holder, int position) {
        final Route route = routes.get(position);
        // The lambda captures this position's route, so each rebind replaces the listener with one
        // for the new route.
        View.OnClickListener listener = view -> handleClick(RoutesAdapter.this, route, view);
        holder.routeSummaryContainer.setOnClickListener(listener);
        holder.routeSummaryView.setOnClickListener(listener);

        // Holders are recycled, so the banner is hidden first. Otherwise a row reused from a bus
        // route would keep showing it.
        holder.busReplacementMessageContainer.setVisibility(View.GONE);
        if (busReplacementEnabled) {
            // The banner is shown as soon as one step is replaced by a bus
            for (Step step : route.getAttributes().getSteps()) {

                // The type is matched exactly against "bus", case-sensitive. For steps train, bus,
                // train the first step hides the banner, the second shows it and the loop stops.
                if (step.hasReplacement() && step.getReplacement().getType().equals("bus")) {
                    holder.busReplacementMessageContainer.setVisibility(View.VISIBLE);
                    break;
                }
                holder.busReplacementMessageContainer.setVisibility(View.GONE);
            }
        }
        // The summary view gets the same flag, so it can reflect bus replacement inside the route
        // summary.
        holder.routeSummaryView.setBusReplacementEnabled(busReplacementEnabled);
        holder.routeSummaryView.setRoute(route);
    }

    @Override
    public LocationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_route, parent, false);
        return new LocationViewHolder(view);
    }

    public void setRoutes(List<Route> routes) {
        // Clearing then copying replaces the whole list. notifyDataSetChanged rebinds every row,
        // with no per-item animations.
        this.routes.clear();
        this.routes.addAll(routes);
        notifyDataSetChanged();
    }

    /**
     * ClickTracer.end runs in finally, so tracing closes even when the listener throws.
     */
    private static void handleClick(RoutesAdapter adapter, Route route, View view) {
        ClickTracer.begin(view);
        try {
            adapter.dispatchClick(route, view);
        } finally {
            ClickTracer.end();
        }
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.routeSummaryContainer)
        View routeSummaryContainer;

        @BindView(R.id.busReplacementMessageContainer)
        View busReplacementMessageContainer;

        @BindView(R.id.routeSummaryView)
        RouteSummaryView routeSummaryView;

        public LocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes nothing on screen by itself. Rows take the new value the next time they are bound.
     */
    public void setBusReplacementEnabled(boolean busReplacementEnabled) {
        this.busReplacementEnabled = busReplacementEnabled;
    }

    public interface OnRouteClickListener {
        void onRouteClick(Route route);
    }

    /**
     * Holds one listener at a time, and a later call replaces the earlier one.
     */
    public void setOnRouteClickListener(OnRouteClickListener listener) {
        this.listener = listener;
    }
}

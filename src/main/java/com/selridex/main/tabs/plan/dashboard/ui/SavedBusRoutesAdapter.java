/*
 * Lists saved bus routes, one row per route titled with its line and direction, and passes a tap
 * on a row or on its options button to the listener with that route. setRoutes replaces the list
 * wholesale and redraws every row.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.FavouriteBusRoute;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved bus routes card: one row per route, its line and direction.
 */
public class SavedBusRoutesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One callback for a tap on the row, one for its options button, which comes with the button
     * as anchor.
     */
    public interface BusRouteListener {
        void onBusRouteSelected(FavouriteBusRoute route);

        void onBusRouteMenuRequested(View anchor, FavouriteBusRoute route);
    }

    private final List<FavouriteBusRoute> routes = new ArrayList<>();
    private BusRouteListener listener;

    public void setListener(BusRouteListener listener) {
        this.listener = listener;
    }

    public void setRoutes(List<FavouriteBusRoute> items) {
        routes.clear();
        routes.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return routes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardRowViewHolder row = (DashboardRowViewHolder) holder;
        FavouriteBusRoute route = routes.get(position);
        // The title is the line alone when there is no direction, else line, space, direction:
        // line "X1" with direction "Northbound" gives "X1 Northbound".
        row.title.setText(route.getDirection() == null ? route.getLine() : route.getLine() + " " + route.getDirection());
        row.icon.setImageResource(R.drawable.ic_bus_icon);
        row.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBusRouteSelected(route);
        });
        // The anchor passed is the tapped options button itself.
        row.menu.setOnClickListener(v -> {
            if (listener != null) listener.onBusRouteMenuRequested(v, route);
        });
    }
}

/*
 * Wraps a StepsAdapter in a HeaderAdapterDecorator, which puts one header row above the step rows.
 * The header exists only while a non-null route is set, and setRoute refreshes the list so that
 * the header appears or goes. When bound, the header reads the route's disruption count and its
 * continuous train journey, and it sends clicks to a listener that may be absent.
 */
package com.selridex.main.tabs.plan.routedetails.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.route.Route;

import recycler.HeaderAdapterDecorator;

/**
 * Puts the route header (its disruptions and, for a continuous train journey, a ticket button)
 * above the steps of the wrapped StepsAdapter once a route is set.
 */
public class HeaderStepsAdapter extends HeaderAdapterDecorator {

    /**
     * Clicks in the header.
     */
    public interface OnHeaderClickListener {
        void onDisruptionsClicked(Route route);

        void onTrainTicketClicked();
    }

    /**
     * Kept so that callers can reach the wrapped adapter through getStepsAdapter to set steps and
     * step listeners.
     */
    private final StepsAdapter stepsAdapter;
    private Route route;
    private OnHeaderClickListener listener;

    public HeaderStepsAdapter(StepsAdapter stepsAdapter) {
        super(stepsAdapter, true);
        this.stepsAdapter = stepsAdapter;
    }

    public StepsAdapter getStepsAdapter() {
        return stepsAdapter;
    }

    public void setRoute(Route route) {
        this.route = route;
        // A full refresh is needed because setting or clearing the route adds or removes the
        // header row.
        notifyDataSetChanged();
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasHeader() {
        // The decorator asks this; a null route means no header, so the bind below never sees a
        // null route.
        return route != null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_details_header, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // The route is captured at bind time, so a click reports the route that the header was
        // drawn for, even if setRoute changes it later.
        Route shown = route;
        int disruptions = shown.getAttributes().getDisruptions().size();
        // With 0 disruptions the link is hidden; with 2, the plural resource is picked for 2 and
        // formatted with 2.
        holder.disruptions.setVisibility(disruptions > 0 ? View.VISIBLE : View.GONE);
        holder.disruptions.setText(holder.itemView.getResources().getQuantityString(R.plurals.route_details_disruptions, disruptions, disruptions));
        holder.disruptions.setOnClickListener(v -> {
            // Clicks made before a listener is set are ignored.
            if (listener != null) listener.onDisruptionsClicked(shown);
        });
        // The ticket button shows only when the route has a continuous train journey.
        holder.trainTicket.setVisibility(shown.getAttributes().getContinuousTrainJourney() != null ? View.VISIBLE : View.GONE);
        holder.trainTicket.setOnClickListener(v -> {
            if (listener != null) listener.onTrainTicketClicked();
        });
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView disruptions;
        final View trainTicket;

        HeaderViewHolder(View view) {
            super(view);
            disruptions = view.findViewById(R.id.routeHeaderDisruptions);
            trainTicket = view.findViewById(R.id.routeHeaderTrainTicket);
        }
    }
}

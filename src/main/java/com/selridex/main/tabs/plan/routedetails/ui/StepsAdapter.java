/*
 * Lists a route's steps, one row each, from its own copy of the list that setSteps replaces. Each
 * bind fills the icon, title, times and places, shows the joining line and ticket button when
 * their conditions hold, and sets fresh click handlers for the row, its times and its ticket.
 * Clicks go to a listener that may be absent.
 */
package com.selridex.main.tabs.plan.routedetails.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.TransportType;
import com.selridex.app.model.route.Step;

import date.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per step of a route: its transport icon, mode and operator, times and places. A rail step
 * with stations offers a ticket; the line between steps shows when step lines are on.
 */
public class StepsAdapter extends RecyclerView.Adapter<StepsAdapter.StepViewHolder> {

    /**
     * Clicks on a step row, its times or its ticket button.
     */
    public interface OnStepClickListener {
        void onStepClicked(Step step);

        void onStepTimesClicked(Step step);

        void onStepTicketClicked(Step step);
    }

    /**
     * The adapter's own list: setSteps copies into it, so later changes to the caller's list do
     * not alter the rows.
     */
    private final List<Step> steps = new ArrayList<>();
    /**
     * Set together with the steps, so every setSteps call decides the lines again.
     */
    private boolean showStepLines;
    private OnStepClickListener listener;

    public void setSteps(List<Step> steps, boolean showStepLines) {
        // Cleared before the copy, so a call replaces the steps and does not add to them; an empty
        // list leaves no rows.
        this.steps.clear();
        this.steps.addAll(steps);
        this.showStepLines = showStepLines;
        notifyDataSetChanged();
    }

    public void setOnStepClickListener(OnStepClickListener listener) {
        this.listener = listener;
    }

    @Override
    public StepViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_step, parent, false);
        return new StepViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StepViewHolder holder, int position) {
        Step step = steps.get(position);
        // The icon comes from the TransportType that the step's mode maps to.
        TransportType type = TransportType.init(step.getMode());
        holder.icon.setImageResource(type.iconid);
        // With operator "Metro" and mode "Tram" the title is "Tram · Metro"; with no operator it
        // is "Tram".
        holder.title.setText(step.getOperatorName() != null ? step.getMode() + " · " + step.getOperatorName() : step.getMode());
        // Both times are formatted with TIME_FORMAT and put into the route_step_times string.
        holder.times.setText(holder.itemView.getContext().getString(R.string.route_step_times,
                DateFormatter.format(step.getDepartureTime(), DateFormatter.TIME_FORMAT), DateFormatter.format(step.getArrivalTime(), DateFormatter.TIME_FORMAT)));
        holder.locations.setText(holder.itemView.getContext().getString(R.string.route_step_locations, step.getDepartureLocation(), step.getArrivalLocation()));
        // The line is hidden on the last row: with 3 steps, rows 0 and 1 show it and row 2 does
        // not, and all three hide it when lines are off.
        holder.line.setVisibility(showStepLines && position < steps.size() - 1 ? View.VISIBLE : View.GONE);
        // A ticket is offered only when the step has both a departure and an arrival train
        // station.
        boolean ticket = step.getDepartureTrainStation() != null && step.getArrivalTrainStation() != null;
        holder.ticket.setVisibility(ticket ? View.VISIBLE : View.GONE);

        // Handlers are set again on every bind, so a recycled row reports the step it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onStepClicked(step);
        });
        holder.times.setOnClickListener(v -> {
            if (listener != null) listener.onStepTimesClicked(step);
        });
        holder.ticket.setOnClickListener(v -> {
            if (listener != null) listener.onStepTicketClicked(step);
        });
    }

    @Override
    public int getItemCount() {
        return steps.size();
    }

    static class StepViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView times;
        final TextView locations;
        final View line;
        final View ticket;

        StepViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.stepIcon);
            title = view.findViewById(R.id.stepTitle);
            times = view.findViewById(R.id.stepTimes);
            locations = view.findViewById(R.id.stepLocations);
            line = view.findViewById(R.id.stepLine);
            ticket = view.findViewById(R.id.stepTicket);
        }
    }
}

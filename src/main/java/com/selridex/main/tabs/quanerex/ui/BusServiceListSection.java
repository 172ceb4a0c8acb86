/*
 * Renders one section of bus search results: a header row plus one row per BusRouteSearchData,
 * with the two row layouts handed to the BusService base class. Callers load data with setItems
 * and register an OnBusServiceItemClickListener. Each bound row gets a click handler that sends
 * that row's attributes to the listener, wrapped in ClickTracer enter and exit calls.
 */
package com.selridex.main.tabs.quanerex.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.search.BusRouteSearchData;
import com.selridex.app.model.search.BusRouteSearchDataAttributes;

import app.base.LocationSelectionListener;
import rail.plan.OperatorGroup;
import section.BusService;
import app.network.requestsize.ClickTracer;

import java.util.ArrayList;
import java.util.List;

public class BusServiceListSection extends BusService {
    /**
     * The section keeps its own copy of the rows, and setItems replaces the contents rather than
     * holding the caller's list.
     */
    private final List<BusRouteSearchData> items = new ArrayList<>();

    public BusServiceListSection() {
        super(R.layout.item_header, R.layout.item_bus_service);
    }

    @Override public RecyclerView.ViewHolder onCreateHeaderViewHolder(View view) {
        return new BusServiceListSection.HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBusServiceViewHolder(View view) {
        return new BusServiceListSection.BusServiceViewHolder(view);
    }

    @Override public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusServiceListSection.HeaderViewHolder viewHolder = (BusServiceListSection.HeaderViewHolder) holder;
        viewHolder.header.setText(R.string.bus_services_header);
    }

    @Override
    public void onBindBusServiceViewHolder(RecyclerView.ViewHolder holder, int position) {
        BusServiceListSection.BusServiceViewHolder viewHolder = (BusServiceListSection.BusServiceViewHolder) holder;
        // position indexes items directly, so it must lie between 0 and getItemCount() minus one
        // or get throws IndexOutOfBoundsException.
        final BusRouteSearchDataAttributes attributes = items.get(position).getAttributes();
        viewHolder.lineText.setText(attributes.getLine());
        viewHolder.descriptionText.setText(viewHolder.descriptionText.getContext().
                getString(R.string.bus_services_destination_description, attributes.getDestinationDescription()));

        // Both branches set visibility because holders are reused, and otherwise a row for another
        // operator could keep the logo shown for an earlier FIRST_BUS row.
        if (OperatorGroup.fromValue(attributes.getOperatorGroup()) == OperatorGroup.FIRST_BUS) {
            viewHolder.firstBusLogo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.firstBusLogo.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind and captures this row's attributes, so a reused
        // holder reports the row it now shows.
        viewHolder.containerLayout.setOnClickListener((View v) -> {
            // Click is reported to the tracer around the dispatch
            ClickTracer.enter(v);
            // finally makes exit run even when the listener throws, which keeps enter and exit
            // paired.
            try {
                dispatchServiceClick(attributes, v);
            } finally {
                ClickTracer.exit();
            }
        });
    }

    @Override
    public void setOnItemClickListener(LocationSelectionListener onItemClickListener) {
        // Checked here so the cast in dispatchServiceClick holds for any listener set through this
        // method, and null fails instanceof and is rejected too.
        if (!(onItemClickListener instanceof OnBusServiceItemClickListener)) {
            throw new IllegalArgumentException("OnBusServiceItemClickListener instance was expected");
        }

        super.setOnItemClickListener(onItemClickListener);
    }

    /**
     * addAll copies the elements, so later changes to the passed list are not seen, and a null
     * list throws NullPointerException after the old items are already cleared.
     */
    public void setItems(List<BusRouteSearchData> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Counts only the data rows, because the header is not stored in items.
     */
    @Override public int getItemCount() {
        return items.size();
    }

    private void dispatchServiceClick(BusRouteSearchDataAttributes attributes, View view) {
        // With no listener set, a tap does nothing.
        if (itemClickListener != null) {
            ((OnBusServiceItemClickListener) itemClickListener).onServiceClick(attributes);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.containerLayout) View containerLayout;
        @BindView(R.id.headerTextView) TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            containerLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(containerLayout.getContext(), R.color.white));
        }
    }

    public interface OnBusServiceItemClickListener extends LocationSelectionListener {
        void onServiceClick(BusRouteSearchDataAttributes item);
    }

    public class BusServiceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.containerLayout) View containerLayout;
        @BindView(R.id.lineText) TextView lineText;
        @BindView(R.id.firstBusLogo) ImageView firstBusLogo;
        @BindView(R.id.descriptionText) TextView descriptionText;

        public BusServiceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

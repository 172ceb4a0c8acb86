/*
 * A list section with a fixed header and one row per location: each row shows the location's
 * title, and tapping a row hands that location to the section's listener. Holders are built from
 * item_header and item_location with ButterKnife binding their views, and setLocations supplies
 * the list that getItemCount and row binding read.
 */
package com.selridex.main.tabs.plan.searchlocations.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;

import app.network.requestsize.ClickTracer;

import java.util.ArrayList;
import java.util.List;

import app.bus.BusService;

public class PlacesSection extends BusService {

    protected List<FirstGroupLocation> locations = new ArrayList<>();

    public PlacesSection() {
        super(R.layout.item_header,
                R.layout.item_location);
    }

    private void onLocationClicked(FirstGroupLocation location, View v) {
        // With no listener registered a tap is ignored; the clicked view is not used.
        if (listener != null)
            listener.onLocationSelected(location);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.header.setText(R.string.location_header);
    }

    @Override
    public void bindLocationViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        // position indexes locations directly, e.g. position 2 shows the third location; a value
        // outside 0..size-1 throws.
        FirstGroupLocation location = locations.get(position);
        // A new listener is set each time a holder is bound, so a recycled row always reports the
        // location it currently shows.
        locationViewHolder.locationContainer.setOnClickListener(v -> {
            // Click tracing wraps the handler
            ClickTracer.onClickEnter(v);
            // The finally block makes onClickExit run even when the selection handler throws,
            // keeping enter and exit calls paired.
            try {
                onLocationClicked(location, v);
            } finally {
                ClickTracer.onClickExit();
            }
        });
        locationViewHolder.locationName.setText(location.getTitle());
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createLocationViewHolder(View view) {
        return new LocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public void setLocations(List<FirstGroupLocation> locations) {
        // The list is kept by reference, so later changes to it are seen by the next bind or
        // count.
        this.locations = locations;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTextView)
        TextView header;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.locationLayout)
        View locationContainer;

        @BindView(R.id.locationNameTextView)
        TextView locationName;

        public LocationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

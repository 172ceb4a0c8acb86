/*
 * Shows a list of stations as one list section: a header with the station title and one row per
 * location showing its title and CRS code. Each row click is passed to the registered listener as
 * a location selection, wrapped in click tracing. Holder views are looked up with findViewById and
 * checked for null, so layouts missing any of these ids still bind. The activity fills it from
 * search results, and the fragment reuses it for recent searches.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.business.FirstGroupLocation;

import app.network.requestsize.ClickTracer;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

import app.bus.BusService;

public class StationSection extends BusService {

    /**
     * Gson reads and writes this field under the JSON name mLocations.
     */
    @SerializedName("mLocations")
    protected List<FirstGroupLocation> locations;


    public StationSection() {
        super(R.layout.item_header, R.layout.item_station);
        locations = new ArrayList<>();
    }

    /**
     * Clicks are dropped while no listener is registered.
     */
    private void onLocationClicked(FirstGroupLocation location, View view) {
        if (listener != null) {
            listener.onLocationSelected(location);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder header, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) header;
        holder.header.setText(R.string.station_header);
    }

    @Override
    public void bindLocationViewHolder(RecyclerView.ViewHolder item, int position) {
        StationViewHolder holder = (StationViewHolder) item;
        // position indexes locations directly, so it must be below getItemCount().
        FirstGroupLocation location = locations.get(position);
        if (holder.locationContainer != null) {
            holder.locationContainer.setOnClickListener(view -> onStationClicked(this, location, view));
        }
        if (holder.stationName != null) {
            holder.stationName.setText(location.getTitle());
        }
        if (holder.stationCode != null) {
            // An empty or null CRS hides the code view; the else branch restores visibility on
            // recycled holders.
            if (TextUtils.isEmpty(location.getCrs())) {
                holder.stationCode.setVisibility(View.GONE);
            } else {
                holder.stationCode.setText(location.getCrs());
                holder.stationCode.setVisibility(View.VISIBLE);
            }
        }
    }

    // Wraps the click so the tracer sees its start and end.
    private static void onStationClicked(StationSection section, FirstGroupLocation location, View view) {
        ClickTracer.onClickStart(view);
        try {
            // The finally block ends the trace even when the listener throws.
            section.onLocationClicked(location, view);
        } finally {
            ClickTracer.onClickEnd();
        }
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder createLocationViewHolder(View view) {
        return new StationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    public List<FirstGroupLocation> getLocations() {
        return locations;
    }

    /**
     * The list is stored by reference, so later edits to it through getLocations change what the
     * section shows.
     */
    public void setLocations(List<FirstGroupLocation> locations) {
        this.locations = locations;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            // findViewById returns null when the layout lacks the id, which is why the bind
            // methods check each view.
            header = view.findViewById(R.id.headerTextView);
        }
    }

    public class StationViewHolder extends RecyclerView.ViewHolder {
        public View locationContainer;
        public TextView stationName;
        public TextView stationCode;

        public StationViewHolder(View view) {
            super(view);
            locationContainer = view.findViewById(R.id.locationLayout);
            stationName = view.findViewById(R.id.stationNameTextView);
            stationCode = view.findViewById(R.id.stationCodeTextView);
        }
    }
}

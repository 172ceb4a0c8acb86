/*
 * Shows the user's saved stations as one list section: a header with the saved-stations title and
 * one row per favourite. Each row click is passed to the registered listener as a favourite
 * selection, wrapped in click tracing. The favourites list is held by reference, so callers that
 * edit the list returned by getFavourites change what the section shows.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.searchstation.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.Favourite;

import app.network.requestsize.ClickTracer;

import java.util.ArrayList;
import java.util.List;

import app.bus.BusService;

public class SavedStationSection extends BusService {

    private List<Favourite> favourites;
    public SavedStationSection() {
        super(R.layout.item_header, R.layout.item_station);
        favourites = new ArrayList<>();
    }

    /**
     * Clicks are dropped while no listener is registered; the view argument is not used.
     */
    private void notifyFavouriteSelected(Favourite favourite, View view) {
        if (listener != null) {
            listener.onFavouriteSelected(favourite);
        }
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder header, int position) {
        HeaderViewHolder holder = (HeaderViewHolder) header;
        holder.header.setText(R.string.saved_station_header);
    }

    @Override
    public void bindLocationViewHolder(RecyclerView.ViewHolder item, int position) {
        LocationViewHolder holder = (LocationViewHolder) item;
        // position indexes the favourites directly, so it must lie between 0 and getItemCount() -
        // 1.
        Favourite favourite = favourites.get(position);
        holder.locationContainer.setOnClickListener(v -> onFavouriteClicked(this, favourite, v));
        // The custom name is shown when it is non-empty, otherwise the favourite id; a favourite
        // with an empty custom name and id N shows N.
        holder.stationName.setText(!TextUtils.isEmpty(favourite.getCustomName()) ? favourite.getCustomName() : favourite.getId());
        // An empty code hides the code view; the else branch makes it visible again, because a
        // recycled holder may have been hidden for an earlier row.
        if (TextUtils.isEmpty(favourite.getCode())) {
            holder.stationCode.setVisibility(View.GONE);
        } else {
            holder.stationCode.setText(favourite.getCode());
            holder.stationCode.setVisibility(View.VISIBLE);
        }
    }

    // Wraps the click so the tracer sees its start and end.
    private static void onFavouriteClicked(SavedStationSection section, Favourite favourite, View view) {
        ClickTracer.onClickStart(view);
        try {
            // The finally block ends the trace even when the listener throws.
            section.notifyFavouriteSelected(favourite, view);
        } finally {
            ClickTracer.onClickEnd();
        }
    }

    /**
     * The fragment copies these two layout ids onto the recent-stations section, so both sections
     * share one look.
     */
    @Override
    public int getHeaderLayoutRes() {
        return R.layout.item_header;
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_station;
    }

    @Override
    public RecyclerView.ViewHolder createLocationViewHolder(View view) {
        return new LocationViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    public List<Favourite> getFavourites() {
        return favourites;
    }

    public void setFavourites(List<Favourite> favourites) {
        this.favourites = favourites;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.headerTextView)
        TextView header;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class LocationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.locationLayout)
        View locationContainer;

        @BindView(R.id.stationNameTextView)
        TextView stationName;

        @BindView(R.id.stationCodeTextView)
        TextView stationCode;

        public LocationViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}

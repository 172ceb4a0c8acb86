package com.selridex.main.tabs.plan.dashboard.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.SavedPlace;

/**
 * The saved places card with a last row that adds a place. A preset place that is not filled in
 * yet (such as Home without an address) opens for editing instead of being picked.
 */
public class DecoratedSavedPlacesAdapter extends SavedPlacesAdapter {

    /** Asks for the saved place search: to edit the first place (true) or add a new one. */
    public interface NewLocationListener {
        void onMapStateChanged(boolean edit);
    }

    private NewLocationListener savedPlacesListener;

    public DecoratedSavedPlacesAdapter() {
    }

    /**
     * The dashboard module hands in the plain saved places adapter this one decorates. This class
     * already is that adapter (its rows, listener and clicks), so the fresh, empty adapter given
     * adds nothing to it.
     */
    public DecoratedSavedPlacesAdapter(SavedPlacesAdapter savedPlacesAdapter) {
    }

    public void setSavedPlacesListener(NewLocationListener savedPlacesListener) {
        this.savedPlacesListener = savedPlacesListener;
    }

    @Override
    public int getItemCount() {
        return savedPlaces.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == savedPlaces.size() ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < savedPlaces.size()) {
            super.onBindViewHolder(holder, position);
            return;
        }
        DashboardRowViewHolder row = (DashboardRowViewHolder) holder;
        row.title.setText(R.string.saved_places_add);
        row.icon.setImageResource(R.drawable.ic_add_place);
        row.menu.setVisibility(View.GONE);
        row.itemView.setOnClickListener(v -> {
            if (savedPlacesListener != null) savedPlacesListener.onMapStateChanged(false);
        });
    }

    @Override
    protected void onPlaceClicked(SavedPlace place) {
        if (place.isPreset() && !place.isComplete() && savedPlaces.indexOf(place) == 0) {
            if (savedPlacesListener != null) savedPlacesListener.onMapStateChanged(true);
        } else {
            super.onPlaceClicked(place);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardRowViewHolder(parent);
    }
}

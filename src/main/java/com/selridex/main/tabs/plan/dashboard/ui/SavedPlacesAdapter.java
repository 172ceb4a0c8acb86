/*
 * Lists saved places as rows titled by label, else address title, else blank, each with its
 * category icon and options button. The fields are protected and a row tap goes through
 * onPlaceClicked, so a subclass such as DecoratedSavedPlacesAdapter can add a row after the places
 * and reroute taps.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved places card: one row per place, named by its label or else its address. A tap picks
 * the place, the options button asks for its menu.
 */
public class SavedPlacesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SavedPlaceListener {
        void onSavedPlaceSelected(SavedPlace savedPlace);

        void onSavedPlaceMenuRequested(View anchor, SavedPlace savedPlace);
    }

    /**
     * Rows in display order; a subclass reads it to place its extra row and to find a place's
     * position.
     */
    protected final List<SavedPlace> savedPlaces = new ArrayList<>();
    protected SavedPlaceListener listener;

    public void setListener(SavedPlaceListener listener) {
        this.listener = listener;
    }

    public void setSavedPlaces(List<SavedPlace> places) {
        savedPlaces.clear();
        savedPlaces.addAll(places);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return savedPlaces.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardRowViewHolder row = (DashboardRowViewHolder) holder;
        SavedPlace place = savedPlaces.get(position);
        // An empty or null label falls back to the address title; a place with neither gets an
        // empty title rather than failing.
        String name = !TextUtils.isEmpty(place.getLabel()) ? place.getLabel()
                : place.getAddress() != null ? place.getAddress().getTitle() : "";
        row.title.setText(name);
        row.icon.setImageResource(SavedPlaceCategory.getIconId(place.getCategory()));
        // Every place row shows its options button, unlike DecoratedSavedPlacesAdapter's add row,
        // which hides it.
        row.menu.setVisibility(View.VISIBLE);
        // Row taps go through the overridable onPlaceClicked, while menu taps go straight to the
        // listener.
        row.itemView.setOnClickListener(v -> onPlaceClicked(place));
        row.menu.setOnClickListener(v -> {
            if (listener != null) listener.onSavedPlaceMenuRequested(v, place);
        });
    }

    /**
     * Default tap handling; with no listener set nothing happens.
     */
    protected void onPlaceClicked(SavedPlace place) {
        if (listener != null) listener.onSavedPlaceSelected(place);
    }
}

/*
 * Lists favourite stops and stations, one row each titled by its custom name or else its id, with
 * a bus icon for bus favourites and a train icon otherwise. Taps on a row or its options button go
 * to the listener with that favourite; setFavourites replaces the list and redraws.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.Favourite;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved stops and stations card: one row per favourite, named by its custom name or else its
 * id, with the bus or train icon.
 */
public class SavedStopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface SavedStopListener {
        void onFavouriteSelected(Favourite favourite);

        void onFavouriteMenuRequested(View anchor, Favourite favourite);
    }

    private final List<Favourite> favourites = new ArrayList<>();
    private SavedStopListener listener;

    public void setListener(SavedStopListener listener) {
        this.listener = listener;
    }

    public void setFavourites(List<Favourite> items) {
        favourites.clear();
        favourites.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return favourites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardRowViewHolder row = (DashboardRowViewHolder) holder;
        Favourite favourite = favourites.get(position);
        // An empty or null custom name falls back to the id.
        row.title.setText(TextUtils.isEmpty(favourite.getCustomName()) ? favourite.getId() : favourite.getCustomName());
        // Only the type "favourite_type_bus" gets the bus icon; any other value, null included,
        // gets the train icon, and calling equals on the literal keeps a null type from throwing.
        row.icon.setImageResource("favourite_type_bus".equals(favourite.getType()) ? R.drawable.ic_bus_icon : R.drawable.ic_train_icon);
        row.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onFavouriteSelected(favourite);
        });
        row.menu.setOnClickListener(v -> {
            // The tapped options button is passed as the anchor for the menu.
            if (listener != null) listener.onFavouriteMenuRequested(v, favourite);
        });
    }
}

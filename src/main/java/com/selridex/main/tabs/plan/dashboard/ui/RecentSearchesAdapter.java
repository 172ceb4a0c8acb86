/*
 * Lists recent searches, each row titled from the origin and destination names, and reports a
 * tapped row's search to the listener. setRecentSearches replaces the whole list and redraws every
 * row.
 */
package com.selridex.main.tabs.plan.dashboard.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.app.model.search.RecentSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The recent searches card: one row per journey searched, "origin to destination"; a tap plans it
 * again.
 */
public class RecentSearchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface RecentSearchListener {
        void onRecentSearchSelected(RecentSearch search);
    }

    /**
     * The adapter's own copy; callers' lists are copied in, not kept.
     */
    private final List<RecentSearch> searches = new ArrayList<>();
    private RecentSearchListener listener;

    public void setListener(RecentSearchListener listener) {
        this.listener = listener;
    }

    public void setRecentSearches(List<RecentSearch> items) {
        // items must not be null; an empty list empties the card.
        searches.clear();
        searches.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DashboardRowViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DashboardRowViewHolder row = (DashboardRowViewHolder) holder;
        RecentSearch search = searches.get(position);
        // Each search needs an origin and destination with attributes, or binding throws; the
        // string takes the origin name first, then the destination.
        row.title.setText(row.itemView.getContext().getString(R.string.recent_search_row,
                search.getOrigin().getAttributes().getName(), search.getDestination().getAttributes().getName()));
        row.icon.setImageResource(R.drawable.ic_search);
        row.menu.setVisibility(View.GONE);
        // The listener is read at tap time, so one set after binding still gets taps; with none
        // set a tap does nothing.
        row.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onRecentSearchSelected(search);
        });
    }
}

/*
 * Shows a list of Android MenuItems as rows with an icon and a title, and turns row clicks into
 * calls on a MenuActionListener. setItems replaces the whole list and redraws it. Each holder's
 * click goes through tracedItemClick, which brackets the handling with ClickTracer calls.
 * handleItemClick then maps the clicked item's id to one of three listener methods.
 */
package com.selridex.main.tabs.more.ui;

import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.requestsize.ClickTracer;
import app.ui.realtime.FavouriteListenerView;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;

import java.util.ArrayList;
import java.util.List;

public class MoreSectionsAdapter extends RecyclerView.Adapter<MoreSectionsAdapter.MenuItemViewHolder> {

    /**
     * Starts empty, so getItemCount is zero before setItems. setItems keeps the caller's list
     * reference, so later changes the caller makes to that list are drawn only after another
     * notify.
     */
    private List<MenuItem> items = new ArrayList<>();
    private MenuActionListener listener;

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        holder.bindItem(items.get(position));
    }

    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final MenuItemViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_section, parent, false);
        holder = new MenuItemViewHolder(view);
        // The lambda captures the holder rather than a position, because the row's position can
        // change after creation; the current position is read at click time.
        holder.setClickListener(v -> tracedItemClick(this, holder, v));
        return holder;
    }

    public void setItems(List<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // Reports the click to the tracer around handling it.
    private static void tracedItemClick(MoreSectionsAdapter adapter, MenuItemViewHolder holder, View v) {
        ClickTracer.enterClick(v);
        // The finally pairs every enterClick with an exitClick, even if the handling throws.
        try {
            adapter.handleItemClick(holder, v);
        } finally {
            ClickTracer.exitClick();
        }
    }

    private void handleItemClick(MenuItemViewHolder holder, View v) {
        // With no listener set, clicks are ignored.
        if(listener != null){
            int position = holder.getAdapterPosition();
            // NO_POSITION comes back when the row has been removed or the data has changed and
            // layout has not caught up. Such clicks are dropped rather than indexing items with
            // -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // Ids other than the three below match no case and do nothing.
            switch (items.get(position).getItemId()){
                case R.id.menu_info:
                    listener.onInfoClick();
                    break;
                case R.id.menu_settings:
                    listener.onSettingsClick();
                    break;
                case R.id.menu_car_parking:
                    listener.onCarParkingClick();
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public interface MenuActionListener {
        void onCarParkingClick();

        void onInfoClick();

        void onSettingsClick();
    }

    /**
     * Implements FavouriteListenerView through setClickListener, which puts the listener on the
     * whole row.
     */
    static class MenuItemViewHolder extends RecyclerView.ViewHolder implements FavouriteListenerView {

        @BindView(R.id.icon) ImageView icon;

        @BindView(R.id.title) TextView title;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(MenuItem menuItem) {
            icon.setImageDrawable(menuItem.getIcon());
            title.setText(menuItem.getTitle());
        }

        @Override
        public void setClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}

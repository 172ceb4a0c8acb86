/*
 * RecyclerView adapter for a reorderable list of BasePlace items plus one trailing footer row.
 * View types are chosen by item class, rows get a PlaceViewHolder or an empty FooterViewHolder,
 * and drag moves reported through onItemMove change the backing list, notify the view, then
 * forward the positions to the single ItemMoveListener.
 */
package com.selridex.reorder.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.BasePlace;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.SavedPlace;
import com.selridex.app.persistence.SavedPlaceCategory;

import reorderui.ItemTouchAdapter;
import reorderui.ItemTouchViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReorderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * The adapter's own list; setItems copies into it rather than keeping the caller's list.
     */
    private final List<BasePlace> items = new ArrayList<>();
    private ItemMoveListener itemMoveListener;

    @Override
    public int getItemCount() {
        // One extra row for the footer, e.g. 3 places give a count of 4 with the footer at
        // position 3.
        return items == null ? 0 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first because position items.size() has no entry in items;
        // Favourite gives 0, SavedPlace 1, and any other class -1, which onCreateViewHolder
        // rejects by throwing.
        return isFooterPosition(position)
                ? 2
                : items.get(position) instanceof Favourite ? 0 : (items.get(position) instanceof SavedPlace ? 1 : -1);
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Exchanges just the two entries, e.g. moving 0 to 1 on [A, B, C] gives [B, A, C]; the
        // listener must already be set or the callback line throws.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        itemMoveListener.onItemMoved(fromPosition, toPosition);
        return true;
    }

    public void setItems(List<BasePlace> items) {
        // Clearing first means a repeated call never duplicates rows.
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders have no content, so only place rows read from items.
        if (holder instanceof PlaceViewHolder) {
            ((PlaceViewHolder)holder).bindPlace(items.get(position));
        } else {}//is Footer. Nothing to do in this case.
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        switch (viewType) {
            case 0:
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reorder_place, parent, false);
                // Both place types share one layout; the view type is kept on the holder so
                // bindPlace knows which cast to make.
                return new PlaceViewHolder(itemView, viewType);
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reorder_footer, parent, false);
                return new FooterViewHolder(itemView);
            default:
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure you are using types correctly");
        }
    }

    private boolean isFooterPosition(int position) {
        return position == items.size();
    }

    public void setItemMoveListener(ItemMoveListener listener) {
        this.itemMoveListener = listener;
    }

    public interface ItemMoveListener {
        void onItemMoved(int fromPosition, int toPosition);
    }

    static final class PlaceViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

        @BindView(R.id.iconPlace)
        ImageView imageView;
        @BindView(R.id.namePlace)
        TextView textView;

        private final int viewType;

        public PlaceViewHolder(View itemView, int viewType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.viewType = viewType;
        }

        /**
         * Favourites show their custom name or, when that is empty, their id, with a bus icon only
         * for type favourite_type_bus and a train icon otherwise; saved places show their label or
         * else the address title, with a category icon.
         */
        public void bindPlace(BasePlace item) {
            switch (viewType) {
                case 0:
                    final Favourite stop = (Favourite)item;
                    textView.setText(TextUtils.isEmpty(stop.getCustomName()) ? stop.getId() : stop.getCustomName());
                    imageView.setImageResource(stop.getType().equals("favourite_type_bus") ? R.drawable.ic_bus_icon : R.drawable.ic_train_icon);
                    break;
                case 1:
                    final SavedPlace place = (SavedPlace)item;
                    textView.setText(TextUtils.isEmpty(place.getLabel()) ? place.getAddress().getTitle() : place.getLabel());
                    imageView.setImageResource(SavedPlaceCategory.getIconId(place.getCategory()));
                    break;
                default:
                    throw new RuntimeException("there is no type that matches the type "
                            + viewType + " + make sure you are using types correctly");
            }
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, undoing the light grey set in onItemSelected.
            itemView.setBackgroundColor(0);
        }

        @Override
        public void onItemSelected() {
            itemView.setBackgroundColor(Color.LTGRAY);
        }
    }

    static final class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

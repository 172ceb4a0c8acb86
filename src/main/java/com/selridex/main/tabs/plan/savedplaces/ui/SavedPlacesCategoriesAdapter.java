/*
 * RecyclerView adapter that shows every SavedPlaceCategory as an icon row and highlights one row
 * as selected. The selected position starts at the static defaultCategoryIndex. It moves when a
 * row is tapped or selectCategory is called, and each change rebinds the old and new rows so their
 * colours and background update. Taps reach the listener inside a click trace; without a listener,
 * a tap changes nothing.
 */
package com.selridex.main.tabs.plan.savedplaces.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.SavedPlaceCategory;

import app.network.requestsize.ClickTracer;

public class SavedPlacesCategoriesAdapter extends RecyclerView.Adapter<SavedPlacesCategoriesAdapter.ViewHolder> {

    /**
     * Static and not final, so it is 0 unless set. Each new adapter copies it into
     * selectedPosition, and the presentation uses it to pick the fallback category.
     */
    public static int defaultCategoryIndex;
    private CategorySelectionListener listener;

    /**
     * Taken from values(), so position i holds the category with ordinal i.
     */
    private SavedPlaceCategory[] categories = SavedPlaceCategory.values();

    private int selectedPosition = defaultCategoryIndex;

    @Override public ViewHolder onCreateViewHolder(final ViewGroup parent,
                                                   final int viewType) {
        final View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_saved_place_category, parent, false);

        return new ViewHolder(view);
    }

    @Override public int getItemCount() {
        return categories.length;
    }

    @Override public void onBindViewHolder(final ViewHolder holder,
                                           final int position) {

        final SavedPlaceCategory category = categories[position];

        holder.bindCategory(category);

        // need to manually change the icon colour based on the selected state

        holder.iconView.setColorFilter(
                ContextCompat.getColor(holder.iconView.getContext(),
                                       selectedPosition == position ? android.R.color.white :
                                       R.color.grey_light));

        // Only the selected row shows the highlight. Other rows are set to GONE so a recycled
        // holder does not keep an old highlight.
        holder.iconSelectedBackground.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);

        // A new listener is set on every bind and captures this row's category, so a recycled
        // holder never reports a stale one.
        holder.iconContainer.setOnClickListener(view -> traceCategoryClick(this, category, holder, view));
    }

    private void onCategoryClicked(final SavedPlaceCategory category, final ViewHolder holder, final View view) {
        // Both the callback and the highlight change are skipped when no listener is set.
        if (listener != null) {
            listener.onCategorySelected(category);
            // Uses the holder's current adapter position rather than the position captured at bind
            // time.
            setSelectedPosition(holder.getAdapterPosition());
        }
    }

    // Wraps the click handling in a click trace
    private static void traceCategoryClick(final SavedPlacesCategoriesAdapter adapter,
                                           final SavedPlaceCategory category,
                                           final ViewHolder holder,
                                           final View view) {
        // The finally block makes sure the trace is ended even if the click handling throws.
        ClickTracer.startClickTrace(view);
        try {
            adapter.onCategoryClicked(category, holder, view);
        } finally {
            ClickTracer.endClickTrace();
        }
    }

    public void selectCategory(final SavedPlaceCategory category) {
        for (int i = 0; i < categories.length; i++) {
            // Matches on categoryId rather than identity; if nothing matches, the selection stays
            // where it was.
            if (categories[i].categoryId == category.categoryId) {
                setSelectedPosition(i);
                break;
            }
        }
    }

    public void setListener(CategorySelectionListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(final int position) {
        // The same position does nothing. Otherwise both rows are rebound: moving from 0 to 2
        // notifies rows 0 and 2, so row 0 loses its highlight and row 2 gains it.
        if (selectedPosition != position) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    public SavedPlaceCategory[] getCategories() {
        // Returns the adapter's own array in row order, so an index into it matches a row
        // position.
        return this.categories;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iconContainer)
        View iconContainer;

        @BindView(R.id.iconSelectedBackground)
        View iconSelectedBackground;

        @BindView(R.id.iconView)
        ImageView iconView;

        public ViewHolder(final View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindCategory(final SavedPlaceCategory category) {
            // The name comes from saved_place_category_names at the category's ordinal, so that
            // array needs an entry for every category in enum order.
            iconView.setImageResource(SavedPlaceCategory.getIconId(category));
            ((TextView) itemView.findViewById(R.id.iconName)).setText(itemView.getResources().getStringArray(R.array.saved_place_category_names)[category.ordinal()]);
        }
    }

    interface CategorySelectionListener {
        /**
         * Implemented by SavedPlacesPresentationImpl, which forwards the category to the
         * controller.
         */
        void onCategorySelected(SavedPlaceCategory category);
    }
}

/*
 * ItemTouchHelper asks this callback about each gesture: getMovementFlags decides which rows may
 * start a drag, onMove hands each swap to the adapter's onItemMove, and onSelectedChanged and
 * clearView bracket each drag with the row's onItemSelected and onItemClear.
 */
package reorderui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows that are ItemTouchViewHolders be dragged up and down (after a long press) and
 * dropped on one another; other rows, such as a footer, neither move nor take a dragged row.
 * Swiping does nothing.
 */
public class ItemTouchCallback extends ItemTouchHelper.Callback {

    /**
     * This is the only state; the callback keeps no positions of its own and leaves each move to
     * the adapter.
     */
    private final ItemTouchAdapter adapter;

    public ItemTouchCallback(ItemTouchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ItemTouchViewHolder)) {
            // With no flags, the helper starts neither a drag nor a swipe on this row.
            return 0;
        }
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        // Checking the target as well stops a dragged row from swapping with a row that cannot
        // move itself.
        if (!(target instanceof ItemTouchViewHolder)) {
            return false;
        }
        return adapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state arrives when a drag ends, and clearView handles that case.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemSelected();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ItemTouchViewHolder) {
            ((ItemTouchViewHolder) viewHolder).onItemClear();
        }
    }
}

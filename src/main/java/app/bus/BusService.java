package app.bus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.LocationSelectionListener;

/**
 * A section of a search results list: one header row followed by getItemCount() rows, each kind
 * inflated from its own layout. Clicks in a section go to the listener it was registered with.
 */
public abstract class BusService {

    private int headerLayoutRes;
    private int itemLayoutRes;

    protected LocationSelectionListener listener;

    public BusService(int headerLayoutRes, int itemLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
        this.itemLayoutRes = itemLayoutRes;
    }

    public void register(LocationSelectionListener listener) {
        this.listener = listener;
    }

    public int getHeaderLayoutRes() {
        return headerLayoutRes;
    }

    public void setHeaderLayoutRes(int headerLayoutRes) {
        this.headerLayoutRes = headerLayoutRes;
    }

    public int getItemLayoutRes() {
        return itemLayoutRes;
    }

    public void setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    public abstract RecyclerView.ViewHolder createHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder createLocationViewHolder(View view);

    public abstract void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void bindLocationViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The number of rows under the header. */
    public abstract int getItemCount();
}

package section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.base.LocationSelectionListener;

/**
 * One section of a bus services list: a header row above getItemCount() rows, each inflated from
 * its own layout. Row clicks go to the listener set with setOnItemClickListener.
 * (busservice.BusService is this class.)
 */
public abstract class BusService {

    private final int headerLayoutId;
    private final int itemLayoutId;

    protected LocationSelectionListener itemClickListener;

    public BusService(int headerLayoutId, int itemLayoutId) {
        this.headerLayoutId = headerLayoutId;
        this.itemLayoutId = itemLayoutId;
    }

    public int getHeaderLayoutId() {
        return headerLayoutId;
    }

    public int getItemLayoutId() {
        return itemLayoutId;
    }

    public void setOnItemClickListener(LocationSelectionListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder onCreateBusServiceViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract void onBindBusServiceViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The rows under the header. */
    public abstract int getItemCount();
}

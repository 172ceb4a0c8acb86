/*
 * Lets a list adapter show an extra header row without being changed itself. Counts, view types,
 * holder creation and binding are forwarded to the wrapped adapter after subtracting the header
 * offset, and only position 0 goes to the subclass's header methods. hasHeader() is read on every
 * call, so switching it moves every position at once.
 */
package recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Wraps a list adapter and puts one header row above its rows while hasHeader() is true. The
 * header takes position 0 and the wrapped rows follow, shifted by one. With notifyOnChange the
 * wrapper redraws whenever the wrapped adapter reports a change.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class HeaderAdapterDecorator extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // The wrapped adapter must not use this value as a view type, or its rows would be given
    // header holders.
    private static final int TYPE_HEADER = Integer.MIN_VALUE;

    private final RecyclerView.Adapter adapter;

    public HeaderAdapterDecorator(RecyclerView.Adapter adapter, boolean notifyOnChange) {
        this.adapter = adapter;
        if (notifyOnChange) {
            // Each change becomes a full redraw, because the wrapped adapter's ranged positions
            // leave out the header offset and so are not passed on.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    public abstract boolean hasHeader();

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    private int offset() {
        return hasHeader() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }
        // For example, with a header, position 3 asks the wrapped adapter for its row 2; without
        // one, positions pass through unchanged.
        return adapter.getItemViewType(position - offset());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        // Any other view type, which includes every type of the wrapped adapter, is created by the
        // wrapped adapter.
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (hasHeader() && position == 0) {
            onBindHeaderViewHolder(holder);
        } else {
            adapter.onBindViewHolder(holder, position - offset());
        }
    }
}

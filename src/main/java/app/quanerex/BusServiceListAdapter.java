/*
 * Wraps a BusServiceSource as a RecyclerView adapter and adds one footer row after its items. Row
 * count, view types, holder creation and binding go to the delegate for every position except the
 * last, which is the footer with view type 101. Changes made through setListener or clearItems go
 * to the delegate first and then refresh every row.
 */
package app.quanerex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;

import section.BusService;
import busservice.BusServiceSource;

public class BusServiceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BusServiceSource delegate;
    private Context context;

    public BusServiceListAdapter(BusServiceSource delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    // One extra row for the footer, shown only when there are items
    @Override
    public int getItemCount() {
        return delegate.getItemCount() != 0 ? delegate.getItemCount() + 1 : 0;
    }

    /**
     * With three delegate items the count is four, so positions 0 to 2 use the delegate's types
     * and position 3 returns 101.
     */
    @Override
    public int getItemViewType(int position) {
        if (position != getItemCount() - 1) {
            return delegate.getItemViewType(position);
        } else {
            return 101;
        }
    }

    public void setListener(BusService listener) {
        delegate.setListener(listener);
        notifyDataSetChanged();
    }

    public void clearItems() {
        delegate.clearItems();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no data, so its holder is left unbound.
        if (position != getItemCount() - 1) {
            delegate.onBindViewHolder(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (101 != viewType) {
            return delegate.onCreateViewHolder(parent, viewType);
        } else {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_bus_services_footer, parent, false);
            // The colour comes from the Context given to the constructor, not from the parent's
            // context used to inflate the view.
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.bus_services_background));
            return new FooterViewHolder(view);
        }

    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

}

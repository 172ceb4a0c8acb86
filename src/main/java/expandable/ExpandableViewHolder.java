package expandable;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the expandable recycler adapters: a group header or one of its children. */
public abstract class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public ExpandableViewHolder(View itemView) {
        super(itemView);
    }
}

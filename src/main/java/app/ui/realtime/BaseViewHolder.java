/*
 * Base RecyclerView holder whose subclasses fill their item view from a value of type T through
 * bind.
 */
package app.ui.realtime;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(T item);
}

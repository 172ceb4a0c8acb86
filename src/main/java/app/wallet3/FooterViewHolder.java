/*
 * Holds the list's closing footer row; bind ignores its item, and no settings or policy are passed
 * up.
 */
package app.wallet3;

import android.view.View;

public class FooterViewHolder extends TicketViewHolder<Integer> {

    public FooterViewHolder(View itemView) {
        super(itemView, null, null);
    }

    @Override
    public void bind(Integer item) {
        // no-op
    }
}

/*
 * Fills CardView's five view fields from the inflated layout and nulls them on unbind. All lookups
 * are required, so the card layout must define every id.
 */
package com.selridex.app.ui.card;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class CardView_ViewBinding implements Unbinder {
  private CardView target;

  public CardView_ViewBinding(CardView target, View source) {
    this.target = target;

    target.mCardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'mCardTitle'", TextView.class);
    // mCardMore is declared as a plain View, so it is found without a type cast.
    target.mCardMore = Utils.findRequiredView(source, R.id.cardMore, "field 'mCardMore'");
    target.mViewSwitch = Utils.findRequiredViewAsType(source, R.id.cardViewSwitcher, "field 'mViewSwitch'", ViewSwitcher.class);
    target.mCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.cardRecyclerView, "field 'mCardRecyclerView'", RecyclerView.class);
    target.mCardEmptyMessage = Utils.findRequiredViewAsType(source, R.id.cardEmptyMessage, "field 'mCardEmptyMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    CardView target = this.target;
    // Clearing target first makes any later unbind on this binding throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the card's references to its child views.
    target.mCardTitle = null;
    target.mCardMore = null;
    target.mViewSwitch = null;
    target.mCardRecyclerView = null;
    target.mCardEmptyMessage = null;
  }
}

/*
 * View binding for a ConstraintLayout row that holds a divider and a list item. It offers no
 * inflate method, so a caller inflates the layout and passes the root view to bind. bind looks up
 * both children in order and throws a NullPointerException naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.listview.ListDividerSurface;
import com.selridex.gallania.listview.ListItemView;

public final class DividerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListDividerSurface divider;

  @NonNull
  public final ListItemView passengerAssistItem;

  private DividerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListDividerSurface divider, @NonNull ListItemView passengerAssistItem) {
    this.rootView = rootView;
    this.divider = divider;
    this.passengerAssistItem = passengerAssistItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerItemBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labelled block keeps the failing id, skips the return and falls through to
    // the exception.
    missingId: {
      id = R.id.divider;
      ListDividerSurface divider = (ListDividerSurface) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // passengerAssistItem is filled from the view with id dorraDexListItemView, so the field
      // name and the id name differ.
      id = R.id.dorraDexListItemView;
      ListItemView passengerAssistItem = (ListItemView) ViewBindings.findChildViewById(rootView, id);
      if (passengerAssistItem == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws.
      return new DividerItemBinding((ConstraintLayout) rootView, divider, passengerAssistItem);
    }
    // The message ends with the full resource name of the missing id, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

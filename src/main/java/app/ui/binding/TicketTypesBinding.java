/*
 * Binds the ticket types screen, whose LinearLayout root holds a RecyclerView list and a toolbar
 * placeholder view. inflate creates the layout and calls bind. bind resolves both children and
 * throws, naming whichever id is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView ticketTypesList;

  /**
   * Kept as a plain View with no cast, so any view type under that id is accepted.
   */
  @NonNull
  public final View toolbarHolder;

  private TicketTypesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView ticketTypesList,
      @NonNull View toolbarHolder) {
    this.rootView = rootView;
    this.ticketTypesList = ticketTypesList;
    this.toolbarHolder = toolbarHolder;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, and the parent only shapes layout params. A true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ticket_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketTypesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ticketTypesList;
      // The list is checked before the placeholder, so when both are absent the error names
      // ticketTypesList.
      RecyclerView ticketTypesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketTypesList == null) {
        break missingId;
      }

      id = R.id.toolbarholder;
      View toolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarHolder == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails here with ClassCastException,
      // after both children were found.
      return new TicketTypesBinding((LinearLayout) rootView, ticketTypesList, toolbarHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

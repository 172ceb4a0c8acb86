/*
 * Binds the ticket details screen: an action button, a graphic header, a RecyclerView of details
 * and a toolbar under a ConstraintLayout root. inflate creates the layout and passes the root to
 * bind. bind checks the four children in order and throws on the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.gallania.buttons.PrimaryButton;
import com.selridex.gallania.graphicheaders.PrimaryMediumGraphicHeader;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PrimaryButton actionButton;

  @NonNull
  public final PrimaryMediumGraphicHeader graphicHeader;

  @NonNull
  public final RecyclerView ticketDetailsList;

  @NonNull
  public final Toolbar toolbar;

  private TicketDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton actionButton, @NonNull PrimaryMediumGraphicHeader graphicHeader,
      @NonNull RecyclerView ticketDetailsList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.graphicHeader = graphicHeader;
    this.ticketDetailsList = ticketDetailsList;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The flag only decides whether the root is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      // ActionButtonBinding casts the same btnAction id to Button. In this layout the view must be
      // a PrimaryButton, or this cast throws ClassCastException.
      PrimaryButton actionButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.graphic_header;
      PrimaryMediumGraphicHeader graphicHeader = (PrimaryMediumGraphicHeader) ViewBindings.findChildViewById(rootView, id);
      if (graphicHeader == null) {
        break missingId;
      }

      id = R.id.rvTicketDetails;
      RecyclerView ticketDetailsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (ticketDetailsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of the wrong type fails
      // here with ClassCastException.
      return new TicketDetailsBinding((ConstraintLayout) rootView, actionButton, graphicHeader,
          ticketDetailsList, toolbar);
    }
    // Reached only through break. id names the first absent child, for example rvTicketDetails
    // when the button and header were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

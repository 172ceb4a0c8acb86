/*
 * Binds five ticket-type toggle buttons (flexi, open return, return, season, single) inside a
 * ConstraintLayout root. bind casts the root first, resolves the buttons in a fixed order, and
 * throws naming the first missing id. The holder only exposes the buttons and does not link their
 * checked states.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketTypeToggleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatToggleButton flexiButton;

  @NonNull
  public final AppCompatToggleButton openReturnButton;

  @NonNull
  public final AppCompatToggleButton returnButton;

  @NonNull
  public final AppCompatToggleButton seasonButton;

  @NonNull
  public final AppCompatToggleButton singleButton;

  /**
   * All five toggle parameters share one type, so only the argument order in bind pairs each
   * button with its field. That order must keep matching this signature.
   */
  private TicketTypeToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatToggleButton flexiButton,
      @NonNull AppCompatToggleButton openReturnButton,
      @NonNull AppCompatToggleButton returnButton, @NonNull AppCompatToggleButton seasonButton,
      @NonNull AppCompatToggleButton singleButton) {
    this.rootView = rootView;
    this.container = container;
    this.flexiButton = flexiButton;
    this.openReturnButton = openReturnButton;
    this.returnButton = returnButton;
    this.seasonButton = seasonButton;
    this.singleButton = singleButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketTypeToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails at once with
      // ClassCastException.
      ConstraintLayout view_container = (ConstraintLayout) rootView;

      // Lookups run flexi, open return, return, season, single. If both the return and season
      // buttons are missing, the message names ticketTypeButtonReturn.
      id = R.id.ticketTypeButtonFlexi;
      AppCompatToggleButton flexiButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (flexiButton == null) {
        break missingId;
      }

      id = R.id.ticketTypeButtonOpenReturn;
      AppCompatToggleButton openReturnButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (openReturnButton == null) {
        break missingId;
      }

      id = R.id.ticketTypeButtonReturn;
      AppCompatToggleButton returnButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (returnButton == null) {
        break missingId;
      }

      id = R.id.ticketTypeButtonSeason;
      AppCompatToggleButton seasonButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (seasonButton == null) {
        break missingId;
      }

      id = R.id.ticketTypeButtonSingle;
      AppCompatToggleButton singleButton = (AppCompatToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (singleButton == null) {
        break missingId;
      }

      return new TicketTypeToggleBinding(view_container, view_container, flexiButton,
          openReturnButton, returnButton, seasonButton, singleButton);
    }
    // id is the last value assigned before the break, which is the missing view's id;
    // getResourceName converts it to package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

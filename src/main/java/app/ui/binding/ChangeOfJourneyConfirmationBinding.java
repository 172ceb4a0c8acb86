/*
 * Resolves the views of the fragment_change_of_journey_confirmation layout into final fields, so
 * callers reach them without repeated lookups. inflate creates the view tree and hands its root to
 * bind. bind looks up twelve descendants by id, wraps the four included sections in their own
 * binding classes and passes everything to the private constructor. An id that is not found aborts
 * construction with a NullPointerException naming that id, so an instance never holds a missing
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.graphicheaders.PrimaryLargeGraphicHeader;
import com.selridex.gallania.listview.ListItemView;

public final class ChangeOfJourneyConfirmationBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, narrowed to ConstraintLayout by the cast made when the
   * instance is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from id btnAction, not from an id matching the field name; likewise actionButtonText is
   * filled from btnActionText, so search by id when editing the layout.
   */
  @NonNull
  public final ConstraintLayout actionButton;

  @NonNull
  public final TextView actionButtonText;

  @NonNull
  public final Group changeJourneyGroup;

  /**
   * Included sections are held as their own bindings, so their inner views are reached through
   * this field rather than from this class directly.
   */
  @NonNull
  public final SubHeaderBinding changeJourneyHeader;

  /**
   * Bound from the view with id changeJourneyDorraDex; in bind the wrapping DividerItemBinding
   * sits in a local of another name before it is passed in this position.
   */
  @NonNull
  public final DividerItemBinding changeJourneyDorraDex;

  @NonNull
  public final PrimaryLargeGraphicHeader graphicHeader;

  @NonNull
  public final ProgressBar itsoLoading;

  @NonNull
  public final FrameLayout itsoOverlay;

  @NonNull
  public final RefundSummaryBinding layoutPriceDetails;

  @NonNull
  public final TripSummaryBinding layoutTripSummary;

  @NonNull
  public final ListItemView nectarPoints;

  @NonNull
  public final ConstraintLayout scrollViewContainer;

  private ChangeOfJourneyConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionButton, @NonNull TextView actionButtonText,
      @NonNull Group changeJourneyGroup, @NonNull SubHeaderBinding changeJourneyHeader,
      @NonNull DividerItemBinding changeJourneyDorraDex,
      @NonNull PrimaryLargeGraphicHeader graphicHeader, @NonNull ProgressBar itsoLoading,
      @NonNull FrameLayout itsoOverlay, @NonNull RefundSummaryBinding layoutPriceDetails,
      @NonNull TripSummaryBinding layoutTripSummary, @NonNull ListItemView nectarPoints,
      @NonNull ConstraintLayout scrollViewContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionButtonText = actionButtonText;
    this.changeJourneyGroup = changeJourneyGroup;
    this.changeJourneyHeader = changeJourneyHeader;
    this.changeJourneyDorraDex = changeJourneyDorraDex;
    this.graphicHeader = graphicHeader;
    this.itsoLoading = itsoLoading;
    this.itsoOverlay = itsoOverlay;
    this.layoutPriceDetails = layoutPriceDetails;
    this.layoutTripSummary = layoutTripSummary;
    this.nectarPoints = nectarPoints;
    this.scrollViewContainer = scrollViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false so LayoutInflater returns the layout's own root rather than
   * parent, while parent still supplies layout params; attaching is then done by addView, so a
   * true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ChangeOfJourneyConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_of_journey_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so when attachToParent is true and a view is missing, the exception is
    // thrown with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static ChangeOfJourneyConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      // Each lookup searches below rootView and the result is cast to the local's declared type,
      // so a view with the right id but another class fails here with ClassCastException, not with
      // the missing-view message.
      ConstraintLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.btnActionText;
      TextView actionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonText == null) {
        break missingId;
      }

      id = R.id.changeJourneyGroup;
      Group changeJourneyGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeJourneyGroup == null) {
        break missingId;
      }

      id = R.id.changeJourneyHeader;
      View changeJourneyHeader = ViewBindings.findChildViewById(rootView, id);
      if (changeJourneyHeader == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; the same find-then-bind step repeats for the three other
      // included sections below.
      SubHeaderBinding binding_changeJourneyHeader = SubHeaderBinding.bind(changeJourneyHeader);

      id = R.id.changeJourneyDorraDex;
      View changeJourneyDorraDex = ViewBindings.findChildViewById(rootView, id);
      if (changeJourneyDorraDex == null) {
        break missingId;
      }
      DividerItemBinding binding_changeJourneyPassengerAssist = DividerItemBinding.bind(changeJourneyDorraDex);

      id = R.id.graphicHeader;
      PrimaryLargeGraphicHeader graphicHeader = ViewBindings.findChildViewById(rootView, id);
      if (graphicHeader == null) {
        break missingId;
      }

      id = R.id.itsoLoading;
      ProgressBar itsoLoading = ViewBindings.findChildViewById(rootView, id);
      if (itsoLoading == null) {
        break missingId;
      }

      // Example: if both itsoOverlay and scrollViewContainer were absent, the break happens here
      // with id still holding R.id.itsoOverlay, so only that name is reported.
      id = R.id.itsoOverlay;
      FrameLayout itsoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (itsoOverlay == null) {
        break missingId;
      }

      id = R.id.layoutPriceDetails;
      View layoutPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDetails == null) {
        break missingId;
      }
      RefundSummaryBinding binding_layoutPriceDetails = RefundSummaryBinding.bind(layoutPriceDetails);

      id = R.id.layoutTripSummary;
      View layoutTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripSummary == null) {
        break missingId;
      }
      TripSummaryBinding binding_layoutTripSummary = TripSummaryBinding.bind(layoutTripSummary);

      id = R.id.nectarPoints;
      ListItemView nectarPoints = ViewBindings.findChildViewById(rootView, id);
      if (nectarPoints == null) {
        break missingId;
      }

      id = R.id.scrollViewContainer;
      ConstraintLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      // The root cast runs only after all twelve lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ChangeOfJourneyConfirmationBinding((ConstraintLayout) rootView, actionButton,
          actionButtonText, changeJourneyGroup, binding_changeJourneyHeader,
          binding_changeJourneyPassengerAssist, graphicHeader, itsoLoading, itsoOverlay,
          binding_layoutPriceDetails, binding_layoutTripSummary, nectarPoints, scrollViewContainer);
    }
    // getResourceName gives the full name, of the form package:id/entry, which is appended to the
    // fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

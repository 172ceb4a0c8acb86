/*
 * Binds the fragment_refund_confirmation layout into five view fields, two of them included
 * sections wrapped in RefundSummaryCompactBinding and TripSummaryBinding. inflate produces the
 * root and bind resolves each id in order. The binding is built only if every id is found;
 * otherwise bind throws a NullPointerException that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.buttons.PrimaryButton;
import com.selridex.gallania.graphicheaders.PrimaryLargeGraphicHeader;

public final class RefundConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.btnAction is the same constant the change-of-journey binding resolves as a
   * ConstraintLayout; here the layout must hold a PrimaryButton under it, or the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final PrimaryButton btnAction;

  @NonNull
  public final PrimaryLargeGraphicHeader graphicHeader;

  /**
   * The id layoutPriceDetails is bound through RefundSummaryCompactBinding here, not
   * RefundSummaryBinding as on the change-of-journey screen, so each screen's layout decides the
   * include's class.
   */
  @NonNull
  public final RefundSummaryCompactBinding layoutPriceDetails;

  @NonNull
  public final TripSummaryBinding layoutTripSummary;

  @NonNull
  public final ConstraintLayout scrollViewContainer;

  private RefundConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull PrimaryButton btnAction, @NonNull PrimaryLargeGraphicHeader graphicHeader,
      @NonNull RefundSummaryCompactBinding layoutPriceDetails,
      @NonNull TripSummaryBinding layoutTripSummary,
      @NonNull ConstraintLayout scrollViewContainer) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.graphicHeader = graphicHeader;
    this.layoutPriceDetails = layoutPriceDetails;
    this.layoutTripSummary = layoutTripSummary;
    this.scrollViewContainer = scrollViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent then adds
    // it with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_refund_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundConfirmationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnAction;
      PrimaryButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.graphicHeader;
      PrimaryLargeGraphicHeader graphicHeader = ViewBindings.findChildViewById(rootView, id);
      if (graphicHeader == null) {
        break missingId;
      }

      id = R.id.layoutPriceDetails;
      View layoutPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDetails == null) {
        break missingId;
      }
      RefundSummaryCompactBinding binding_layoutPriceDetails = RefundSummaryCompactBinding.bind(layoutPriceDetails);

      id = R.id.layoutTripSummary;
      View layoutTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripSummary == null) {
        break missingId;
      }
      TripSummaryBinding binding_layoutTripSummary = TripSummaryBinding.bind(layoutTripSummary);

      // Example: with both includes present but scrollViewContainer absent, both nested bindings
      // have already been built when the break at this step reports scrollViewContainer.
      id = R.id.scrollViewContainer;
      ConstraintLayout scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a non-ConstraintLayout root is reported by
      // ClassCastException, not by the missing-view message.
      return new RefundConfirmationBinding((ConstraintLayout) rootView, btnAction, graphicHeader,
          binding_layoutPriceDetails, binding_layoutTripSummary, scrollViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives a refund-summary screen, rooted in a ScrollView, typed access to its claim button, three
 * text messages and three included sections, each section wrapped by a binding class from
 * app.ui.binding. bind looks the views up in a fixed order and converts each included section
 * through its own bind method as soon as it is found. It throws on the first id it cannot resolve.
 * Only the three-argument inflate exists, so callers always state a parent and whether to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.buttons.PrimaryButtonSurface;
import com.selridex.gallania.text.LinkableTextView;

import app.ui.binding.RefundEvidenceBinding;
import app.ui.binding.RefundSummaryCompactBinding;
import app.ui.binding.TripSummaryBinding;

public final class FragmentRefundSummaryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PrimaryButtonSurface claimRefundButton;

  /**
   * This is a nested binding; the field name matches the layoutPriceDetails id, but the class
   * wrapping it is RefundSummaryCompactBinding.
   */
  @NonNull
  public final RefundSummaryCompactBinding layoutPriceDetails;

  @NonNull
  public final RefundEvidenceBinding layoutRequestedRefund;

  @NonNull
  public final TripSummaryBinding layoutTripSummary;

  @NonNull
  public final LinkableTextView refundDisclaimerMessage;

  @NonNull
  public final LinkableTextView refundPaymentMethodMessage;

  @NonNull
  public final TextView wlRefundMessage;

  private FragmentRefundSummaryBinding(@NonNull ScrollView rootView,
      @NonNull PrimaryButtonSurface claimRefundButton,
      @NonNull RefundSummaryCompactBinding layoutPriceDetails,
      @NonNull RefundEvidenceBinding layoutRequestedRefund,
      @NonNull TripSummaryBinding layoutTripSummary,
      @NonNull LinkableTextView refundDisclaimerMessage,
      @NonNull LinkableTextView refundPaymentMethodMessage, @NonNull TextView wlRefundMessage) {
    this.rootView = rootView;
    this.claimRefundButton = claimRefundButton;
    this.layoutPriceDetails = layoutPriceDetails;
    this.layoutRequestedRefund = layoutRequestedRefund;
    this.layoutTripSummary = layoutTripSummary;
    this.refundDisclaimerMessage = refundDisclaimerMessage;
    this.refundPaymentMethodMessage = refundPaymentMethodMessage;
    this.wlRefundMessage = wlRefundMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Callers without a container pass null with attachToParent set to false; a true flag with a
   * null parent fails at parent.addView.
   */
  @NonNull
  public static FragmentRefundSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_refund_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefundSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so when a break leaves the block it still names the
    // lookup that returned null.
    missingId: {
      id = R.id.claimRefundButton;
      PrimaryButtonSurface claimRefundButton = ViewBindings.findChildViewById(rootView, id);
      if (claimRefundButton == null) {
        break missingId;
      }

      id = R.id.layoutPriceDetails;
      // The section is looked up as a plain View because only its nested binding knows the
      // section's inner structure.
      View layoutPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDetails == null) {
        break missingId;
      }
      RefundSummaryCompactBinding binding_layoutPriceDetails = RefundSummaryCompactBinding.bind(layoutPriceDetails);

      id = R.id.layoutRequestedRefund;
      View layoutRequestedRefund = ViewBindings.findChildViewById(rootView, id);
      if (layoutRequestedRefund == null) {
        break missingId;
      }
      RefundEvidenceBinding binding_layoutRequestedRefund = RefundEvidenceBinding.bind(layoutRequestedRefund);

      id = R.id.layoutTripSummary;
      View layoutTripSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutTripSummary == null) {
        break missingId;
      }
      TripSummaryBinding binding_layoutTripSummary = TripSummaryBinding.bind(layoutTripSummary);

      id = R.id.refundDisclaimerMessage;
      LinkableTextView refundDisclaimerMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundDisclaimerMessage == null) {
        break missingId;
      }

      id = R.id.refundPaymentMethodMessage;
      LinkableTextView refundPaymentMethodMessage = ViewBindings.findChildViewById(rootView, id);
      if (refundPaymentMethodMessage == null) {
        break missingId;
      }

      // This is the last lookup; if it succeeds, every required view has been found and the block
      // returns instead of falling through to the error path.
      id = R.id.wlRefundMessage;
      TextView wlRefundMessage = ViewBindings.findChildViewById(rootView, id);
      if (wlRefundMessage == null) {
        break missingId;
      }

      return new FragmentRefundSummaryBinding((ScrollView) rootView, claimRefundButton,
          binding_layoutPriceDetails, binding_layoutRequestedRefund, binding_layoutTripSummary,
          refundDisclaimerMessage, refundPaymentMethodMessage, wlRefundMessage);
    }
    // For example, if layoutTripSummary is absent, the two earlier sections are already bound and
    // id holds R.id.layoutTripSummary. The thrown message is "Missing required view with ID: "
    // followed by that id's full resource name, and refundDisclaimerMessage and the later views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

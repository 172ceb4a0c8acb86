/*
 * View binding for a compact refund summary with a ConstraintLayout root. The root holds a price
 * sub-header and four ListSummaryCompactView rows: admin fee, refund amount, refundable amount and
 * total paid. Only bind is offered, so the layout is inflated elsewhere and its root passed in.
 * bind resolves the children in a fixed order and throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.headers.SubHeaderSurface;
import com.selridex.gallania.listview.ListSummaryCompactView;

public final class RefundSummaryCompactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListSummaryCompactView compactAdminFee;

  @NonNull
  public final ListSummaryCompactView compactRefundAmount;

  @NonNull
  public final ListSummaryCompactView compactRefundableAmount;

  @NonNull
  public final ListSummaryCompactView compactTotalPaid;

  @NonNull
  public final SubHeaderSurface headerPrice;

  private RefundSummaryCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListSummaryCompactView compactAdminFee,
      @NonNull ListSummaryCompactView compactRefundAmount,
      @NonNull ListSummaryCompactView compactRefundableAmount,
      @NonNull ListSummaryCompactView compactTotalPaid, @NonNull SubHeaderSurface headerPrice) {
    this.rootView = rootView;
    this.compactAdminFee = compactAdminFee;
    this.compactRefundAmount = compactRefundAmount;
    this.compactRefundableAmount = compactRefundableAmount;
    this.compactTotalPaid = compactTotalPaid;
    this.headerPrice = headerPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundSummaryCompactBinding bind(@NonNull View rootView) {
    int id;
    // A break exits this labelled block with id still holding the resource that failed, so the
    // exception below names it.
    missingId: {
      // The ids carry a compactView prefix that the field names drop; compactAdminFee comes from
      // compactViewAdminFee.
      id = R.id.compactViewAdminFee;
      ListSummaryCompactView compactAdminFee = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (compactAdminFee == null) {
        break missingId;
      }

      id = R.id.compactViewRefundAmount;
      ListSummaryCompactView compactRefundAmount = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (compactRefundAmount == null) {
        break missingId;
      }

      id = R.id.compactViewRefundableAmount;
      ListSummaryCompactView compactRefundableAmount = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (compactRefundableAmount == null) {
        break missingId;
      }

      id = R.id.compactViewTotalPaid;
      ListSummaryCompactView compactTotalPaid = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (compactTotalPaid == null) {
        break missingId;
      }

      // The header is looked up last, so it is reported only when all four rows are present.
      id = R.id.headerViewPrice;
      SubHeaderSurface headerPrice = (SubHeaderSurface) ViewBindings.findChildViewById(rootView, id);
      if (headerPrice == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new RefundSummaryCompactBinding((ConstraintLayout) rootView, compactAdminFee,
          compactRefundAmount, compactRefundableAmount, compactTotalPaid, headerPrice);
    }
    // A missing row gives a message ending in its full resource name, for example one ending in
    // id/compactViewTotalPaid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

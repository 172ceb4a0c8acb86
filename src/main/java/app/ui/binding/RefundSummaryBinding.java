/*
 * View binding for a refund summary layout with a LinearLayout root. The root holds a sub-header,
 * an admin-fee alert message and eight ListSummaryCompactView price rows. No inflate method is
 * offered, so callers inflate the layout and pass its root view to bind. bind resolves all ten
 * children in a fixed order and throws a NullPointerException naming the first missing id, so a
 * caller gets either a fully populated binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.headers.SubHeaderSurface;
import com.selridex.gallania.listview.ListSummaryCompactView;
import com.selridex.gallania.text.AlertMessageView;

public final class RefundSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListSummaryCompactView adminFee;

  @NonNull
  public final AlertMessageView adminFeeAvoidanceMessage;

  @NonNull
  public final ListSummaryCompactView discountValue;

  @NonNull
  public final ListSummaryCompactView firstBusPrice;

  @NonNull
  public final SubHeaderSurface headerTitle;

  @NonNull
  public final ListSummaryCompactView caltaRenPrice;

  @NonNull
  public final ListSummaryCompactView ticketDifference;

  @NonNull
  public final ListSummaryCompactView totalToPay;

  @NonNull
  public final ListSummaryCompactView trainPrice;

  @NonNull
  public final ListSummaryCompactView travelCardPrice;

  private RefundSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ListSummaryCompactView adminFee,
      @NonNull AlertMessageView adminFeeAvoidanceMessage,
      @NonNull ListSummaryCompactView discountValue,
      @NonNull ListSummaryCompactView firstBusPrice, @NonNull SubHeaderSurface headerTitle,
      @NonNull ListSummaryCompactView caltaRenPrice, @NonNull ListSummaryCompactView ticketDifference,
      @NonNull ListSummaryCompactView totalToPay, @NonNull ListSummaryCompactView trainPrice,
      @NonNull ListSummaryCompactView travelCardPrice) {
    this.rootView = rootView;
    this.adminFee = adminFee;
    this.adminFeeAvoidanceMessage = adminFeeAvoidanceMessage;
    this.discountValue = discountValue;
    this.firstBusPrice = firstBusPrice;
    this.headerTitle = headerTitle;
    this.caltaRenPrice = caltaRenPrice;
    this.ticketDifference = ticketDifference;
    this.totalToPay = totalToPay;
    this.trainPrice = trainPrice;
    this.travelCardPrice = travelCardPrice;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below either succeeds or breaks out of this labelled block with id left on the
    // failing resource, so the exception always reports that resource.
    missingId: {
      // The lookup order sets which id is reported: if both adminFee and totalToPay are absent,
      // only adminFee is named.
      id = R.id.adminFee;
      // ViewBindings.findChildViewById searches the views beneath rootView, not rootView itself,
      // so each id must belong to a descendant.
      ListSummaryCompactView adminFee = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (adminFee == null) {
        break missingId;
      }

      id = R.id.adminFeeAvoidanceMessage;
      // Of the ten children, only this one is an AlertMessageView; the cast fails if the layout
      // places a different view type under this id.
      AlertMessageView adminFeeAvoidanceMessage = (AlertMessageView) ViewBindings.findChildViewById(rootView, id);
      if (adminFeeAvoidanceMessage == null) {
        break missingId;
      }

      id = R.id.discountValue;
      ListSummaryCompactView discountValue = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.firstBusPrice;
      ListSummaryCompactView firstBusPrice = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (firstBusPrice == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      // The header is a SubHeaderSurface, unlike the price rows, which are all
      // ListSummaryCompactView.
      SubHeaderSurface headerTitle = (SubHeaderSurface) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The field takes the id name caltaRenPrice exactly as written in the layout.
      id = R.id.caltaRenPrice;
      ListSummaryCompactView caltaRenPrice = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (caltaRenPrice == null) {
        break missingId;
      }

      id = R.id.ticketDifference;
      ListSummaryCompactView ticketDifference = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (ticketDifference == null) {
        break missingId;
      }

      id = R.id.totalToPay;
      ListSummaryCompactView totalToPay = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (totalToPay == null) {
        break missingId;
      }

      id = R.id.trainPrice;
      ListSummaryCompactView trainPrice = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (trainPrice == null) {
        break missingId;
      }

      id = R.id.travelCardPrice;
      ListSummaryCompactView travelCardPrice = (ListSummaryCompactView) ViewBindings.findChildViewById(rootView, id);
      if (travelCardPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be one; the ten
      // children are passed in constructor order.
      return new RefundSummaryBinding((LinearLayout) rootView, adminFee, adminFeeAvoidanceMessage,
          discountValue, firstBusPrice, headerTitle, caltaRenPrice, ticketDifference, totalToPay,
          trainPrice, travelCardPrice);
    }
    // getResourceName returns the full resource name, in the form package:id/entry; for example, a
    // missing trainPrice row yields a message ending in id/trainPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the child views of an already inflated layout whose root is a
 * ConstraintLayout, held in one object with final fields. The static bind method is the only way
 * to get an instance. It looks up twelve required children by resource id in a fixed order and
 * calls the private constructor only when every lookup has succeeded. Callers then read the public
 * fields directly and use getRoot for the container. If any child is missing, bind throws a
 * NullPointerException naming that resource instead of returning a partly filled object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.headers.SubHeaderSurface;
import com.selridex.gallania.listview.ListDividerSurface;
import com.selridex.gallania.listview.ListItemView;

public final class RefundEvidenceBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout, and is exposed only through
   * getRoot.
   */
  private final ConstraintLayout rootView;

  public final TextView destructionEvidenceTitle;

  public final ListDividerSurface dividerItemViewReasonForRefund;

  public final ListDividerSurface dividerItemViewTicketLastUsed;

  public final ImageView goldCardImageView;

  /**
   * A Guideline is an invisible positioning helper of ConstraintLayout, yet bind still requires it
   * like the visible views, so removing it from the layout makes binding fail.
   */
  public final Guideline guideline2;

  public final SubHeaderSurface headerRefundRequest;

  /**
   * A nested ConstraintLayout found beneath the root; it is a different view from the one getRoot
   * returns.
   */
  public final ConstraintLayout itemViewEvidenceForDestruction;

  public final ListItemView itemViewGoldCardReturnMethod;

  public final ListItemView itemViewReasonForRefund;

  public final ListItemView itemViewTicketLastUsedDate;

  public final TextView replaceImageButton;

  public final TextView uploadImageButton;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the argument order must match the call in bind, because several parameters share a type
   * and a swap would still compile.
   */
  private RefundEvidenceBinding(ConstraintLayout rootView, TextView destructionEvidenceTitle,
      ListDividerSurface dividerItemViewReasonForRefund,
      ListDividerSurface dividerItemViewTicketLastUsed, ImageView goldCardImageView,
      Guideline guideline2, SubHeaderSurface headerRefundRequest,
      ConstraintLayout itemViewEvidenceForDestruction,
      ListItemView itemViewGoldCardReturnMethod, ListItemView itemViewReasonForRefund,
      ListItemView itemViewTicketLastUsedDate, TextView replaceImageButton,
      TextView uploadImageButton) {
    this.rootView = rootView;
    this.destructionEvidenceTitle = destructionEvidenceTitle;
    this.dividerItemViewReasonForRefund = dividerItemViewReasonForRefund;
    this.dividerItemViewTicketLastUsed = dividerItemViewTicketLastUsed;
    this.goldCardImageView = goldCardImageView;
    this.guideline2 = guideline2;
    this.headerRefundRequest = headerRefundRequest;
    this.itemViewEvidenceForDestruction = itemViewEvidenceForDestruction;
    this.itemViewGoldCardReturnMethod = itemViewGoldCardReturnMethod;
    this.itemViewReasonForRefund = itemViewReasonForRefund;
    this.itemViewTicketLastUsedDate = itemViewTicketLastUsedDate;
    this.replaceImageButton = replaceImageButton;
    this.uploadImageButton = uploadImageButton;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Performs no inflation: the caller supplies the view. ViewBindings.findChildViewById searches
   * beneath rootView and returns null when no view carries the id.
   */
  public static RefundEvidenceBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so after a break id names exactly the failed view.
    // Because checks run in field order, if both replaceImageButton and uploadImageButton are
    // absent, the error names replaceImageButton.
    missingId: {
      id = R.id.destructionEvidenceTitle;
      // The found view is cast to the declared local type on assignment, so a view of another
      // class under this id throws ClassCastException rather than yielding null.
      TextView destructionEvidenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (destructionEvidenceTitle == null) {
        break missingId;
      }

      id = R.id.dividerItemViewReasonForRefund;
      ListDividerSurface dividerItemViewReasonForRefund = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemViewReasonForRefund == null) {
        break missingId;
      }

      id = R.id.dividerItemViewTicketLastUsed;
      ListDividerSurface dividerItemViewTicketLastUsed = ViewBindings.findChildViewById(rootView, id);
      if (dividerItemViewTicketLastUsed == null) {
        break missingId;
      }

      id = R.id.goldCardImageView;
      ImageView goldCardImageView = ViewBindings.findChildViewById(rootView, id);
      if (goldCardImageView == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.headerRefundRequest;
      SubHeaderSurface headerRefundRequest = ViewBindings.findChildViewById(rootView, id);
      if (headerRefundRequest == null) {
        break missingId;
      }

      id = R.id.itemViewEvidenceForDestruction;
      ConstraintLayout itemViewEvidenceForDestruction = ViewBindings.findChildViewById(rootView, id);
      if (itemViewEvidenceForDestruction == null) {
        break missingId;
      }

      id = R.id.itemViewGoldCardReturnMethod;
      ListItemView itemViewGoldCardReturnMethod = ViewBindings.findChildViewById(rootView, id);
      if (itemViewGoldCardReturnMethod == null) {
        break missingId;
      }

      id = R.id.itemViewReasonForRefund;
      ListItemView itemViewReasonForRefund = ViewBindings.findChildViewById(rootView, id);
      if (itemViewReasonForRefund == null) {
        break missingId;
      }

      id = R.id.itemViewTicketLastUsedDate;
      ListItemView itemViewTicketLastUsedDate = ViewBindings.findChildViewById(rootView, id);
      if (itemViewTicketLastUsedDate == null) {
        break missingId;
      }

      id = R.id.replaceImageButton;
      TextView replaceImageButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageButton == null) {
        break missingId;
      }

      id = R.id.uploadImageButton;
      TextView uploadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageButton == null) {
        break missingId;
      }

      // Runs only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException, not with the missing-view error.
      return new RefundEvidenceBinding((ConstraintLayout) rootView, destructionEvidenceTitle,
          dividerItemViewReasonForRefund, dividerItemViewTicketLastUsed, goldCardImageView,
          guideline2, headerRefundRequest, itemViewEvidenceForDestruction,
          itemViewGoldCardReturnMethod, itemViewReasonForRefund, itemViewTicketLastUsedDate,
          replaceImageButton, uploadImageButton);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

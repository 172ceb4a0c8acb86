/*
 * Wraps the refund-unavailable layout so callers can reach its two LinkableTextViewBlock views and
 * its SubHeaderSurface as typed fields instead of looking them up again. inflate builds the view
 * tree and hands its root to bind. bind finds each required child by id and throws on the first
 * one it cannot find; otherwise it passes them all to the private constructor. Every reference is
 * final, so the object reflects the tree as it was when bind ran.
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
import com.selridex.gallania.headers.SubHeaderSurface;
import com.selridex.gallania.text.LinkableTextViewBlock;

public final class RefundUnavailableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinkableTextViewBlock refundPolicy;

  @NonNull
  public final SubHeaderSurface subHeaderView;

  @NonNull
  public final LinkableTextViewBlock ticketRefundNot;

  private RefundUnavailableBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinkableTextViewBlock refundPolicy, @NonNull SubHeaderSurface subHeaderView,
      @NonNull LinkableTextViewBlock ticketRefundNot) {
    this.rootView = rootView;
    this.refundPolicy = refundPolicy;
    this.subHeaderView = subHeaderView;
    this.ticketRefundNot = ticketRefundNot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundUnavailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the parent's layout parameters, and false keeps the
    // return value as the inflated root. With true the inflater would return parent itself, and
    // bind would search the wrong tree. When attachToParent is true, parent must be non-null
    // because it is dereferenced next.
    View root = inflater.inflate(R.layout.fragment_refund_unavailable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundUnavailableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    missingId: {
      id = R.id.refundPolicy;
      LinkableTextViewBlock refundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (refundPolicy == null) {
        break missingId;
      }

      id = R.id.subHeaderView;
      SubHeaderSurface subHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (subHeaderView == null) {
        break missingId;
      }

      id = R.id.ticketRefundNot;
      LinkableTextViewBlock ticketRefundNot = ViewBindings.findChildViewById(rootView, id);
      if (ticketRefundNot == null) {
        break missingId;
      }

      return new RefundUnavailableBinding((ConstraintLayout) rootView, refundPolicy, subHeaderView,
          ticketRefundNot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

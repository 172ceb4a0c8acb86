/*
 * Holds typed references to twenty-five views under a ConstraintLayout root, among them TextViews,
 * ImageViews, a RecyclerView and ConstraintLayout helpers (Groups, Barriers and Spaces). Only bind
 * is offered and there is no inflate, so the caller supplies a view tree that already exists. bind
 * resolves the ids in a fixed order, stopping with a NullPointerException that names the first id
 * not found, and passes the views in that order to the private constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;

public final class ViaAvoidSearchBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; it is distinct from searchConstraintLayout,
   * which is a descendant found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field, viaAvoidDataRow and viaGroupViews are Group helpers; a Group must still exist as a
   * view under its id, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Group avoidGroupViews;

  @NonNull
  public final Space avoidTopSpace;

  /**
   * Barriers are looked up like any child view; all three (barrier, recentSearchesTopBarrier and
   * viaAvoidTopBarrier) are required, even though they only position other views.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Declared as plain View, so any view class under this id is accepted and its lookup cannot fail
   * with ClassCastException; the same applies to divider, fromToBackground,
   * searchViewWholeBackground, viaAvoidRowBackground and viaTopDivider.
   */
  @NonNull
  public final View connectorDirect;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView fromTextView;

  @NonNull
  public final TextView fromTextViewTitle;

  @NonNull
  public final View fromToBackground;

  @NonNull
  public final RecyclerView recentSearchesRecyclerView;

  @NonNull
  public final Space recentSearchesSpace;

  @NonNull
  public final Barrier recentSearchesTopBarrier;

  @NonNull
  public final ConstraintLayout searchConstraintLayout;

  @NonNull
  public final View searchViewWholeBackground;

  /**
   * switchAction and viaAvoidClose are both ImageView, so they too can be swapped in the
   * constructor call without a compile error.
   */
  @NonNull
  public final ImageView switchAction;

  @NonNull
  public final TextView toTextView;

  @NonNull
  public final TextView toTextViewTitle;

  @NonNull
  public final TextView viaAvoidBtn;

  @NonNull
  public final ImageView viaAvoidClose;

  @NonNull
  public final Group viaAvoidDataRow;

  @NonNull
  public final View viaAvoidRowBackground;

  @NonNull
  public final TextView viaAvoidTextView;

  @NonNull
  public final TextView viaAvoidTextViewTitle;

  @NonNull
  public final Barrier viaAvoidTopBarrier;

  @NonNull
  public final Group viaGroupViews;

  @NonNull
  public final View viaTopDivider;

  /**
   * Private, so bind is the only way to create an instance; each argument is stored as given,
   * without any check.
   */
  private ViaAvoidSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Group avoidGroupViews,
      @NonNull Space avoidTopSpace, @NonNull Barrier barrier, @NonNull View connectorDirect, @NonNull View divider,
      @NonNull TextView fromTextView, @NonNull TextView fromTextViewTitle,
      @NonNull View fromToBackground, @NonNull RecyclerView recentSearchesRecyclerView,
      @NonNull Space recentSearchesSpace, @NonNull Barrier recentSearchesTopBarrier,
      @NonNull ConstraintLayout searchConstraintLayout, @NonNull View searchViewWholeBackground,
      @NonNull ImageView switchAction, @NonNull TextView toTextView, @NonNull TextView toTextViewTitle,
      @NonNull TextView viaAvoidBtn, @NonNull ImageView viaAvoidClose,
      @NonNull Group viaAvoidDataRow, @NonNull View viaAvoidRowBackground,
      @NonNull TextView viaAvoidTextView, @NonNull TextView viaAvoidTextViewTitle,
      @NonNull Barrier viaAvoidTopBarrier, @NonNull Group viaGroupViews,
      @NonNull View viaTopDivider) {
    // Assignments follow the parameter list one to one, so adding a view means editing the field
    // list, this list, the lookups in bind and the constructor call that ends bind together.
    this.rootView = rootView;
    this.avoidGroupViews = avoidGroupViews;
    this.avoidTopSpace = avoidTopSpace;
    this.barrier = barrier;
    this.connectorDirect = connectorDirect;
    this.divider = divider;
    this.fromTextView = fromTextView;
    this.fromTextViewTitle = fromTextViewTitle;
    this.fromToBackground = fromToBackground;
    this.recentSearchesRecyclerView = recentSearchesRecyclerView;
    this.recentSearchesSpace = recentSearchesSpace;
    this.recentSearchesTopBarrier = recentSearchesTopBarrier;
    this.searchConstraintLayout = searchConstraintLayout;
    this.searchViewWholeBackground = searchViewWholeBackground;
    this.switchAction = switchAction;
    this.toTextView = toTextView;
    this.toTextViewTitle = toTextViewTitle;
    this.viaAvoidBtn = viaAvoidBtn;
    this.viaAvoidClose = viaAvoidClose;
    this.viaAvoidDataRow = viaAvoidDataRow;
    this.viaAvoidRowBackground = viaAvoidRowBackground;
    this.viaAvoidTextView = viaAvoidTextView;
    this.viaAvoidTextViewTitle = viaAvoidTextViewTitle;
    this.viaAvoidTopBarrier = viaAvoidTopBarrier;
    this.viaGroupViews = viaGroupViews;
    this.viaTopDivider = viaTopDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The caller owns inflation and attachment; this method only reads the tree below rootView and
   * does not change it.
   */
  @NonNull
  public static ViaAvoidSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avoidGroupViews;
      // Each lookup searches below rootView and narrows the result to the local's type on
      // assignment; a matching id on a view of another class throws ClassCastException rather than
      // reaching the missing-id message.
      Group avoidGroupViews = ViewBindings.findChildViewById(rootView, id);
      if (avoidGroupViews == null) {
        break missingId;
      }

      id = R.id.avoidTopSpace;
      Space avoidTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (avoidTopSpace == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.connectorDirect;
      View connectorDirect = ViewBindings.findChildViewById(rootView, id);
      if (connectorDirect == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fromTextView;
      TextView fromTextView = ViewBindings.findChildViewById(rootView, id);
      if (fromTextView == null) {
        break missingId;
      }

      id = R.id.fromTextViewTitle;
      TextView fromTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (fromTextViewTitle == null) {
        break missingId;
      }

      id = R.id.fromToBackground;
      View fromToBackground = ViewBindings.findChildViewById(rootView, id);
      if (fromToBackground == null) {
        break missingId;
      }

      // Only the RecyclerView reference is resolved; no adapter or layout manager is attached in
      // this class.
      id = R.id.recentSearchesRecyclerView;
      RecyclerView recentSearchesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesRecyclerView == null) {
        break missingId;
      }

      id = R.id.recentSearchesSpace;
      Space recentSearchesSpace = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesSpace == null) {
        break missingId;
      }

      id = R.id.recentSearchesTopBarrier;
      Barrier recentSearchesTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesTopBarrier == null) {
        break missingId;
      }

      // Example: if searchConstraintLayout and viaTopDivider are both missing, the block exits
      // here with id equal to R.id.searchConstraintLayout, and viaTopDivider is never checked.
      id = R.id.searchConstraintLayout;
      ConstraintLayout searchConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchConstraintLayout == null) {
        break missingId;
      }

      id = R.id.searchViewWholeBackground;
      View searchViewWholeBackground = ViewBindings.findChildViewById(rootView, id);
      if (searchViewWholeBackground == null) {
        break missingId;
      }

      id = R.id.switchAction;
      ImageView switchAction = ViewBindings.findChildViewById(rootView, id);
      if (switchAction == null) {
        break missingId;
      }

      id = R.id.toTextView;
      TextView toTextView = ViewBindings.findChildViewById(rootView, id);
      if (toTextView == null) {
        break missingId;
      }

      id = R.id.toTextViewTitle;
      TextView toTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (toTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viaAvoidBtn;
      TextView viaAvoidBtn = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidBtn == null) {
        break missingId;
      }

      id = R.id.viaAvoidClose;
      ImageView viaAvoidClose = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidClose == null) {
        break missingId;
      }

      id = R.id.viaAvoidDataRow;
      Group viaAvoidDataRow = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidDataRow == null) {
        break missingId;
      }

      id = R.id.viaAvoidRowBackground;
      View viaAvoidRowBackground = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidRowBackground == null) {
        break missingId;
      }

      id = R.id.viaAvoidTextView;
      TextView viaAvoidTextView = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidTextView == null) {
        break missingId;
      }

      id = R.id.viaAvoidTextViewTitle;
      TextView viaAvoidTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidTextViewTitle == null) {
        break missingId;
      }

      id = R.id.viaAvoidTopBarrier;
      Barrier viaAvoidTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (viaAvoidTopBarrier == null) {
        break missingId;
      }

      id = R.id.viaGroupViews;
      Group viaGroupViews = ViewBindings.findChildViewById(rootView, id);
      if (viaGroupViews == null) {
        break missingId;
      }

      // Last lookup; if it passes, id holds R.id.viaTopDivider, but that value is not read again
      // because the return below leaves the method.
      id = R.id.viaTopDivider;
      View viaTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (viaTopDivider == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. Arguments must follow the constructor's
      // parameter order. Seven of them are TextViews, so swapping two of those still compiles but
      // binds the wrong views.
      return new ViaAvoidSearchBinding((ConstraintLayout) rootView, avoidGroupViews, avoidTopSpace,
          barrier, connectorDirect, divider, fromTextView, fromTextViewTitle, fromToBackground,
          recentSearchesRecyclerView, recentSearchesSpace, recentSearchesTopBarrier,
          searchConstraintLayout, searchViewWholeBackground, switchAction, toTextView,
          toTextViewTitle, viaAvoidBtn, viaAvoidClose, viaAvoidDataRow, viaAvoidRowBackground,
          viaAvoidTextView, viaAvoidTextViewTitle, viaAvoidTopBarrier, viaGroupViews, viaTopDivider);
    }
    // Turns the integer id left by the break into its full resource name (package:id/entry)
    // through the root's Resources, so the message identifies the view even though id is only an
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the calling points layout: a scroll view, an error panel with text and
 * a try-again image, a list, a spinner, a toolbar, a ComposeView, and a CarriageView with its
 * wrapper. inflate builds the layout and hands the root to bind. bind resolves each child by id in
 * a fixed order and stops at the first one that is absent. Every field is final and set once in
 * the private constructor, so each inflated view needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.avantiwestcoast.R;
import com.selridex.uicomponents.carriageview.CarriageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallingPointsTrainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorTextView;

  /**
   * This is not a child lookup: bind assigns the root itself here, so this field and getRoot
   * return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout callingPointsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeView;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CarriageView carriageView;

  @NonNull
  public final ConstraintLayout carriageWrapper;

  @NonNull
  public final ImageView tryAgainImage;

  @NonNull
  public final FrameLayout frameLayout;

  private CallingPointsTrainBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayout errorContainer,
      @NonNull TextView errorTextView, @NonNull ConstraintLayout callingPointsContainer,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeView,
      @NonNull ProgressBar spinner, @NonNull Toolbar toolbar, @NonNull ComposeView composeView,
      @NonNull CarriageView carriageView, @NonNull ConstraintLayout carriageWrapper,
      @NonNull ImageView tryAgainImage, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.errorContainer = errorContainer;
    this.errorTextView = errorTextView;
    this.callingPointsContainer = callingPointsContainer;
    this.recyclerView = recyclerView;
    this.relativeView = relativeView;
    this.spinner = spinner;
    this.toolbar = toolbar;
    this.composeView = composeView;
    this.carriageView = carriageView;
    this.carriageWrapper = carriageWrapper;
    this.tryAgainImage = tryAgainImage;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallingPointsTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallingPointsTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so that layout params are
    // built for it, and attaching is done by hand below. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_calling_points_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallingPointsTrainBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so when a check breaks out of the labeled block, this
    // variable names the view that was missing. For example, if both the spinner and the toolbar
    // are absent, the spinner is checked first and only its id reaches the message.
    int id;
    missingId: {
      id = R.id.dalreNiaNestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.callingPointsErrorContainer;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.callingPointsErrorTextView;
      TextView errorTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The root is cast only after three lookups have succeeded. A root of another type that
      // holds those children therefore fails here with ClassCastException, not with the
      // missing-view exception.
      ConstraintLayout callingPointsContainer = (ConstraintLayout) rootView;

      id = R.id.callingPointsRecyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.callingPointsRelativeView;
      RelativeLayout relativeView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeView == null) {
        break missingId;
      }

      id = R.id.callingPointsSpinner;
      ProgressBar spinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.callingPointsToolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.carriageComposable;
      // A found view of a different class under this id, or under any other, throws
      // ClassCastException at its cast and never reaches the missing-id path.
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.carriageView;
      CarriageView carriageView = (CarriageView) ViewBindings.findChildViewById(rootView, id);
      if (carriageView == null) {
        break missingId;
      }

      id = R.id.carriageWrapper;
      ConstraintLayout carriageWrapper = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (carriageWrapper == null) {
        break missingId;
      }

      id = R.id.errorMessageTryAgain;
      ImageView tryAgainImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tryAgainImage == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root is cast again here; it is the same object as callingPointsContainer.
      return new CallingPointsTrainBinding((ConstraintLayout) rootView, nestedScrollView,
          errorContainer, errorTextView, callingPointsContainer, recyclerView, relativeView, spinner,
          toolbar, composeView, carriageView, carriageWrapper, tryAgainImage, frameLayout);
    }
    // Reached only through break. getResourceName turns the stored id into its package:type/name
    // form for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

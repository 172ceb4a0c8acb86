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

import y3.a_2;
import y3.b_2;

/**
 * Typed references to the calling points screen: the list, loading spinner, error views, toolbar
 * and carriage views. All fields are non-null once bound.
 */
public final class CallingPointsTrainBinding implements a_2 {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorTextView;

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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallingPointsTrainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. A true attachToParent flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_calling_points_train, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallingPointsTrainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are eleven lookups in field order. The exception names the first id that yields
      // null, and nothing after it is checked.
      id = R.IdRes.dalreNiaNestedScrollView;
      NestedScrollView nestedScrollView = (NestedScrollView) b_2.a(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.IdRes.callingPointsErrorContainer;
      LinearLayout errorContainer = (LinearLayout) b_2.a(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.IdRes.callingPointsErrorTextView;
      TextView errorTextView = (TextView) b_2.a(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      // The calling points container is the root itself and needs no lookup. Because this cast
      // sits between lookups, a wrong root type fails only after the first three views are found.
      ConstraintLayout callingPointsContainer = (ConstraintLayout) rootView;

      id = R.IdRes.callingPointsRecyclerView;
      RecyclerView recyclerView = (RecyclerView) b_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.IdRes.callingPointsRelativeView;
      RelativeLayout relativeView = (RelativeLayout) b_2.a(rootView, id);
      if (relativeView == null) {
        break missingId;
      }

      id = R.IdRes.callingPointsSpinner;
      ProgressBar spinner = (ProgressBar) b_2.a(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.IdRes.callingPointsToolbar;
      Toolbar toolbar = (Toolbar) b_2.a(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Some ids differ from the field names: carriageComposable feeds composeView, and
      // errorMessageTryAgain feeds tryAgainImage. Search by id when editing the layout.
      id = R.IdRes.carriageComposable;
      ComposeView composeView = (ComposeView) b_2.a(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.IdRes.carriageView;
      CarriageView carriageView = (CarriageView) b_2.a(rootView, id);
      if (carriageView == null) {
        break missingId;
      }

      id = R.IdRes.carriageWrapper;
      ConstraintLayout carriageWrapper = (ConstraintLayout) b_2.a(rootView, id);
      if (carriageWrapper == null) {
        break missingId;
      }

      id = R.IdRes.errorMessageTryAgain;
      ImageView tryAgainImage = (ImageView) b_2.a(rootView, id);
      if (tryAgainImage == null) {
        break missingId;
      }

      id = R.IdRes.frameLayout;
      FrameLayout frameLayout = (FrameLayout) b_2.a(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // rootView and callingPointsContainer are the same object, passed twice.
      return new CallingPointsTrainBinding((ConstraintLayout) rootView, nestedScrollView,
          errorContainer, errorTextView, callingPointsContainer, recyclerView, relativeView, spinner,
          toolbar, composeView, carriageView, carriageWrapper, tryAgainImage, frameLayout);
    }
    // The missingId label and this local live in separate Java namespaces. The label only marks
    // the block that each break leaves.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Exposes the review-your-order layout, whose root is a ViewFlipper, as typed fields, with the
 * progress overlay held as a nested binding. The one-argument inflate forwards to the
 * three-argument form with no parent, and that form inflates the layout and hands the root to
 * bind. bind checks each required child in turn and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;

public final class ReviewOrderBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * This is the same object as rootView, because bind passes the cast root for both; it gives
   * public access to the root under a field of its own.
   */
  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final RelativeLayout errorView;

  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final RecyclerView reviewOrderRecycler;

  private ReviewOrderBinding(@NonNull ViewFlipper rootView, @NonNull ViewFlipper flipper,
      @NonNull TextView errorText, @NonNull RelativeLayout errorView,
      @NonNull ProgressOverlayBinding progressOverlay, @NonNull RecyclerView reviewOrderRecycler) {
    this.rootView = rootView;
    this.flipper = flipper;
    this.errorText = errorText;
    this.errorView = errorView;
    this.progressOverlay = progressOverlay;
    this.reviewOrderRecycler = reviewOrderRecycler;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_review_your_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.errorView;
      RelativeLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      // The overlay is found as a plain View because it is wrapped by its own binding class, and
      // ProgressOverlayBinding.bind then resolves the overlay's inner views from it.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

      id = R.id.reviewOrderRecycler;
      RecyclerView reviewOrderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (reviewOrderRecycler == null) {
        break missingId;
      }

      // The root must itself be a ViewFlipper; any other view type makes this cast throw
      // ClassCastException rather than the missing-view exception.
      ViewFlipper flipper = (ViewFlipper) rootView;

      return new ReviewOrderBinding(flipper, flipper, errorText, errorView, binding_progressOverlay, reviewOrderRecycler);
    }
    // This is reached only through a break, with id still holding the value set before the failed
    // lookup. For example, a missing reviewOrderRecycler gives a message ending in that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

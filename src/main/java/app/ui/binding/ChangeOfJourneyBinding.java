/*
 * View binding for the activity_change_of_journey layout. It holds the ConstraintLayout root, the
 * nav host fragment container, the toolbar and a nested binding for the progress overlay. Both
 * inflate overloads lead into bind, which looks up each child by id in a fixed order and throws on
 * the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;

public final class ChangeOfJourneyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final Toolbar toolbar;

  private ChangeOfJourneyBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull ProgressOverlayBinding progressOverlay, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
    this.progressOverlay = progressOverlay;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeOfJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout is inflated detached, so layout params from its root element
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeOfJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand; passing attachToParent true
    // with a null parent throws.
    View root = inflater.inflate(R.layout.activity_change_of_journey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeOfJourneyBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed, skips the return, and reaches the
    // exception below the block.
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // The overlay's inner views are handed to ProgressOverlayBinding before the toolbar is
      // looked up.
      ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ChangeOfJourneyBinding((ConstraintLayout) rootView, navHostFragment,
          binding_progressOverlay, toolbar);
    }
    // getResourceName gives the full name in the form package:id/entry, so a missing toolbar
    // produces "Missing required view with ID: " followed by its package:id/toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the upgrade screen: a FragmentContainerView, a toolbar, and a progress overlay wrapped in
 * its own ProgressOverlayBinding. inflate builds the layout and calls bind. bind looks up the
 * children in order and throws naming the first missing id.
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

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * This is a nested binding; its getRoot is the overlay FrameLayout found under the
   * progressOverlay id.
   */
  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final Toolbar toolbar;

  private UpgradeBinding(@NonNull ConstraintLayout rootView,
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
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params. attachToParent triggers addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.navHostFragment;
      FragmentContainerView navHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      // Fetched as a plain View and handed to ProgressOverlayBinding.bind, which casts it to
      // FrameLayout and throws ClassCastException for any other type. Because the null check runs
      // here first, the nested bind's own null check cannot fire.
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast last, after all three children have been resolved.
      return new UpgradeBinding((ConstraintLayout) rootView, navHostFragment,
          binding_progressOverlay, toolbar);
    }
    // Reached only from a break. If the overlay was found but the toolbar is missing, for example,
    // id holds the toolbar's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

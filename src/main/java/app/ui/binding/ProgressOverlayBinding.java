/*
 * Wraps a bare FrameLayout that has no child views to resolve; bind only checks for null and
 * casts, and getRoot hands the same view back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ProgressOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgressOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so this check and the cast below are the
    // only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProgressOverlayBinding((FrameLayout) rootView);
  }
}

/*
 * View binding for a layout whose root is itself a SubHeaderSurface, with no child lookups. The
 * root and headerSurface fields refer to the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selridex.gallania.headers.SubHeaderSurface;

public final class SubHeaderBinding implements ViewBinding {
  @NonNull
  private final SubHeaderSurface rootView;

  @NonNull
  public final SubHeaderSurface headerSurface;

  private SubHeaderBinding(@NonNull SubHeaderSurface rootView,
      @NonNull SubHeaderSurface headerSurface) {
    this.rootView = rootView;
    this.headerSurface = headerSurface;
  }

  @Override
  @NonNull
  public SubHeaderSurface getRoot() {
    return rootView;
  }

  @NonNull
  public static SubHeaderBinding bind(@NonNull View rootView) {
    // There are no children to search, so the only checks are this explicit null test and the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a SubHeaderSurface.
    SubHeaderSurface headerSurface = (SubHeaderSurface) rootView;
    return new SubHeaderBinding((SubHeaderSurface) rootView, headerSurface);
  }
}

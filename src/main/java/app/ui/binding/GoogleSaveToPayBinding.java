/*
 * Binds a FrameLayout that holds a single image button. bind finds the button by id, then exposes
 * the root twice, through getRoot and as container. TicketCarouselBinding reuses this class to
 * wrap one of its children.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoogleSaveToPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView saveToPayButton;

  @NonNull
  public final FrameLayout container;

  private GoogleSaveToPayBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView saveToPayButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.saveToPayButton = saveToPayButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoogleSaveToPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.googleSaveToPayButton;
      ImageView saveToPayButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveToPayButton == null) {
        break missingId;
      }

      // The root cast comes after the button lookup, so a missing button is reported before a
      // wrong root type.
      FrameLayout view_container = (FrameLayout) rootView;

      // rootView and view_container are the same object, cast twice.
      return new GoogleSaveToPayBinding((FrameLayout) rootView, saveToPayButton, view_container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

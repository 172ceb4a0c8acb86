/*
 * Binds an existing empty-state view under a ConstraintLayout root, resolving a title, body text,
 * a clear-filters button and an inner container. There is no inflate method, and bind throws if
 * any of the four ids is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button clearFiltersButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout errorInfoContainer;

  /**
   * The constructor is private, so bind is the only way to get an instance.
   */
  private EmptyStateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView body,
      @NonNull Button clearFiltersButton, @NonNull TextView title,
      @NonNull ConstraintLayout errorInfoContainer) {
    this.rootView = rootView;
    this.body = body;
    this.clearFiltersButton = clearFiltersButton;
    this.title = title;
    this.errorInfoContainer = errorInfoContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order body, button, title, container. The first null breaks out
    // with id still set to that view's id, and the code after the block turns it into the error
    // text.
    missingId: {
      id = R.id.emptyStateBody;
      TextView body = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.emptyStateClearFiltersButton;
      Button clearFiltersButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (clearFiltersButton == null) {
        break missingId;
      }

      id = R.id.emptyStateTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.errInfoContainer;
      ConstraintLayout errorInfoContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorInfoContainer == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a wrong root type shows up as
      // ClassCastException even when every child exists.
      return new EmptyStateBinding((ConstraintLayout) rootView, body, clearFiltersButton, title,
          errorInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

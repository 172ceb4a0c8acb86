/*
 * Gives typed access to the seat-picker layout, where a WebView seat map sits beside detail,
 * selection and button views and a progress overlay that has its own nested binding. Callers can
 * use either inflate overload or call bind on an existing tree; both paths end in bind. bind
 * resolves eight children in a fixed order and stops at the first one that is absent. All
 * references are final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.buttons.PrimaryButtonSurface;
import com.selridex.feature.calrenia.view.SeatDetailsView;
import com.selridex.uicomponents.calrenia.daldazo.DaldaZoView;

public final class SeatPickerBinding2 implements ViewBinding {
  /**
   * rootView is private and is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final LinearLayoutCompat daldaZoDirection;

  @NonNull
  public final DaldaZoView daldaZoView;

  /**
   * This is not a view but a binding over the included overlay layout; the overlay's inner views
   * are reached through that object's own fields.
   */
  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  @NonNull
  public final PrimaryButtonSurface saveSelectionButton;

  @NonNull
  public final SeatDetailsView seatDetailContainer;

  @NonNull
  public final WebView seatMapWebView;

  @NonNull
  public final LinearLayoutCompat selectionInfo;

  private SeatPickerBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonContainer,
      @NonNull LinearLayoutCompat daldaZoDirection,
      @NonNull DaldaZoView daldaZoView,
      @NonNull ProgressOverlayBinding progressOverlay,
      @NonNull PrimaryButtonSurface saveSelectionButton,
      @NonNull SeatDetailsView seatDetailContainer, @NonNull WebView seatMapWebView,
      @NonNull LinearLayoutCompat selectionInfo) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.daldaZoDirection = daldaZoDirection;
    this.daldaZoView = daldaZoView;
    this.progressOverlay = progressOverlay;
    this.saveSelectionButton = saveSelectionButton;
    this.seatDetailContainer = seatDetailContainer;
    this.seatMapWebView = seatMapWebView;
    this.selectionInfo = selectionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeatPickerBinding2 inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no layout parameters from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeatPickerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_seat_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeatPickerBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id uses an underscore while the field is camelCase; lookups go by this id, so
      // renaming the id in the layout means changing this line.
      id = R.id.button_container;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.daldaZoDirection;
      LinearLayoutCompat daldaZoDirection = ViewBindings.findChildViewById(rootView, id);
      if (daldaZoDirection == null) {
        break missingId;
      }

      id = R.id.daldaZoView;
      DaldaZoView daldaZoView = ViewBindings.findChildViewById(rootView, id);
      if (daldaZoView == null) {
        break missingId;
      }

      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      // This call runs only once the overlay view exists, because a failed lookup breaks out
      // before reaching it.
      ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

      id = R.id.saveSelectionButton;
      PrimaryButtonSurface saveSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (saveSelectionButton == null) {
        break missingId;
      }

      id = R.id.seatDetailContainer;
      SeatDetailsView seatDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (seatDetailContainer == null) {
        break missingId;
      }

      id = R.id.seatMapWebView;
      WebView seatMapWebView = ViewBindings.findChildViewById(rootView, id);
      if (seatMapWebView == null) {
        break missingId;
      }

      id = R.id.selectionInfo;
      LinearLayoutCompat selectionInfo = ViewBindings.findChildViewById(rootView, id);
      if (selectionInfo == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; the children were found by id beneath it,
      // but the root's own type is checked only here.
      return new SeatPickerBinding2((ConstraintLayout) rootView, buttonContainer,
          daldaZoDirection, daldaZoView, binding_progressOverlay, saveSelectionButton,
          seatDetailContainer, seatMapWebView, selectionInfo);
    }
    // getResourceName turns the saved id into its full resource name for the message. The
    // NullPointerException makes a missing view fail at bind time rather than later, on first use
    // of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

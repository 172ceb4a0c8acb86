/*
 * Binds the fragment_payment_cards layout, whose root is a ViewFlipper, to a RecyclerView and an
 * included progress overlay. Both inflate overloads end in bind, which looks up the two children,
 * wraps the overlay in ProgressOverlayBinding and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;

public final class PaymentCardsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView paymentCardList;

  @NonNull
  public final ProgressOverlayBinding progressOverlay;

  /**
   * Not looked up by id: bind fills it with the root itself, so flipper and getRoot() return the
   * same ViewFlipper, and this field can never be the missing one.
   */
  @NonNull
  public final ViewFlipper flipper;

  private PaymentCardsBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView paymentCardList, @NonNull ProgressOverlayBinding progressOverlay,
      @NonNull ViewFlipper flipper) {
    this.rootView = rootView;
    this.paymentCardList = paymentCardList;
    this.progressOverlay = progressOverlay;
    this.flipper = flipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCardsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.paymentCardList;
      RecyclerView paymentCardList = ViewBindings.findChildViewById(rootView, id);
      if (paymentCardList == null) {
        break missingId;
      }

      // Example: if this view is absent, id still holds R.id.progressOverlay at the break and the
      // exception names it; paymentCardList has already passed by then.
      id = R.id.progressOverlay;
      View progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      ProgressOverlayBinding binding_progressOverlay = ProgressOverlayBinding.bind(progressOverlay);

      // Cast made once both lookups pass; a root of another class throws ClassCastException here.
      ViewFlipper flipper = (ViewFlipper) rootView;

      return new PaymentCardsBinding((ViewFlipper) rootView, paymentCardList,
          binding_progressOverlay, flipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

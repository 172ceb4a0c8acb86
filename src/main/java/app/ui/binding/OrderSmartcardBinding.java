/*
 * View binding for the activity_order_smartcard layout, whose LinearLayout root holds an order
 * button, a purchase-ticket text, a toolbar and content bound through OrderSmartcardBinding2. The
 * inflate overloads inflate the layout detached and then delegate to bind. bind resolves the
 * children in declaration order and stops at the first one missing, throwing a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.avantiwestcoast.R;
import com.selridex.gallania.buttons.PrimaryButton;

public final class OrderSmartcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PrimaryButton orderButton;

  @NonNull
  public final TextView purchaseTicketText;

  @NonNull
  public final OrderSmartcardBinding2 orderContent;

  @NonNull
  public final Toolbar toolbar;

  private OrderSmartcardBinding(@NonNull LinearLayout rootView,
      @NonNull PrimaryButton orderButton, @NonNull TextView purchaseTicketText,
      @NonNull OrderSmartcardBinding2 orderContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.orderButton = orderButton;
    this.purchaseTicketText = purchaseTicketText;
    this.orderContent = orderContent;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSmartcardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSmartcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_order_smartcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderSmartcardBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break carries the failing id to the exception below; reaching the
    // return means every child was found.
    missingId: {
      id = R.id.orderSmartcardActionOrder;
      PrimaryButton orderButton = (PrimaryButton) ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.orderSmartcardActionPurchaseTicket;
      // Despite the purchase-ticket naming, this child is bound as a plain TextView rather than a
      // button type.
      TextView purchaseTicketText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (purchaseTicketText == null) {
        break missingId;
      }

      id = R.id.orderSmartcardContent;
      View orderContent = ViewBindings.findChildViewById(rootView, id);
      if (orderContent == null) {
        break missingId;
      }
      // The content subtree is bound separately by OrderSmartcardBinding2 before the toolbar is
      // looked up.
      OrderSmartcardBinding2 binding_orderContent = OrderSmartcardBinding2.bind(orderContent);

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new OrderSmartcardBinding((LinearLayout) rootView, orderButton, purchaseTicketText,
          binding_orderContent, toolbar);
    }
    // If the order button is absent, the message reports orderSmartcardActionOrder, since that
    // lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

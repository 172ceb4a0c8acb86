/*
 * Binds an existing view with a logo, a title, a description and five numbered benefit text views
 * beneath a ConstraintLayout root. bind looks up the eight children one by one. It either returns
 * the holder or throws, naming the first id it could not find. There is no inflate method, so the
 * view must already be built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.avantiwestcoast.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderSmartcardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView benefit1;

  @NonNull
  public final TextView benefit2;

  @NonNull
  public final TextView benefit3;

  @NonNull
  public final TextView benefit4;

  @NonNull
  public final TextView benefit5;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  /**
   * bind passes the arguments by position: benefits one to five, then description, logo and title.
   * Because seven of them are TextViews, swapping two of those would still compile and store views
   * in the wrong fields.
   */
  private OrderSmartcardBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView benefit1,
      @NonNull TextView benefit2, @NonNull TextView benefit3, @NonNull TextView benefit4,
      @NonNull TextView benefit5, @NonNull TextView description, @NonNull ImageView logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.benefit4 = benefit4;
    this.benefit5 = benefit5;
    this.description = description;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSmartcardBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five benefit ids are checked before description, logo and title. For example, with
      // benefit3 and the logo both absent, the checks stop at benefit3 and only its id reaches the
      // message.
      id = R.id.orderSmartcardBenefit1;
      TextView benefit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      id = R.id.orderSmartcardBenefit2;
      TextView benefit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.orderSmartcardBenefit3;
      TextView benefit3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefit3 == null) {
        break missingId;
      }

      id = R.id.orderSmartcardBenefit4;
      TextView benefit4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefit4 == null) {
        break missingId;
      }

      id = R.id.orderSmartcardBenefit5;
      TextView benefit5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (benefit5 == null) {
        break missingId;
      }

      id = R.id.orderSmartcardDescription;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.orderSmartcardLogo;
      // This is the only child that is not a TextView; the cast throws ClassCastException if the
      // layout puts another view type under this id.
      ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.orderSmartcardTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast comes last, after all eight lookups have succeeded.
      return new OrderSmartcardBinding2((ConstraintLayout) rootView, benefit1, benefit2, benefit3,
          benefit4, benefit5, description, logo, title);
    }
    // id still holds the failing lookup's id here, and getResourceName renders it as
    // package:type/name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

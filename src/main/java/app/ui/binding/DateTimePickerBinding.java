/*
 * Collects the fifteen views of the fragment_date_time_picker layout, whose root is a ScrollView,
 * into final fields. inflate builds the tree and passes its root to bind, which finds each view by
 * id in a fixed order and only then calls the private constructor. No included section is wrapped
 * in a nested binding here: every field is a plain view or custom widget. A missing id stops bind
 * with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.avantiwestcoast.R;
import com.selridex.app.ui.timepicker.ui.CustomTimePicker;
import com.selridex.gallania.buttons.PrimaryButton;
import com.selridex.gallania.listview.ListDividerSurface;
import com.selridex.gallania.text.MessagingBanner;
import com.google.android.material.tabs.TabLayout;

public final class DateTimePickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ListDividerSurface bottomSeparator;

  /**
   * cancelBtn and selectBtn share the type PrimaryButton, so the compiler cannot catch them being
   * swapped in the constructor call; the same holds for the two ImageViews, the two
   * ListDividerSurface separators and the three TextViews.
   */
  @NonNull
  public final PrimaryButton cancelBtn;

  @NonNull
  public final ViewPager datePager;

  @NonNull
  public final ConstraintLayout dateTimePickerContainer;

  @NonNull
  public final ConstraintLayout existingTicketContainer;

  @NonNull
  public final TextView existingTicketDateTime;

  @NonNull
  public final TextView existingTicketLabel;

  @NonNull
  public final MessagingBanner messagingBanner;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass under this id, a Button
   * included.
   */
  @NonNull
  public final TextView resetTimeButton;

  @NonNull
  public final ImageView scrollPagerLeft;

  @NonNull
  public final ImageView scrollPagerRight;

  @NonNull
  public final PrimaryButton selectBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CustomTimePicker timePicker;

  @NonNull
  public final ListDividerSurface topSeparator;

  /**
   * Parameters arrive in the order bind looks the views up and are stored unchanged; nothing here
   * checks for null, because the constructor is private and bind calls it only after every lookup
   * succeeded.
   */
  private DateTimePickerBinding(@NonNull ScrollView rootView,
      @NonNull ListDividerSurface bottomSeparator, @NonNull PrimaryButton cancelBtn,
      @NonNull ViewPager datePager, @NonNull ConstraintLayout dateTimePickerContainer,
      @NonNull ConstraintLayout existingTicketContainer, @NonNull TextView existingTicketDateTime,
      @NonNull TextView existingTicketLabel, @NonNull MessagingBanner messagingBanner,
      @NonNull TextView resetTimeButton, @NonNull ImageView scrollPagerLeft,
      @NonNull ImageView scrollPagerRight, @NonNull PrimaryButton selectBtn,
      @NonNull TabLayout tabLayout, @NonNull CustomTimePicker timePicker,
      @NonNull ListDividerSurface topSeparator) {
    this.rootView = rootView;
    this.bottomSeparator = bottomSeparator;
    this.cancelBtn = cancelBtn;
    this.datePager = datePager;
    this.dateTimePickerContainer = dateTimePickerContainer;
    this.existingTicketContainer = existingTicketContainer;
    this.existingTicketDateTime = existingTicketDateTime;
    this.existingTicketLabel = existingTicketLabel;
    this.messagingBanner = messagingBanner;
    this.resetTimeButton = resetTimeButton;
    this.scrollPagerLeft = scrollPagerLeft;
    this.scrollPagerRight = scrollPagerRight;
    this.selectBtn = selectBtn;
    this.tabLayout = tabLayout;
    this.timePicker = timePicker;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing false to LayoutInflater.inflate keeps the return value equal to the layout root
   * instead of parent, yet parent still shapes its layout params; addView then attaches it when
   * asked, so with attachToParent true parent must not be null.
   */
  @NonNull
  public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomSeparator;
      // findChildViewById is generic, so the cast to ListDividerSurface happens on assignment; a
      // view of another class under this id throws ClassCastException, not the missing-view error.
      ListDividerSurface bottomSeparator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      PrimaryButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Example: if datePager and timePicker are both absent, the block is left here with id equal
      // to R.id.datePager, and the message names only that view.
      id = R.id.datePager;
      ViewPager datePager = ViewBindings.findChildViewById(rootView, id);
      if (datePager == null) {
        break missingId;
      }

      id = R.id.dateTimePickerContainer;
      ConstraintLayout dateTimePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateTimePickerContainer == null) {
        break missingId;
      }

      id = R.id.existingTicketContainer;
      ConstraintLayout existingTicketContainer = ViewBindings.findChildViewById(rootView, id);
      if (existingTicketContainer == null) {
        break missingId;
      }

      id = R.id.existingTicketDateTime;
      TextView existingTicketDateTime = ViewBindings.findChildViewById(rootView, id);
      if (existingTicketDateTime == null) {
        break missingId;
      }

      id = R.id.existingTicketLabel;
      TextView existingTicketLabel = ViewBindings.findChildViewById(rootView, id);
      if (existingTicketLabel == null) {
        break missingId;
      }

      id = R.id.messagingBanner;
      MessagingBanner messagingBanner = ViewBindings.findChildViewById(rootView, id);
      if (messagingBanner == null) {
        break missingId;
      }

      id = R.id.resetTimeButton;
      TextView resetTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetTimeButton == null) {
        break missingId;
      }

      id = R.id.scrollPagerLeft;
      ImageView scrollPagerLeft = ViewBindings.findChildViewById(rootView, id);
      if (scrollPagerLeft == null) {
        break missingId;
      }

      id = R.id.scrollPagerRight;
      ImageView scrollPagerRight = ViewBindings.findChildViewById(rootView, id);
      if (scrollPagerRight == null) {
        break missingId;
      }

      id = R.id.selectBtn;
      PrimaryButton selectBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectBtn == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.timePicker;
      CustomTimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      ListDividerSurface topSeparator = ViewBindings.findChildViewById(rootView, id);
      if (topSeparator == null) {
        break missingId;
      }

      // Reached only after fifteen successful lookups; the ScrollView cast happens last, so a
      // wrong root class is reported by ClassCastException even when every child exists.
      return new DateTimePickerBinding((ScrollView) rootView, bottomSeparator, cancelBtn, datePager,
          dateTimePickerContainer, existingTicketContainer, existingTicketDateTime,
          existingTicketLabel, messagingBanner, resetTimeButton, scrollPagerLeft, scrollPagerRight,
          selectBtn, tabLayout, timePicker, topSeparator);
    }
    // The name comes from the view's own Resources in the full package:id/entry form, and the
    // exception is thrown instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds CustomDialogPresentationImp's views and wires six click handlers to its methods, then
 * tears all of it down in unbind. Each clickable view is also kept in a private field so unbind
 * can remove its listener after the target's fields have been nulled. All lookups are required, so
 * the dialog layout must contain every id.
 */
package com.selridex.app.ui.customalert.controller.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class CustomDialogPresentationImp_ViewBinding implements Unbinder {
  private CustomDialogPresentationImp target;

  /**
   * These references outlive the target's fields and are what unbind uses to detach listeners.
   */
  private View increaseAdultView;

  private View decreaseAdultView;

  private View increaseChildView;

  private View decreaseChildView;

  private View selectView;

  private View cancelView;

  public CustomDialogPresentationImp_ViewBinding(final CustomDialogPresentationImp target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, stored, then given its
    // listener.
    View view;
    target.adultGarvoriaSpaceLayout = Utils.findRequiredViewAsType(source, R.id.adult_garvoria_spaceLayout, "field 'adultGarvoriaSpaceLayout'", RelativeLayout.class);
    target.childrenGarvoriaSpaceLayout = Utils.findRequiredViewAsType(source, R.id.children_garvoria_spaceLayout, "field 'childrenGarvoriaSpaceLayout'", LinearLayout.class);
    target.garvoriaDialogTitle = Utils.findRequiredViewAsType(source, R.id.garvoria_dialog_title, "field 'garvoriaDialogTitle'", TextView.class);
    // The description names both the field and the method so a missing-id error says which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.increaseAdultIcon, "field 'increaseAdultButton' and method 'setIncreaseAdultButton'");
    // castView checks the found view against ImageButton and throws on a mismatch.
    target.increaseAdultButton = Utils.castView(view, R.id.increaseAdultIcon, "field 'increaseAdultButton'", ImageButton.class);
    increaseAdultView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so one quick double tap does not
    // step the count twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIncreaseAdultButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.decreaseAdultIcon, "field 'decreaseAdultButton' and method 'setDecreaseAdultButton'");
    target.decreaseAdultButton = Utils.castView(view, R.id.decreaseAdultIcon, "field 'decreaseAdultButton'", ImageButton.class);
    decreaseAdultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDecreaseAdultButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.increaseChildIcon, "field 'increaseChildButton' and method 'setIncreaseChildButton'");
    target.increaseChildButton = Utils.castView(view, R.id.increaseChildIcon, "field 'increaseChildButton'", ImageButton.class);
    increaseChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIncreaseChildButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.decreaseChildIcon, "field 'decreaseChildButton' and method 'setDecreaseChildButton'");
    target.decreaseChildButton = Utils.castView(view, R.id.decreaseChildIcon, "field 'decreaseChildButton'", ImageButton.class);
    decreaseChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDecreaseChildButton();
      }
    });
    target.adultRailcardCount = Utils.findRequiredViewAsType(source, R.id.adultGarvoRiaCount, "field 'adultRailcardCount'", TextView.class);
    target.childRailcardCount = Utils.findRequiredViewAsType(source, R.id.childrenGarvoriaCount, "field 'childRailcardCount'", TextView.class);
    target.adultGarvoriaContainer = Utils.findRequiredViewAsType(source, R.id.adultGarvoriaContainer, "field 'adultGarvoriaContainer'", LinearLayout.class);
    // The select button triggers setRailcardDetails, which validates the counts before reporting a
    // selection.
    view = Utils.findRequiredView(source, R.id.select_button, "field 'selectButton' and method 'setRailcardDetails'");
    target.selectButton = Utils.castView(view, R.id.select_button, "field 'selectButton'", AppCompatButton.class);
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRailcardDetails();
      }
    });
    // The cancel button has no field on the target, so only the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.cancel_button, "method 'OnClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CustomDialogPresentationImp target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view references first, then the listeners below, leaves the target
    // holding no views.
    target.adultGarvoriaSpaceLayout = null;
    target.childrenGarvoriaSpaceLayout = null;
    target.garvoriaDialogTitle = null;
    target.increaseAdultButton = null;
    target.decreaseAdultButton = null;
    target.increaseChildButton = null;
    target.decreaseChildButton = null;
    target.adultRailcardCount = null;
    target.childRailcardCount = null;
    target.adultGarvoriaContainer = null;
    target.selectButton = null;

    // Removing each listener stops taps reaching a target whose views are now null.
    increaseAdultView.setOnClickListener(null);
    increaseAdultView = null;
    decreaseAdultView.setOnClickListener(null);
    decreaseAdultView = null;
    increaseChildView.setOnClickListener(null);
    increaseChildView = null;
    decreaseChildView.setOnClickListener(null);
    decreaseChildView = null;
    selectView.setOnClickListener(null);
    selectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}

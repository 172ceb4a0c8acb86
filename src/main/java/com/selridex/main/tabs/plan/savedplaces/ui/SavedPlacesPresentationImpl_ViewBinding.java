/*
 * Connects SavedPlacesPresentationImpl to its layout. It finds the toolbar, the label field and
 * the category list, and adds a text watcher on the label field that calls onLabelTextChanged. The
 * label view and the watcher are kept in fields so unbind can remove exactly that watcher and drop
 * every reference it set.
 */
package com.selridex.main.tabs.plan.savedplaces.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SavedPlacesPresentationImpl_ViewBinding implements Unbinder {
  private SavedPlacesPresentationImpl target;

  /**
   * Kept alongside the watcher because unbind nulls the target's field but still needs this view
   * to remove the listener.
   */
  private View labelView;

  private TextWatcher labelViewTextWatcher;

  public SavedPlacesPresentationImpl_ViewBinding(final SavedPlacesPresentationImpl target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.savedPlaceToolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    // The error text names both the field and the method, since a missing view would break both.
    view = Utils.findRequiredView(source, R.id.savedPlaceLabelView, "field 'mSavedPlaceLabelView' and method 'onLabelTextChanged'");
    // castView fails if the view is not an EditText.
    target.mSavedPlaceLabelView = Utils.castView(view, R.id.savedPlaceLabelView, "field 'mSavedPlaceLabelView'", EditText.class);
    labelView = view;
    labelViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onLabelTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(labelViewTextWatcher);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.savedPlaceIconList, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SavedPlacesPresentationImpl target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first; the listener is then removed through the saved
    // labelView, which this does not affect.
    target.mToolbar = null;
    target.mSavedPlaceLabelView = null;
    target.mRecyclerView = null;

    ((TextView) labelView).removeTextChangedListener(labelViewTextWatcher);
    labelViewTextWatcher = null;
    labelView = null;
  }
}

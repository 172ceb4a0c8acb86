/*
 * Unbinder that fills the annotated view fields of SearchBasePresentationImpl from a root view and
 * wires the current-location row to onLocationLayout. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. unbind nulls the same fields,
 * detaches the click listener and may run only once.
 */
package com.selridex.app.presentation;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class SearchBasePresentationImpl_ViewBinding implements Unbinder {
  private SearchBasePresentationImpl target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View currentLocationLayout;

  public SearchBasePresentationImpl_ViewBinding(final SearchBasePresentationImpl target,
      View source) {
    this.target = target;

    target.mLocationsErrorMessage = Utils.findRequiredViewAsType(source, R.id.locationsNoResultsMessage, "field 'mLocationsErrorMessage'", TextView.class);
    target.mLocationsCardView = Utils.findRequiredView(source, R.id.locationsCardView, "field 'mLocationsCardView'");
    target.mLocationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.locationsRecyclerView, "field 'mLocationsRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding, so the error description names both.
    View view = Utils.findRequiredView(source, R.id.currentLocationLayout, "field 'mCurrentLocationView' and method 'onLocationLayout'");
    target.mCurrentLocationView = view;
    currentLocationLayout = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onLocationLayout is not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationLayout();
      }
    });
    target.mModalSearchField = Utils.findRequiredView(source, R.id.modalSearchField, "field 'mModalSearchField'");
    target.mSearchFieldValueEdit = Utils.findRequiredViewAsType(source, R.id.searchFieldValueEdit, "field 'mSearchFieldValueEdit'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SearchBasePresentationImpl target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationsErrorMessage = null;
    target.mLocationsCardView = null;
    target.mLocationsRecyclerView = null;
    target.mCurrentLocationView = null;
    target.mModalSearchField = null;
    target.mSearchFieldValueEdit = null;
    target.progressBar = null;

    // Removing the listener stops later taps from reaching the released target.
    currentLocationLayout.setOnClickListener(null);
    currentLocationLayout = null;
  }
}

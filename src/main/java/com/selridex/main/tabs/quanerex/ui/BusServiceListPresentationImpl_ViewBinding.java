/*
 * Connects BusServiceListPresentationImpl to its layout. The constructor looks up four views by
 * id, stores them in the target's fields and routes the search field's editor actions to
 * onSearchFieldValueEditEditorAction, and unbind reverses all of it. Each findRequired call throws
 * if the id is missing or the view has the wrong type, naming the field in its message.
 */
package com.selridex.main.tabs.quanerex.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class BusServiceListPresentationImpl_ViewBinding implements Unbinder {
  private BusServiceListPresentationImpl target;

  /**
   * Kept so unbind can remove the editor listener after the target's field has been nulled.
   */
  private View searchFieldValueEditView;

  public BusServiceListPresentationImpl_ViewBinding(final BusServiceListPresentationImpl target, View source) {
    this.target = target;

    View view;
    target.mResultsList = Utils.findRequiredViewAsType(source, R.id.resultsList, "field 'mResultsList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.searchFieldValueEdit, "field 'mSearchFieldValueEdit' and method 'onSearchFieldValueEditEditorAction'");
    target.mSearchFieldValueEdit = Utils.castView(view, R.id.searchFieldValueEdit, "field 'mSearchFieldValueEdit'", AppCompatEditText.class);
    searchFieldValueEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The KeyEvent argument is dropped, so only actionId reaches the target.
        return target.onSearchFieldValueEditEditorAction(actionId);
      }
    });
    target.mNoResultsMessageText = Utils.findRequiredViewAsType(source, R.id.noResultsMessageText, "field 'mNoResultsMessageText'", TextView.class);
    target.mLoadingSpinner = Utils.findRequiredView(source, R.id.loadingSpinner, "field 'mLoadingSpinner'");
  }

  @Override
  public void unbind() {
    BusServiceListPresentationImpl target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mResultsList = null;
    target.mSearchFieldValueEdit = null;
    target.mNoResultsMessageText = null;
    target.mLoadingSpinner = null;

    ((TextView) searchFieldValueEditView).setOnEditorActionListener(null);
    searchFieldValueEditView = null;
  }
}

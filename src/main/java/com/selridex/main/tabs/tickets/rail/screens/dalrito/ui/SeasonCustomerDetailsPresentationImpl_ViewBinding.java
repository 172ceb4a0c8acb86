/*
 * Connects a SeasonCustomerDetailsPresentationImpl to its inflated layout: the constructor finds
 * each required view under the source view, stores it in the target's fields and attaches
 * listeners that forward user input to the target. A debounced click on the continue button calls
 * onSeasonDetailsContinueClicked, and each of the five text inputs calls its own change handler
 * from onTextChanged. The binding keeps its own references to every view it listens on, and to the
 * watcher it added, so that unbind can detach exactly those listeners. The constructor runs once;
 * unbind may then be called only once, because a second call throws.
 */
package com.selridex.main.tabs.tickets.rail.screens.dalrito.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.avantiwestcoast.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selridex.uicomponents.widget.FGTextInputSpinner;

public class SeasonCustomerDetailsPresentationImpl_ViewBinding implements Unbinder {
  /**
   * The object whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SeasonCustomerDetailsPresentationImpl target;

  /**
   * Views that carry listeners are held here as well as in the target, because unbind nulls the
   * target's fields before it detaches the listeners.
   */
  private View view_continueButton;
  private View view_seasonCustomerDetailsTitle;

  /**
   * The watcher instance is kept because removeTextChangedListener must receive the same object
   * that was added; a new watcher would remove nothing.
   */
  private TextWatcher view_seasonCustomerDetailsTitleTextWatcher;

  private View view_seasonCustomerDetailsInitials;

  private TextWatcher view_seasonCustomerDetailsInitialsTextWatcher;

  private View view_seasonCustomerDetailsSurname;

  private TextWatcher view_seasonCustomerDetailsSurnameTextWatcher;

  private View view_seasonCustomerDetailsPhotocard;

  private TextWatcher view_seasonCustomerDetailsPhotocardTextWatcher;

  private View view_seasonCustomerDetailsPostcode;

  private TextWatcher view_seasonCustomerDetailsPostcodeTextWatcher;

  /**
   * Each required lookup throws if the id is missing from source, and each cast throws if the view
   * has another type; the quoted description names the field, and the handler method where there
   * is one, so the failure message points at the binding that failed.
   */
  public SeasonCustomerDetailsPresentationImpl_ViewBinding(final SeasonCustomerDetailsPresentationImpl target, View source) {
    this.target = target;

    View view;
    target.seasonDetailsToolbar = Utils.findRequiredViewAsType(source, R.id.seasonDetailsToolbar, "field 'seasonDetailsToolbar'", Toolbar.class);
    target.titleInputLayout = Utils.findRequiredViewAsType(source, R.id.titleInputLayout, "field 'titleInputLayout'", TextInputLayout.class);
    target.headerText = Utils.findRequiredViewAsType(source, R.id.txtHeader, "field 'headerText'", TextView.class);
    target.continueButtonText = Utils.findRequiredViewAsType(source, R.id.btnActionText, "field 'continueButtonText'", TextView.class);
    target.loggedInState = Utils.findRequiredViewAsType(source, R.id.loggedInState, "field 'loggedInState'", TextView.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
    target.inputLayoutPhotocard = Utils.findRequiredViewAsType(source, R.id.photocardInputLayout, "field 'inputLayoutPhotocard'", TextInputLayout.class);
    target.inputLayoutPostcode = Utils.findRequiredViewAsType(source, R.id.postcodeInputLayout, "field 'inputLayoutPostcode'", TextInputLayout.class);
    // The continue button is found once as a plain View, cast for the target's field, and the
    // uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onSeasonDetailsContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", ConstraintLayout.class);
    view_continueButton = view;
    // The debouncing listener collapses rapid repeated taps into one call of the continue handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeasonDetailsContinueClicked();
      }
    });
    // The title input is an FGTextInputSpinner, yet a text watcher is added to it through a cast
    // to TextView, so the spinner class must extend TextView or binding fails with a
    // ClassCastException.
    view = Utils.findRequiredView(source, R.id.dalriToTitle, "field 'dalriToTitle' and method 'onSeasonCustomerDetailsTitleTextChange'");
    target.dalriToTitle = Utils.castView(view, R.id.dalriToTitle, "field 'dalriToTitle'", FGTextInputSpinner.class);
    view_seasonCustomerDetailsTitle = view;
    // Only onTextChanged forwards, and it passes no arguments, so the handler must read the
    // current text from the bound field itself; it fires on every change to the text, whether
    // typed or set from code.
    view_seasonCustomerDetailsTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSeasonCustomerDetailsTitleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_seasonCustomerDetailsTitleTextWatcher);
    // The initials, surname, photocard and postcode inputs repeat the title's pattern: find, cast,
    // keep the view, then add a watcher that calls the matching handler.
    view = Utils.findRequiredView(source, R.id.dalriToInitials, "field 'dalriToInitials' and method 'onSeasonCustomerDetailsInitialsTextChange'");
    target.dalriToInitials = Utils.castView(view, R.id.dalriToInitials, "field 'dalriToInitials'", TextInputEditText.class);
    view_seasonCustomerDetailsInitials = view;
    view_seasonCustomerDetailsInitialsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSeasonCustomerDetailsInitialsTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_seasonCustomerDetailsInitialsTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToSurname, "field 'dalriToSurname' and method 'onSeasonCustomerDetailsSurnameTextChange'");
    target.dalriToSurname = Utils.castView(view, R.id.dalriToSurname, "field 'dalriToSurname'", TextInputEditText.class);
    view_seasonCustomerDetailsSurname = view;
    view_seasonCustomerDetailsSurnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSeasonCustomerDetailsSurnameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_seasonCustomerDetailsSurnameTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToPhotocard, "field 'dalriToPhotocard' and method 'onSeasonCustomerDetailsPhotocardTextChange'");
    target.dalriToPhotocard = Utils.castView(view, R.id.dalriToPhotocard, "field 'dalriToPhotocard'", TextInputEditText.class);
    view_seasonCustomerDetailsPhotocard = view;
    view_seasonCustomerDetailsPhotocardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSeasonCustomerDetailsPhotocardTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_seasonCustomerDetailsPhotocardTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToPostcode, "field 'dalriToPostcode' and method 'onSeasonCustomerDetailsPostcodeTextChange'");
    target.dalriToPostcode = Utils.castView(view, R.id.dalriToPostcode, "field 'dalriToPostcode'", TextInputEditText.class);
    view_seasonCustomerDetailsPostcode = view;
    view_seasonCustomerDetailsPostcodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onSeasonCustomerDetailsPostcodeTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_seasonCustomerDetailsPostcodeTextWatcher);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so that the field can be cleared before any other
    // work, which makes a second unbind fail at once.
    SeasonCustomerDetailsPresentationImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields keeps the presentation from holding views of a layout that
    // has been released.
    target.seasonDetailsToolbar = null;
    target.titleInputLayout = null;
    target.headerText = null;
    target.continueButtonText = null;
    target.loggedInState = null;
    target.viewFlipper = null;
    target.inputLayoutPhotocard = null;
    target.inputLayoutPostcode = null;
    target.continueButton = null;
    target.dalriToTitle = null;
    target.dalriToInitials = null;
    target.dalriToSurname = null;
    target.dalriToPhotocard = null;
    target.dalriToPostcode = null;

    // Listeners are removed through the binding's own references, which is why they stay valid
    // after the target's fields were nulled above.
    view_continueButton.setOnClickListener(null);
    view_continueButton = null;
    ((TextView) view_seasonCustomerDetailsTitle).removeTextChangedListener(view_seasonCustomerDetailsTitleTextWatcher);
    // The watcher and view references are dropped only after the watcher has been removed, since
    // the removal needs both.
    view_seasonCustomerDetailsTitleTextWatcher = null;
    view_seasonCustomerDetailsTitle = null;
    ((TextView) view_seasonCustomerDetailsInitials).removeTextChangedListener(view_seasonCustomerDetailsInitialsTextWatcher);
    view_seasonCustomerDetailsInitialsTextWatcher = null;
    view_seasonCustomerDetailsInitials = null;
    ((TextView) view_seasonCustomerDetailsSurname).removeTextChangedListener(view_seasonCustomerDetailsSurnameTextWatcher);
    view_seasonCustomerDetailsSurnameTextWatcher = null;
    view_seasonCustomerDetailsSurname = null;
    ((TextView) view_seasonCustomerDetailsPhotocard).removeTextChangedListener(view_seasonCustomerDetailsPhotocardTextWatcher);
    view_seasonCustomerDetailsPhotocardTextWatcher = null;
    view_seasonCustomerDetailsPhotocard = null;
    ((TextView) view_seasonCustomerDetailsPostcode).removeTextChangedListener(view_seasonCustomerDetailsPostcodeTextWatcher);
    view_seasonCustomerDetailsPostcodeTextWatcher = null;
    // After this last field is cleared the binding holds no views, listeners or target, and any
    // further unbind call throws.
    view_seasonCustomerDetailsPostcode = null;
  }
}

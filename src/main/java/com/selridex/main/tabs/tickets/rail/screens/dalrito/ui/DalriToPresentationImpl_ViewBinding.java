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

public class DalriToPresentationImpl_ViewBinding implements Unbinder {
  private DalriToPresentationImpl target;

  private View view_continueButton;
  private View view_dalriToTitle;

  private TextWatcher view_dalriToTitleTextWatcher;

  private View view_dalriToInitials;

  private TextWatcher view_dalriToInitialsTextWatcher;

  private View view_dalriToSurname;

  private TextWatcher view_dalriToSurnameTextWatcher;

  private View view_dalriToPhotocard;

  private TextWatcher view_dalriToPhotocardTextWatcher;

  private View view_dalriToPostcode;

  private TextWatcher view_dalriToPostcodeTextWatcher;

  public DalriToPresentationImpl_ViewBinding(final DalriToPresentationImpl target, View source) {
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
    view = Utils.findRequiredView(source, R.id.continueButton, "field 'continueButton' and method 'onSeasonDetailsContinueClicked'");
    target.continueButton = Utils.castView(view, R.id.continueButton, "field 'continueButton'", ConstraintLayout.class);
    view_continueButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeasonDetailsContinueClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dalriToTitle, "field 'dalriToTitle' and method 'onDalriToTitleTextChange'");
    target.dalriToTitle = Utils.castView(view, R.id.dalriToTitle, "field 'dalriToTitle'", FGTextInputSpinner.class);
    view_dalriToTitle = view;
    view_dalriToTitleTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDalriToTitleTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_dalriToTitleTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToInitials, "field 'dalriToInitials' and method 'onDalriToInitialsTextChange'");
    target.dalriToInitials = Utils.castView(view, R.id.dalriToInitials, "field 'dalriToInitials'", TextInputEditText.class);
    view_dalriToInitials = view;
    view_dalriToInitialsTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDalriToInitialsTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_dalriToInitialsTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToSurname, "field 'dalriToSurname' and method 'onDalriToSurnameTextChange'");
    target.dalriToSurname = Utils.castView(view, R.id.dalriToSurname, "field 'dalriToSurname'", TextInputEditText.class);
    view_dalriToSurname = view;
    view_dalriToSurnameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDalriToSurnameTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_dalriToSurnameTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToPhotocard, "field 'dalriToPhotocard' and method 'onDalriToPhotocardTextChange'");
    target.dalriToPhotocard = Utils.castView(view, R.id.dalriToPhotocard, "field 'dalriToPhotocard'", TextInputEditText.class);
    view_dalriToPhotocard = view;
    view_dalriToPhotocardTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDalriToPhotocardTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_dalriToPhotocardTextWatcher);
    view = Utils.findRequiredView(source, R.id.dalriToPostcode, "field 'dalriToPostcode' and method 'onDalriToPostcodeTextChange'");
    target.dalriToPostcode = Utils.castView(view, R.id.dalriToPostcode, "field 'dalriToPostcode'", TextInputEditText.class);
    view_dalriToPostcode = view;
    view_dalriToPostcodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onDalriToPostcodeTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view_dalriToPostcodeTextWatcher);
  }

  @Override
  public void unbind() {
    DalriToPresentationImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    view_continueButton.setOnClickListener(null);
    view_continueButton = null;
    ((TextView) view_dalriToTitle).removeTextChangedListener(view_dalriToTitleTextWatcher);
    view_dalriToTitleTextWatcher = null;
    view_dalriToTitle = null;
    ((TextView) view_dalriToInitials).removeTextChangedListener(view_dalriToInitialsTextWatcher);
    view_dalriToInitialsTextWatcher = null;
    view_dalriToInitials = null;
    ((TextView) view_dalriToSurname).removeTextChangedListener(view_dalriToSurnameTextWatcher);
    view_dalriToSurnameTextWatcher = null;
    view_dalriToSurname = null;
    ((TextView) view_dalriToPhotocard).removeTextChangedListener(view_dalriToPhotocardTextWatcher);
    view_dalriToPhotocardTextWatcher = null;
    view_dalriToPhotocard = null;
    ((TextView) view_dalriToPostcode).removeTextChangedListener(view_dalriToPostcodeTextWatcher);
    view_dalriToPostcodeTextWatcher = null;
    view_dalriToPostcode = null;
  }
}

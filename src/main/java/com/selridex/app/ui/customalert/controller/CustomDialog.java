/*
 * A dialog-styled activity for choosing passenger counts against a railcard and returning that
 * railcard to the caller. start packs the railcard and the requested adult and child counts into
 * the intent; onCreate reads them back and hands them to the injected presenter. The presenter
 * calls back through onRailcardSelected, which returns the railcard as an OK result, or through
 * onCancel, which leaves the same way as the back key.
 */
package com.selridex.app.ui.customalert.controller;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.braroza.Railcard;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.braroza.controller.BrarozaActivity;

import app.base.BaseActivity;
import listener.DialogListener;
import app.dialog.CustomDialogModule;
import javax.inject.Inject;
import presentation.CustomDialogPresentation;

public class CustomDialog extends BaseActivity implements DialogListener {


    @Inject
    CustomDialogPresentation presenter;

    /**
     * The extra keys here must match those read in onCreate and written in onRailcardSelected,
     * because the caller reads the result under the same railcard key.
     */
    public static void start(BrarozaActivity target, Railcard railcard, int requestCode, int selectedAdults, int selectedChildren) {
        Intent intent = new Intent(target.getApplicationContext(), CustomDialog.class);
        intent.putExtra("garvoria", railcard);
        intent.putExtra("arg_adults", selectedAdults);
        intent.putExtra("arg_children", selectedChildren);
        target.startActivityForResult(intent,requestCode);
    }

    @Override
    protected void initViews() {
        // The injected module receives this activity, and onCreate uses presenter right after
        // super.onCreate, so this injection must be in place by then.
        App.getInstance().getComponent().plus(new CustomDialogModule(this)).bind(this);
    }

    /**
     * Defaults only; onCreate overwrites both from the intent.
     */
    private int adults = 1;
    private int children = 0;

    @Override
    public void onRailcardSelected(Railcard railcard) {
        Intent returnIntent = new Intent();
        // The returned railcard carries the adult and child counts the presenter stored on it.
        returnIntent.putExtra("garvoria", railcard);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features have to be requested before
        // content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_dialog);
        // Binding must precede initialize, which writes to the bound views.
        presenter.bind(getWindow().getDecorView(),savedInstanceState);
        Railcard railcard = getIntent().getParcelableExtra("garvoria");
        // Defaults 1 and 0 apply when the intent was not built through start.
        adults = getIntent().getIntExtra("arg_adults", 1);
        children = getIntent().getIntExtra("arg_children", 0);
        setTitle(railcard.getName());
        presenter.initialize(railcard, railcard.getName(), this,adults,children);
    }

    @Override
    public void onCancel() {
        // Cancel follows the same path as the back key.
        onBackPressed();
    }
}

/*
 * Drives the promotion code form. setupViews() binds the toolbar, text input and clear view, makes
 * the toolbar the activity's action bar and routes its close icon to the listener's reload(). The
 * input is read back trimmed and can be prefilled. The clear view empties it, and the keyboard
 * Done action calls the listener's showNoConnection().
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.avantiwestcoast.R;

import inputwatcher.ClearInputWatcher;
import callbacks2.ScreenCallbacks;
import promoview.PromotionCodeView;
import app.network.requestsize.ClickTracer;

import javax.inject.Inject;

public class PromotionCodePresentationImpl implements PromotionCodeView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.promoCodeInput)
    EditText mPromoCodeInput;
    @BindView(R.id.clearInput)
    View mClearInputView;

    private AppCompatActivity activity;
    private ScreenCallbacks listener;

    @Inject
    public PromotionCodePresentationImpl(AppCompatActivity activity, ScreenCallbacks listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void setupViews(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        mToolbar.setTitle(R.string.promo_code_title);

        // As the support action bar, the toolbar displays the menu that the activity inflates.
        activity.setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_close);
        mToolbar.setNavigationContentDescription(R.string.content_description_cancel_promo_code);
        mToolbar.setNavigationOnClickListener(it -> onCancel(it));

        new ClearInputWatcher(mPromoCodeInput, mClearInputView);
    }

    private void onCancel(View it) {
        // The try/finally keeps the tracer's enter and exit paired even if reload() throws.
        ClickTracer.onClickEnter(it);
        try {
            listener.reload();
        } finally {
            ClickTracer.onClickExit();
        }
    }

    @Override
    public String getPromoCode() {
        // Surrounding whitespace is dropped: "  SPRING " yields "SPRING", and input of spaces
        // alone yields an empty string.
        return mPromoCodeInput.getText().toString().trim();
    }

    @Override
    public void setPromoCode(String currentPromoCode) {
        mPromoCodeInput.setText(currentPromoCode);
    }

    @OnClick(R.id.clearInput)
    public void onClearInput() {
        // Clears the existing Editable in place instead of setting new text.
        mPromoCodeInput.getText().clear();
    }

    @OnEditorAction({R.id.promoCodeInput})
    public boolean promoCodeEditorAction(int actionId) {
        // Only Done is handled and reported as consumed; other actions return false so the default
        // handling proceeds.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener.showNoConnection();
            return true;
        }
        return false;
    }
}

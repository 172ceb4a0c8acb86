/*
 * Binds the three views of PromotionCodePresentationImpl along with two listeners. Editor actions
 * on the input go to promoCodeEditorAction(), and clicks on the clear view go to onClearInput().
 * The two views that carry listeners are kept, so unbind() can detach those listeners as well as
 * null the fields.
 */
package com.selridex.main.tabs.tickets.rail.dashboard.tabs.ticketsearch.screens.promotion.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.avantiwestcoast.R;

public class PromotionCodePresentationImpl_ViewBinding implements Unbinder {


    private PromotionCodePresentationImpl target;
    private View promoCodeInputView;
    private View clearInputView;

    public PromotionCodePresentationImpl_ViewBinding(final PromotionCodePresentationImpl target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        // Looked up as a plain View because it serves both the field and the editor listener; the
        // cast to EditText follows.
        view = Utils.findRequiredView(source, R.id.promoCodeInput, "field 'mPromoCodeInput' and method 'promoCodeEditorAction'");
        target.mPromoCodeInput = Utils.castView(view, R.id.promoCodeInput, "field 'mPromoCodeInput'", EditText.class);
        promoCodeInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the action id is forwarded; the TextView and KeyEvent are dropped.
                return target.promoCodeEditorAction(actionId);
            }
        });
        view = Utils.findRequiredView(source, R.id.clearInput, "field 'mClearInputView' and method 'onClearInput'");
        target.mClearInputView = view;
        clearInputView = view;
        // The debouncing listener ignores a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClearInput();
            }
        });
    }

    @Override
    public void unbind() {
        PromotionCodePresentationImpl target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the cleanup below, so a repeated unbind() throws at the check above
        // instead of touching released views.
        this.target = null;

        target.mToolbar = null;
        target.mPromoCodeInput = null;
        target.mClearInputView = null;

        ((TextView) promoCodeInputView).setOnEditorActionListener(null);
        promoCodeInputView = null;

        // Detaching the listeners removes the views' references back to the target.
        clearInputView.setOnClickListener(null);
        clearInputView = null;
    }
}

/*
 * Backs a screen with a single action button. Once the host passes in its view, the button is
 * looked up and wired, show sets its label, and a tap asks the navigator to open a link.
 */
package com.selridex.main.tabs.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import entertainment.TvNavigator;

import com.avantiwestcoast.R;

import tv.TvView;

public class TvPresentationImpl implements TvView {

    private final Context context;
    private final TvNavigator navigator;

    @BindView(R.id.action_button)
    Button mButton;

    public TvPresentationImpl(Context context, TvNavigator navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public void show() {
        mButton.setText(R.string.tv_info_button_launch);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must run before show, since mButton stays null until this bind fills it; the same bind
        // attaches the click handler that calls onClick.
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.action_button)
    public void onClick() {
        navigator.openLink();
    }
}

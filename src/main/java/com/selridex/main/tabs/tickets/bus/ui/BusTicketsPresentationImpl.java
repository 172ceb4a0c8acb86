/*
 * Drives the bus tickets screen: once onViewCreated has bound the toolbar and two buttons, the
 * presenter decides which button is visible, and taps on either button go back to the presenter.
 */
package com.selridex.main.tabs.tickets.bus.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avantiwestcoast.R;

import busticketspresenter.BusTicketsPresenter;
import busticketsview.BusTicketsView;

public class BusTicketsPresentationImpl implements BusTicketsView {

    private final AppCompatActivity activity;
    private final BusTicketsPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.googlePlayButton)
    ImageButton mGooglePlayButton;
    @BindView(R.id.ticketAppButton)
    Button mTicketAppButton;

    public BusTicketsPresentationImpl(Activity activity, BusTicketsPresenter presenter) {
        // The cast throws ClassCastException unless the Activity is an AppCompatActivity, which
        // setSupportActionBar needs.
        this.activity = (AppCompatActivity) activity;
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Must come before setSupportActionBar, because binding is what assigns mToolbar.
        ButterKnife.bind(this, view);
        activity.setSupportActionBar(mToolbar);
    }

    @Override
    public void showGooglePlayButton(boolean show) {
        // The two buttons are mutually exclusive: true shows only mGooglePlayButton and false
        // shows only mTicketAppButton.
        mGooglePlayButton.setVisibility(show ? View.VISIBLE : View.GONE);
        mTicketAppButton.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Attached as a click listener by the view binding that onViewCreated creates.
     */
    @OnClick(R.id.googlePlayButton)
    public void googlePlayButtonClicked() {
        presenter.onGooglePlayClicked();
    }
    @OnClick(R.id.ticketAppButton)
    public void ticketAppButtonClicked() {
        presenter.onTicketAppClicked();
    }

    @Override
    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }

}

/*
 * Abstract base for real-time information screens. It binds the toolbar, title, favourite star and
 * leaving-time row with ButterKnife and wires them to the host activity and a presenter. Both
 * activity and the injected favouriteClickListener must be set before onViewCreated runs, because
 * that method installs the toolbar as the support action bar and hands the listener to the star
 * view. The presenter field is cast to TimeSelectionListener for the time picker and also receives
 * taps on the leaving row, so it must fill both roles or showTimePicker throws ClassCastException.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.timeutil.TimeSelectionListener;
import app.timeutil.TimeUtils;
import app.ui.datetimepicker.TimePickerDialogFragment2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import com.avantiwestcoast.R;

import favourite.FavouriteListener;

import java.util.Calendar;

import presentation.BaseView;

public abstract class BaseRealTimeInformationPresentationImpl implements BaseView {
    protected AppCompatActivity activity;

    @BindView(R.id.realTimeInformationToolbar)
    Toolbar mToolbar;

    @BindView(R.id.realTimeTitle)
    TextView mRealTimeTitle;
    @BindView(R.id.favouriteIndicator)
    FavouriteView mFavouriteView;
    @BindView(R.id.leavingOptionContainer)
    protected View mLeavingOptionContainer;
    @BindView(R.id.leavingOptionTextView)
    TextView mLeavingOptionTextView;

    @Inject
    FavouriteView.FavouriteClickListener favouriteClickListener;
    protected FavouriteListener presenter;

    /**
     * The null check lets this be called before onViewCreated has bound the toolbar; in that case
     * the title is dropped.
     */
    @Override
    public void setToolbarTitle(String title) {
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }


    @Override
    public void setRealTimeTitle(String departureType) {
        // A null or empty title leaves the view untouched, so it keeps whatever text and
        // visibility it already had.
        if (!TextUtils.isEmpty(departureType)) {
            mRealTimeTitle.setText(departureType);
            mRealTimeTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Set supported action bar
        AppCompatActivity defaultActivity = activity;
        // setSupportActionBar must run first, because getSupportActionBar returns the bar built
        // from mToolbar and would otherwise not reflect this toolbar.
        defaultActivity.setSupportActionBar(mToolbar);
        defaultActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(v -> defaultActivity.onBackPressed());
        defaultActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);

        // A null calendar fills the row with TimeUtils' label for no selected time until
        // setLeavingOption supplies one.
        updateLeavingOptionText(null,true);
        mFavouriteView.setFavouriteClickListener(favouriteClickListener);
    }

    @Override
    public void showTimePicker(Calendar calendar, boolean leaveAt, String calledFrom) {
        // The minimum date is the rounded current time, so earlier times cannot be chosen; the
        // picked time is delivered to the presenter.
        new TimePickerDialogFragment2.Builder(activity.getSupportFragmentManager())
                .setFilterCalendar(calendar)
                .setMinDate(TimeUtils.getRoundedNow())
                .setHeaderMode("leave_at_only", leaveAt, true)
                .setCalledFrom(calledFrom)
                .setListener((TimeSelectionListener) presenter)
                .show();
    }

    private void updateLeavingOptionText(final Calendar calendar, final boolean leaveAt) {
        String text = TimeUtils.getTimeLabelWithDate(calendar);
        mLeavingOptionTextView.setText(text);
    }

    @Override
    public void setFavouriteIndicator(boolean isFavourite) {
        mFavouriteView.setFavouriteIndicatorEnabled(isFavourite);
    }

    @Override
    public void setLeavingOption(Calendar calendar, boolean leaveAt) {
        updateLeavingOptionText(calendar, leaveAt);
    }

    @OnClick(R.id.leavingOptionContainer)
    public void onLeavingOptionClicked() {
        presenter.onFavouriteCleared();
    }
}

/*
 * Connects a settings preference screen and its toolbar to a presenter: clicks on keyed
 * preferences and on the toolbar's back arrow become presenter calls, and the presenter pushes
 * region, version, title and the chosen interval back through the setters. onViewCreated must run
 * first, because it binds the toolbar and looks up the preferences that the other methods read.
 * The three interval options behave as one radio group, and their checked state is set in one
 * place, applyRadioSelection, both for user clicks and for values restored by the presenter.
 */
package com.selridex.main.tabs.settings.ui;

import javax.inject.Inject;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.network.requestsize.ClickTracer;
import settingspresenter.SettingsPresenter;
import settingsview.SettingsView;

import com.avantiwestcoast.R;
import com.selridex.app.model.regions.Region;
import com.selridex.app.ui.settings.RadioButtonPreference;

public class SettingsPresentationImpl implements SettingsView, Preference.OnPreferenceClickListener, View.OnClickListener {


    /**
     * Cast from the injected Activity so that setSupportActionBar is available; an Activity that
     * is not an AppCompatActivity makes the constructor throw ClassCastException.
     */
    private final AppCompatActivity activity;
    private final SettingsPresenter presenter;
    private final PreferenceScreen preferenceScreen;

    /**
     * Looked up by key in bindPreferences; each one stays null if the screen has no preference
     * with that key, which is why every use in the click and region code checks it first.
     */
    private Preference regionPreference;
    private Preference locationServicesPreference;
    private Preference viewGuidePreference;
    private Preference feedbackPreference;
    private Preference contactPreference;
    private Preference clearSearchesPreference;
    private Preference versionPreference;
    /**
     * The three interval options; the casts in bindPreferences assume the preferences under these
     * keys are RadioButtonPreference instances.
     */
    private RadioButtonPreference fiveMinPreference;
    private RadioButtonPreference tenMinPreference;
    private RadioButtonPreference fifteenMinPreference;

    /**
     * Assigned by ButterKnife.bind in onViewCreated, so it is null until then.
     */
    @BindView(R.id.toolbar) Toolbar mToolbar;

    @Inject
    SettingsPresentationImpl(Activity activity, SettingsPresenter presenter, PreferenceScreen preferenceScreen) {
        this.activity = (AppCompatActivity) activity;
        this.presenter = presenter;
        this.preferenceScreen = preferenceScreen;
    }

    /**
     * Resolves each preference from its string-resource key and registers this object as click
     * listener on each one found, except versionPreference, so this object does not handle clicks
     * on the version entry.
     */
    private void bindPreferences() {
        regionPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_region));
        locationServicesPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_location_services));
        viewGuidePreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_view_guide));
        feedbackPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_feedback));
        contactPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_contact));
        clearSearchesPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_clear_searches));
        versionPreference = preferenceScreen.findPreference(activity.getString(R.string.settings_key_version));
        fiveMinPreference = (RadioButtonPreference)preferenceScreen.findPreference(activity.getString(R.string.settings_key_5_min));
        tenMinPreference = (RadioButtonPreference)preferenceScreen.findPreference(activity.getString(R.string.settings_key_10_min));
        fifteenMinPreference = (RadioButtonPreference)preferenceScreen.findPreference(activity.getString(R.string.settings_key_15_min));

        if (regionPreference != null) {
            regionPreference.setOnPreferenceClickListener(this);
        }

        if (locationServicesPreference != null) {
            locationServicesPreference.setOnPreferenceClickListener(this);
        }

        if (viewGuidePreference != null) {
            viewGuidePreference.setOnPreferenceClickListener(this);
        }

        if (feedbackPreference != null) {
            feedbackPreference.setOnPreferenceClickListener(this);
        }

        if (contactPreference != null) {
            contactPreference.setOnPreferenceClickListener(this);
        }

        if(clearSearchesPreference != null) {
            clearSearchesPreference.setOnPreferenceClickListener(this);
        }

        if (fiveMinPreference != null) {
            fiveMinPreference.setOnPreferenceClickListener(this);
        }

        if (tenMinPreference != null) {
            tenMinPreference.setOnPreferenceClickListener(this);
        }

        if (fifteenMinPreference != null) {
            fifteenMinPreference.setOnPreferenceClickListener(this);
        }
    }

    // 420, 840 and 1280 identify the 5, 10 and 15 minute options
    private void applyRadioSelection(final int selectedValue, boolean triggerAction) {
        // Checks exactly one option for a known code: 840, for example, unchecks five and fifteen
        // and checks ten. Any other value leaves all three as they were, but it is still forwarded
        // when triggerAction is true.
        switch (selectedValue) {
            case 1280 :
                fiveMinPreference.setChecked(false);
                tenMinPreference.setChecked(false);
                fifteenMinPreference.setChecked(true);
                break;
            case 840 :
                fiveMinPreference.setChecked(false);
                tenMinPreference.setChecked(true);
                fifteenMinPreference.setChecked(false);
                break;
            case 420 :
                fiveMinPreference.setChecked(true);
                tenMinPreference.setChecked(false);
                fifteenMinPreference.setChecked(false);
                break;
        }

        // setRadioSelection passes false, so a value the presenter sets is shown without being
        // reported back to it; only clicks pass true.
        if(triggerAction) {
            presenter.onRadioSelected(selectedValue);
        }
    }

    @Override
    public void setRegion(Region region) {
        // Does nothing when the screen lacks the region preference; a null region shows the
        // placeholder text instead of a name.
        if (regionPreference != null) {
            if (region != null) {
                regionPreference.setSummary(region.getName());
            } else {
                regionPreference.setSummary(activity.getString(R.string.settings_text_no_region_selected));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come before setSupportActionBar, because this call is what assigns
        // mToolbar.
        ButterKnife.bind(this, view);
        activity.setSupportActionBar(mToolbar);
        bindPreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Matches by key rather than by object identity, tests in a fixed order and stops at the
        // first hit; returning true marks the click as consumed.
        if (regionPreference != null && preference.getKey().equals(regionPreference.getKey())) {
            presenter.onRegionClicked();
            return true;
        }

        if (locationServicesPreference != null && preference.getKey().equals(locationServicesPreference.getKey())) {
            presenter.onLocationServicesClicked();
            return true;
        }

        if (viewGuidePreference != null && preference.getKey().equals(viewGuidePreference.getKey())) {
            presenter.onViewGuideClicked();
            return true;
        }

        if (feedbackPreference != null && preference.getKey().equals(feedbackPreference.getKey())) {
            presenter.onFeedbackClicked();
            return true;
        }

        if (contactPreference != null && preference.getKey().equals(contactPreference.getKey())) {
            presenter.onContactClicked();
            return true;
        }

        if (clearSearchesPreference != null && preference.getKey().equals(clearSearchesPreference.getKey())) {
            presenter.onClearSearchesClicked();
            return true;
        }

        // The radio options go through applyRadioSelection, which updates the checks and then
        // calls presenter.onRadioSelected with the option's code.
        if (fiveMinPreference != null && preference.getKey().equals(fiveMinPreference.getKey())) {
            applyRadioSelection(420, true);
            return true;
        }

        if (tenMinPreference != null && preference.getKey().equals(tenMinPreference.getKey())) {
            applyRadioSelection(840, true);
            return true;
        }

        if (fifteenMinPreference != null && preference.getKey().equals(fifteenMinPreference.getKey())) {
            applyRadioSelection(1280, true);
            return true;
        }

        // Reached for a preference whose key matches none of the bound ones, leaving the click to
        // default handling.
        return false;
    }

    @Override
    public void onClick(View v) {
        // the click is reported to the tracker before and after it is handled
        ClickTracer.onClickStart(v);
        // Both branches end the trace, and the caught Throwable is rethrown unchanged, so a
        // failing onBackClicked still propagates once the trace is closed.
        try {
            presenter.onBackClicked();
            ClickTracer.onClickEnd();
        } catch (Throwable e) {
            ClickTracer.onClickEnd();
            throw e;
        }
    }

    @Override
    public void setupToolbarNavigation() {
        // Needs onViewCreated to have bound mToolbar; routes clicks on the navigation icon to
        // onClick, which calls presenter.onBackClicked.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_left);
        mToolbar.setNavigationOnClickListener(this);
    }

    @Override
    public void setVersion(String version) {
        // Shows the version string as the summary of the version preference, which has no click
        // handling.
        versionPreference.setSummary(version);
    }

    @Override
    public void setRadioSelection(int selection) {
        // Restores a stored selection code without notifying the presenter.
        applyRadioSelection(selection, false);
    }


    @Override
    public void setTitle(String title) {
        mToolbar.setTitle(title);
    }
}

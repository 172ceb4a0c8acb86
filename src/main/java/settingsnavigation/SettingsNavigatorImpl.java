/*
 * Carries out the settings presenter's navigation calls. Plain screens are started from the
 * injected activity, while the region screen is launched from the settings fragment so its result
 * returns there. Feedback and contact fire named engagement events, and a short toast confirms
 * cleared searches.
 */
package settingsnavigation;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.avantiwestcoast.R;
import com.selridex.onboarding.controller.OnboardingActivity;
import com.selridex.regions.controller.SelectRegionActivity;

import javax.inject.Inject;

import apptentive.com.android.feedback.Apptentive;
import settingsview.SettingsView;

/**
 * Opens the screens behind the settings rows. The region screen answers the settings fragment
 * under {@link #REQUEST_SELECT_REGION}.
 */
public class SettingsNavigatorImpl implements SettingsNavigator {

    /**
     * Request code the region screen is started with; SettingsFragment.onActivityResult compares
     * against it before telling the presenter to reload the region.
     */
    public static final int REQUEST_SELECT_REGION = 131;

    private final Activity activity;
    private final SettingsView view;

    @Inject
    public SettingsNavigatorImpl(Activity activity, SettingsView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void openRegionSelection() {
        // The view is cast to Fragment so the region screen answers the fragment rather than the
        // activity; a SettingsView that is not a Fragment fails here with ClassCastException.
        SelectRegionActivity.startForResult((Fragment) view, REQUEST_SELECT_REGION);
    }

    @Override
    public void openLocationSettings() {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void openGuide() {
        OnboardingActivity.start(activity, true, true);
    }

    @Override
    public void openFeedback() {
        Apptentive.engage("feedback_and_suggestions");
    }

    @Override
    public void openContact() {
        Apptentive.engage("contact_customer_services");
    }

    @Override
    public void showSearchesCleared() {
        // The toast is tied to the activity, so it can still show while the fragment's view
        // changes.
        Toast.makeText(activity, R.string.settings_text_recent_searches_cleared, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goBack() {
        activity.onBackPressed();
    }
}

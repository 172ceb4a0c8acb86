/*
 * Hosts the settings preference list inside its own layout and hands every SettingsView call
 * straight to the injected presentation. Dependencies are injected in onViewCreated. The
 * presentation then receives the view, the title and optional toolbar navigation are set, and the
 * presenter fills the rows last. A region picked on the region screen comes back through
 * onActivityResult and makes the presenter read the saved region again.
 */
package settingsview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.regions.Region;

import javax.inject.Inject;

import app.base.PreferenceBaseFragment;
import settings.SettingsModule;
import settingsnavigation.SettingsNavigatorImpl;
import settingspresentation.SettingsPresentation;
import settingspresenter.SettingsPresenter;

/**
 * The Settings tab (and the More menu's settings page): the preference rows of
 * R.xml.settings_preferences under a toolbar, driven by SettingsPresenter.
 */
public class SettingsFragment extends PreferenceBaseFragment implements SettingsView {

    @Inject
    SettingsPresentation presentation;

    @Inject
    SettingsPresenter presenter;

    /**
     * isModal is kept in the arguments so a re-created fragment still has it; only true adds
     * toolbar navigation, and a missing flag counts as false.
     */
    public static SettingsFragment newInstance(boolean isModal) {
        SettingsFragment fragment = new SettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_modal", isModal);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey);
    }

    @Override
    protected void setupPreferences() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list the base class builds is nested in settingsContainer, so the returned root is
        // this layout with the list inside it.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_settings, container, false);
        View list = super.onCreateView(inflater, root, savedInstanceState);
        ((ViewGroup) root.findViewById(R.id.settingsContainer)).addView(list);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both injected fields are null until this line, so nothing earlier may touch presentation
        // or presenter; the setTitle call below relies on this order.
        App.getInstance().getComponent().plus(new SettingsModule(this)).inject(this);
        // The presentation gets the created view before any setter reaches it.
        presentation.onViewCreated(view, savedInstanceState);
        setTitle(getString(R.string.settings_title));
        if (getArguments() != null && getArguments().getBoolean("is_modal", false)) {
            setupToolbarNavigation();
        }
        // Runs last because it pushes region, version and walking distance through the setters,
        // which need the presentation ready.
        presenter.onViewCreated();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or any other result leaves the shown region as it was.
        if (requestCode == SettingsNavigatorImpl.REQUEST_SELECT_REGION && resultCode == Activity.RESULT_OK) {
            presenter.onRegionChanged();
        }
    }

    /**
     * Each setter below only forwards to the presentation, which owns the actual rows and toolbar.
     */
    @Override
    public void setRegion(Region region) {
        presentation.setRegion(region);
    }

    @Override
    public void setupToolbarNavigation() {
        presentation.setupToolbarNavigation();
    }

    @Override
    public void setVersion(String version) {
        presentation.setVersion(version);
    }

    @Override
    public void setRadioSelection(int selection) {
        presentation.setRadioSelection(selection);
    }

    @Override
    public void setTitle(String title) {
        presentation.setTitle(title);
    }
}

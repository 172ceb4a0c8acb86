/*
 * Preference-screen counterpart of BaseFragment. onCreate calls the subclass's setupPreferences
 * after super.onCreate, so PreferenceFragmentCompat is initialised first. A toolbar in the layout
 * becomes the action bar with blank titles and turns on the menu, whose my_account item opens
 * MyAccountContainerActivity's directory screen for request 52. onActivityResult handles that
 * screen's "action" extra much as BaseFragment does. The injected fields are set through
 * PreferenceBaseFragmentInjector.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.analytics.Tracker2;
import app.config.ResourceProvider;
import app.feature.flags.FeatureFlags;
import app.scheduling.SchedulerProvider;
import app.storage.AuthDao;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.main.controller.BottomBarHostActivity;
import com.selridex.main.controller.MainHostActivity;

import java.util.Objects;

import javax.inject.Inject;

public abstract class PreferenceBaseFragment extends androidx.preference.PreferenceFragmentCompat {

  // The My Account screen (account) is named by class, as in BaseFragment, so this base class
  // compiles before that feature.
  private static final String MY_ACCOUNT_ACTIVITY = "com.selridex.myaccount.MyAccountContainerActivity";

  @Inject
  Tracker2 analyticsTracker;
  @Inject
  SchedulerProvider navigator;
  @Inject
  AuthDao authManager;
  @Inject
  FeatureFlags featureFlags;
  @Inject
  retrofit2.Retrofit.Builder retrofitBuilder;
  @Inject
  ResourceProvider permissionHelper;
  @Inject
  PreferencesManager preferences;

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A missing "action" extra reads as 0 and matches no case. Unlike BaseFragment, case 20 clears
    // startTab whatever the host is, and it reloads tabs only on a MainHostActivity.
    if (requestCode == 52 && resultCode == Activity.RESULT_OK) {
      final Integer extraAction = data.getIntExtra("action", 0);
      switch (extraAction) {
        case 1:
          authManager.logout();
          MainHostActivity.reloadRequired = true;
          if (getActivity() != null && getActivity() instanceof MainHostActivity) {
            ((MainHostActivity) getActivity()).onLogout();
          }
          break;
        //needs reload tabs
        case 20:
          MainHostActivity.reloadRequired = true;
          BottomBarHostActivity.startTab = -1;
          if (getActivity() instanceof MainHostActivity){
            ((MainHostActivity) getActivity()).reloadTabs();
          }
          break;
      }

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setupPreferences();
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Unlike BaseFragment, this inflates without checking for an existing my_account item, so each
    // call adds the actions again.
    inflater.inflate(R.menu.menu_toolbar_actions, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.my_account) {
      // The handled item still falls through to super, whose result is returned.
      // The extras MyAccountContainerActivity.launchSecondary writes: screenType 2, the directory.
      Intent intent = new Intent().setClassName(requireContext(), MY_ACCOUNT_ACTIVITY);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
      intent.putExtra("position", 0);
      intent.putExtra("previous_position", 0);
      intent.putExtra("delivery_option", "");
      intent.putExtra("screenType", 2);
      intent.putExtra("closeAfterReg", false);
      startActivityForResult(intent, 52);
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    // The menu and the blank titles apply only when the layout has a toolbar. requireActivity
    // throws if the fragment is detached.
    if (toolbar != null) {
      AppCompatActivity activity = (AppCompatActivity) requireActivity();
      activity.setSupportActionBar(toolbar);

      androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
      // The action bar was set from the toolbar just above, so requireNonNull only guards that
      // expectation.
      Objects.requireNonNull(actionBar).setTitle("");
      toolbar.setTitle("");

      setHasOptionsMenu(true);
    }
  }

  /**
   * Called once per onCreate, after super.onCreate has run.
   */
  protected abstract void setupPreferences();

}

/*
 * Base activity that hosts tag-identified BaseFragments in R.id.container and shows one at a time.
 * It keeps the shown fragment's tag in currentParentTag, which survives recreation through the
 * saved-state bundle and is exposed by getText2. In onCreate it runs initViews, logs its class
 * name, restores that tag and the position extra, and observes an activity-scoped StatusViewModel,
 * so a message a fragment posts there becomes the action bar title. Injected fields are set
 * through BaseActivityInjector, and errors are shown through ErrorAlertsKt.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import apptentive.com.android.feedback.Apptentive;
import apptentive.com.android.feedback.ApptentiveActivityInfo;

import app.alerts.BrowserLauncher;
import app.alerts.ErrorAlertsKt;
import app.analytics.Logger2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.mvp.ErrorDisplay;
import app.overlay.TextProvider;
import app.routing.KeyboardClosingNavigator;
import app.routing.Navigator;
import app.ui.extensions.FragmentExtensionsKt;

import com.avantiwestcoast.R;
import com.selridex.net.models.UserFriendlyException;

import java.util.List;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity implements TextProvider, ErrorDisplay, ApptentiveActivityInfo {
  /**
   * Filled from the "position" extra by readPositionExtra and sent back by createResultIntent. It
   * stays 0 when the extra is absent.
   */
  protected int position;
  protected String currentParentTag;
  /**
   * This is the default, which BaseActivityInjector.setNavigator may replace. Its goBack runs
   * after the framework has handled each back press.
   */
  Navigator navigator = new KeyboardClosingNavigator(this);
  @Inject
  Logger2 analytics;
  Activity activity;
  @Inject
  BrowserLauncher dialogs;
  private StatusViewModel viewModel;
  /**
   * Tags are compared ignoring case. A current fragment that is not a BaseFragment counts as
   * having an empty tag, so it matches only a new fragment whose tag is also empty.
   */
  private boolean isSameFragmentType(Fragment current, BaseFragment fragmentNew) {
    BaseFragment currentFragment = null;
    if (current instanceof BaseFragment) {
      currentFragment = (BaseFragment) current;
    }
    String currentId = currentFragment != null ? currentFragment.getFragmentTag() : "";
    return currentId.equalsIgnoreCase(fragmentNew.getFragmentTag());
  }

  protected void readPositionExtra() {
    final Bundle extras = getIntent().getExtras();
    if (extras != null && extras.containsKey("position")) {
      position = extras.getInt("position");
    }
  }

  protected Intent createResultIntent() {
    Intent intent = new Intent();
    intent.putExtra("position", position);
    return intent;
  }

  /**
   * Every attached fragment is hidden first, then the passed fragment is added, swapped in, or
   * skipped in favour of the existing one under its tag. Because && binds tighter than ||,
   * forceReplaceFragment alone forces the swap. For example, with an instance already under the
   * tag, reuseFragment true replaces it, while both flags false reshows the old instance and drops
   * the passed one.
   */
  protected void showFragment(BaseFragment fragment, boolean reuseFragment, boolean forceReplaceFragment) {
    // The tag is set before the commit, so getText2 and BackHandlingActivity see the new tag at
    // once.
    this.currentParentTag = fragment.getFragmentTag();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    Fragment current = getSupportFragmentManager().findFragmentByTag(fragment.getFragmentTag());
    List<Fragment> fragments = getSupportFragmentManager().getFragments();

    if (fragments != null) {
      for (Fragment frag : fragments) {
        if (frag != null) {
          transaction.hide(frag);
        }
      }
    }

    if (current == null) {
      transaction.add(R.id.container, fragment, fragment.getFragmentTag());
    } else {
      if (forceReplaceFragment || reuseFragment && isSameFragmentType(current, fragment)) {
        transaction.remove(current);
        transaction.add(R.id.container, fragment, fragment.getFragmentTag());
      } else {
        transaction.show(current);
      }
    }
    transaction.commit();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    navigator.goBack();
  }

  @Override
  protected void onCreate(Bundle bundle) {
    FragmentExtensionsKt.setupForAccessibility(getSupportFragmentManager());
    initViews();
    logActivityName();
    // On recreation, currentParentTag again names the fragment that was current before the
    // activity was destroyed.
    if (bundle != null) {
      currentParentTag = bundle.getString("current_parent_fragment_tag");
    }
    readPositionExtra();

    // This is scoped to the activity, so BaseFragment.onCreate receives the same instance and its
    // showSnackbar posts reach updateTitle here.
    viewModel = new ViewModelProvider(this).get(StatusViewModel.class);
    observeViewModel();

    super.onCreate(bundle);

    // FLAG_SECURE keeps the window out of screenshots and off non-secure displays; subclasses opt
    // in by overriding isFullScreen.
    if (isFullScreen()) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }
  }

  @Override
  protected void onPause() {
    Apptentive.unregisterApptentiveActivityInfoCallback();
    super.onPause();
    activity = null;
  }

  /**
   * Apptentive is registered only while the activity is resumed, and getApptentiveActivityInfo
   * hands it this activity.
   */
  @Override
  protected void onResume() {
    super.onResume();
    activity = this;
    Apptentive.registerApptentiveActivityInfoCallback(this);
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    bundle.putString("current_parent_fragment_tag", currentParentTag);
  }

  protected void showError2(UserFriendlyException error) {
    showUserFriendlyErrors(error, null, null, null, null);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    return super.onCreateOptionsMenu(menu);
  }

  protected void showMessage2(String message) {
    dialogs.startBrowser(this, message);
  }

  private void updateTitle(String title) {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(title);
    }
  }

  private void logActivityName() {
    analytics.logEvent("activityName", getClass().getName());
  }

  @Override
  public void showUserFriendlyErrors(UserFriendlyException error, String title, String message, Function0<Unit> onNeutralButtonPressed, Function0<Unit> onDisplayButtonPressed) {
    ErrorAlertsKt.showActivityErrorAlertWithActions(this, error, title, message, onNeutralButtonPressed, onDisplayButtonPressed);
  }

  protected boolean isFullScreen() {
    return false;
  }

  /**
   * BaseFragment.isActiveTab compares this value with its parent fragment's tag.
   */
  @Override
  public String getText2() {
    return currentParentTag;
  }

  protected void initViews() {}

  protected void showFragmentNoBackstack(BaseFragment fragment, boolean reuseFragment) {
    showFragment(fragment, reuseFragment, false);
  }

  public void observeViewModel() {
    viewModel.getStatusLive().observe(BaseActivity.this, this::updateTitle);
  }

  @Override
  public Activity getApptentiveActivityInfo() {
    return this;
  }
}

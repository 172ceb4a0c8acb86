/*
 * Base for the app's content fragments. onCreate sets FLAG_SECURE on the host window when isSecure
 * allows it and fetches the activity-scoped StatusViewModel. When the layout has a toolbar,
 * onViewCreated installs it as the action bar with a blank title and turns on the options menu,
 * whose my_account item opens MyAccountContainerActivity for request 52. onActivityResult then
 * acts on that screen's "action" extra: 1 logs out and 20 reloads the host's tabs. Errors are
 * shown through ErrorAlertsKt, and an open dialog is dismissed in onStop.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alerts.BrowserLauncher;
import app.alerts.ErrorAlertsKt;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.mvp.ErrorDisplay;
import config.ConfigManager;
import app.storage.AuthDao;
import app.ui.extensions.FragmentExtensionsKt;

import com.avantiwestcoast.R;
import com.selridex.main.controller.BottomBarHostActivity;
import com.selridex.main.controller.MainHostActivity;
import com.selridex.net.models.UserFriendlyException;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment implements ErrorDisplay {

  // The seat picker (seat-reservation) and the My Account screen (account) are named by class, so
  // this base class compiles before those features, which are built on it.
  private static final String SEAT_PICKER_FRAGMENT = "com.selridex.feature.calrenia.mvp.CalreNiaFragment";
  private static final String MY_ACCOUNT_ACTIVITY = "com.selridex.myaccount.MyAccountContainerActivity";

  protected StatusViewModel viewModel;
  protected androidx.appcompat.app.AlertDialog dialog;
  @Inject
  BrowserLauncher dialogs;
  @Inject
  ConfigManager dataStore;
  @Inject
  AuthDao authManager;

  /**
   * A non-null context must be an Activity, because the window token comes from its decor view.
   */
  public static void hideKeyboard(Context context) {
    if (context == null) {
      return;
    }
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
  }

  /**
   * True only when the host's current parent tag equals the parent fragment's tag and the parent's
   * tab tag equals this fragment's tag. The host must be a BaseActivity, and the parent must be
   * both a BaseFragment and a BaseFragment2, or a cast throws.
   */
  public boolean isActiveTab() {
    BaseActivity activity = (BaseActivity) getActivity();
    return activity.getText2().equals(((BaseFragment) getParentFragment()).getFragmentTag()) &&
        ((BaseFragment2) getParentFragment()).getTabTag().equals(getFragmentTag());
  }

  protected void showError(UserFriendlyException error) {
    // An error that arrives after the fragment has been detached is dropped rather than shown.
    if (!isAdded() || getContext() == null) {
      return;
    }
    showUserFriendlyErrors(error, null, null, null, null);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 52 is the request code onOptionsItemSelected passes. With RESULT_OK the data intent is read
    // without a null check, and a missing "action" extra reads as 0, which matches no case.
    if(requestCode == 52 && resultCode == Activity.RESULT_OK) {
      final Integer extraAction = data.getIntExtra("action", 0);
      final FragmentActivity activity = getActivity();
      switch (extraAction) {
        case 1:
          authManager.logout();
          // reloadRequired is static on MainHostActivity, so it is set even when this fragment's
          // host is some other activity.
          MainHostActivity.reloadRequired = true;
          if (activity != null && activity instanceof MainHostActivity) {
            ((MainHostActivity) activity).onLogout();
          }
          break;
        //needs reload tabs
        case 20:
          MainHostActivity.reloadRequired = true;
          if (activity != null && activity instanceof BottomBarHostActivity) {
            BottomBarHostActivity.startTab = -1;
            ((MainHostActivity) activity).reloadTabs();
          }
          break;
      }

    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    FragmentExtensionsKt.setupForAccessibility(getChildFragmentManager());
    if (isSecure()) {
      Activity activity = getActivity();
      if (activity != null) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
      }
    }

    initViews();

    // Because the model is scoped to the activity, this is the instance BaseActivity observes; see
    // showSnackbar.
    viewModel = new ViewModelProvider(requireActivity()).get(StatusViewModel.class);

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu is inflated only when my_account is missing, so several fragments contributing to
    // one menu do not duplicate the action.
    if (menu.findItem(R.id.my_account) == null) {
      inflater.inflate(R.menu.menu_toolbar_actions, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    int itemId = menuItem.getItemId();
    // Opens the directory screen and consumes the selection. Its outcome returns through
    // onActivityResult with request 52.
    if (itemId == R.id.my_account) {
      openMyAccountForResult(52);
      return true;
    }
    return super.onOptionsItemSelected(menuItem);
  }

  @Override
  public void onStop() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    super.onStop();
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    // Without a toolbar in the layout, the options menu stays off, so this fragment adds no
    // my_account action.
    if (toolbar != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
      ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
      setHasOptionsMenu(true);
    }

    if (getActivity() instanceof MainHostActivity) {
      MainHostActivity activity = (MainHostActivity) getActivity();
      // The drawer is disabled only while a CalreNiaFragment is shown.
      activity.setDrawerEnabled(!SEAT_PICKER_FRAGMENT.equals(getClass().getName()));

      androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
      if (actionBar != null) {
        actionBar.setHomeAsUpIndicator(R.drawable.abc_ic_ab_back_material);
      }
    }
  }

  @Override
  public void showUserFriendlyErrors(UserFriendlyException error, String title, String message, Function0<Unit> onNeutralButtonPressed, Function0<Unit> onDisplayButtonPressed) {
    ErrorAlertsKt.showFragmentErrorAlertWithActions(this, error, title, message, onNeutralButtonPressed, onDisplayButtonPressed);
  }

  protected boolean isSecure() {
    return false;
  }

  /**
   * One tag per class means showFragment finds an existing instance of the same class. For
   * example, two showFragment calls with fresh instances of one class share a single tag.
   */
  public String getFragmentTag() {
    return this.getClass().getName();
  }

  protected void initViews() {}

  protected void showToast(String message) {
    dialogs.startBrowser(getContext(), message);
  }

  protected void showToastRes(int resId) {
    showSnackbar(getString(resId));
  }

  /**
   * postValue delivers the message on the main thread, where BaseActivity's observer makes it the
   * action bar title. If several posts land before delivery, only the last one is seen.
   */
  protected void showSnackbar(String message) {
    viewModel.getStatusLive().postValue(message);
  }

  protected void openMyAccount(int requestCode) {
    startMyAccount(1, requestCode, 0, 0, "");
  }

  /**
   * Arguments map to extras by position. openMyAccountWithArgs(7, 3, "x", 2) sends position 2,
   * previous_position 3, delivery_option "x", screenType 1 and request code 7.
   */
  protected void openMyAccountWithArgs(int requestCode, int type, String extra, int position){
    startMyAccount(1, requestCode, position, type, extra);
  }

  protected void openMyAccountForResult(int requestCode){
    startMyAccount(2, requestCode, 0, 0, "");
  }

  /**
   * Starts MyAccountContainerActivity with the extras its launchers write: screenType 1 opens the
   * login step, 2 the directory.
   */
  private void startMyAccount(int screenType, int requestCode, int position, int previousPosition,
      String deliveryOption) {
    Intent intent = new Intent().setClassName(requireContext(), MY_ACCOUNT_ACTIVITY);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    intent.putExtra("position", position);
    intent.putExtra("previous_position", previousPosition);
    intent.putExtra("delivery_option", deliveryOption);
    intent.putExtra("screenType", screenType);
    intent.putExtra("closeAfterReg", false);
    startActivityForResult(intent, requestCode);
  }
}

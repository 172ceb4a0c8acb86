package com.selridex.main.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selridex.app.App;

/**
 * The app's main screen: the bottom bar host that onboarding, deep links and the flows inside the
 * tabs return to.
 */
public class MainHostActivity extends BottomBarHostActivity {

  /**
   * Set when the tabs' content is out of date (logout, account changes); the host reloads its
   * tabs when it is next resumed.
   */
  public static boolean reloadRequired = false;

  public static void start(Context context) {
    Intent intent = new Intent(context, MainHostActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * Opens the host on the given tab id, bringing a running host to the front.
   */
  public static void startWithTab(Activity activity, int tab) {
    startTab = tab;
    start(activity);
  }

  /**
   * Runs before the bar is built, which reads the injected flags.
   */
  @Override
  protected void initViews() {
    App.getInstance().getComponent().inject(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (startTab != -1) {
      openStartTab();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (reloadRequired) {
      reloadTabs();
    }
  }

  @Override
  public void reloadTabs() {
    reloadRequired = false;
    super.reloadTabs();
  }

  public void openHome() {
    selectTab(PLAN_TAB);
  }

  public void onLogout() {
    reloadTabs();
  }

  /**
   * The session ended during a flow; the bar comes back and, when asked, the tabs start again.
   */
  public void onSessionExpired(boolean reload) {
    setNavigationEnabled(true);
    if (reload) {
      reloadTabs();
    }
  }

  /**
   * A refund or change confirmation closed: the bar that the payment hid comes back, and the
   * Tickets tab is rebuilt on its tickets page.
   */
  public void onConfirmationClosed() {
    setNavigationEnabled(true);
    ticketsTabPosition = -1;
    startTab = TICKETS_TAB;
    reloadTabs();
  }
}

package app.base;

import androidx.fragment.app.Fragment;

public abstract class BackHandlingActivity extends BaseActivity {

  @Override
  public void onBackPressed() {
    // For the visible BackInterceptor tagged currentParentTag, the press goes to that fragment
    // first; a press it does not consume, or any press without one, goes to super.
    if (getSupportFragmentManager().getFragments() == null) {
      super.onBackPressed();
      return;
    }
    final Fragment top = getSupportFragmentManager().findFragmentByTag(currentParentTag);
    if (top instanceof BackInterceptor && !top.isHidden()) {
      final boolean handled = ((BackInterceptor) top).consumeBackPress();
      // A consumed press calls navigator.goBack without super; otherwise super runs, which also
      // calls goBack.
      if (handled) {
        navigator.goBack();
        return;
      }
    }
    super.onBackPressed();
  }
}

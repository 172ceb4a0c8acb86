package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.avantiwestcoast.R;

/**
 * Root fragment of a bottom bar tab. It holds the tab's screens as a stack of child fragments in
 * R.id.tab_container: setRootFragment starts the stack again, pushFragment adds a screen that back
 * removes, showFragment swaps the shown screen without history.
 */
public abstract class BaseFragment2 extends BaseFragment implements BackInterceptor {

  /**
   * Runs from BaseFragment.onCreate; subclasses set up their own state in onCreateViews.
   */
  @Override
  protected void initViews() {
    onCreateViews();
  }

  protected void onCreateViews() {
  }

  /**
   * Puts the tab's first screen in place; called once, when the tab has no screen yet.
   */
  protected void setupContent() {
  }

  /**
   * Called each time the tab is shown, so a tab can reload content that has become stale.
   */
  protected void refreshIfDue() {
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_tab_root, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // After recreation the child fragment manager restores the stack itself.
    if (getChildFragmentManager().findFragmentById(R.id.tab_container) == null) {
      setupContent();
      refreshIfDue();
    }
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (!hidden) {
      refreshIfDue();
      // Another tab's screen took the action bar: the shown screen's toolbar gets it back.
      Fragment top = getChildFragmentManager().findFragmentById(R.id.tab_container);
      Toolbar toolbar = top != null && top.getView() != null ? top.getView().findViewById(R.id.toolbar) : null;
      if (toolbar != null) {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
      }
    }
  }

  /** The tag of the page selected in this tab's screen, once handed over (showErrorMessage). */
  private String tabTag;

  /**
   * The tag of the page selected in this tab, else of the screen on top of this tab, or "" when
   * it has none.
   */
  public String getTabTag() {
    if (tabTag != null) {
      return tabTag;
    }
    Fragment top = getChildFragmentManager().findFragmentById(R.id.tab_container);
    return top != null && top.getTag() != null ? top.getTag() : "";
  }

  /**
   * Despite its name, keeps the tag of the page selected in this tab (the Tickets pager hands it
   * over on each page change) for getTabTag; nothing is shown.
   */
  public void showErrorMessage(String message) {
    tabTag = message;
  }

  protected void setRootFragment(Fragment fragment) {
    FragmentManager manager = getChildFragmentManager();
    if (manager.getBackStackEntryCount() > 0) {
      manager.popBackStackImmediate(manager.getBackStackEntryAt(0).getId(),
          FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
    showFragment(fragment);
  }

  protected void pushFragment(Fragment fragment) {
    String tag = tagOf(fragment);
    getChildFragmentManager().beginTransaction()
        .replace(R.id.tab_container, fragment, tag)
        .addToBackStack(tag)
        .commit();
  }

  protected void showFragment(Fragment fragment) {
    getChildFragmentManager().beginTransaction()
        .replace(R.id.tab_container, fragment, tagOf(fragment))
        .commit();
  }

  /**
   * The top screen gets the press first; otherwise a pushed screen is removed. False when the tab
   * is at its first screen, so the host handles the press.
   */
  @Override
  public boolean consumeBackPress() {
    FragmentManager manager = getChildFragmentManager();
    Fragment top = manager.findFragmentById(R.id.tab_container);
    if (top instanceof BackInterceptor && ((BackInterceptor) top).consumeBackPress()) {
      return true;
    }
    if (manager.getBackStackEntryCount() > 0) {
      manager.popBackStack();
      return true;
    }
    return false;
  }

  private static String tagOf(Fragment fragment) {
    return fragment instanceof BaseFragment
        ? ((BaseFragment) fragment).getFragmentTag()
        : fragment.getClass().getName();
  }
}

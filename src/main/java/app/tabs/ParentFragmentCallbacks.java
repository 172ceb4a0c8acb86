package app.tabs;

import androidx.fragment.app.Fragment;

/**
 * The tab host around a tab's first screen: it pushes the screen that screen opens on top of it.
 */
public interface ParentFragmentCallbacks {
    void pushFragment(Fragment fragment);
}

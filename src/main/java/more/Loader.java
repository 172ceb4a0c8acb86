package more;

import androidx.fragment.app.Fragment;

/**
 * The tab host around the More menu: it pushes the screen a menu row opens on top of the menu.
 */
public interface Loader {

    void pushFragment(Fragment fragment);
}

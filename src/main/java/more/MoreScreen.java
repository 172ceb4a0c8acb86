package more;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment2;

/**
 * The More tab's root: it starts with the More menu and pushes the screen a menu row opens on top
 * of it.
 */
public class MoreScreen extends BaseFragment2 implements Loader {

    public static MoreScreen create() {
        return new MoreScreen();
    }

    @Override
    protected void setupContent() {
        setRootFragment(MoreFragment.newInstance());
    }

    @Override
    public void pushFragment(Fragment fragment) {
        super.pushFragment(fragment);
    }
}

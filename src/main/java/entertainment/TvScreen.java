package entertainment;

import app.base.BaseFragment2;

/**
 * The TV tab's root: it holds the entertainment screen.
 */
public class TvScreen extends BaseFragment2 {

    public static TvScreen create() {
        return new TvScreen();
    }

    @Override
    protected void setupContent() {
        setRootFragment(EntertainmentFragment.newInstance());
    }
}

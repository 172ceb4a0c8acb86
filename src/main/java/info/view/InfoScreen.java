/*
 * Hosts the info page: each refresh shows a new InfoFragment without navigation, and initViews
 * adds nothing.
 */
package info.view;

import app.base.BaseFragment2;

public class InfoScreen extends BaseFragment2 {

    @Override
    protected void refreshIfDue() {
        showInfo();
    }

    @Override
    protected void initViews() {

    }

    public static InfoScreen create() {
        return new InfoScreen();
    }

    public void showInfo() {
        showFragment(InfoFragment.newInstance(false));
    }
}

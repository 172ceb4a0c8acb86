/*
 * Hosts the tickets screen. It inflates its layout and injects its presenter through a
 * subcomponent built with a TicketsModule around itself. View creation, visibility changes, back
 * presses and reload requests are then passed on to that presenter. Error messages are shown by
 * the parent fragment, which must be a BaseFragment2.
 */
package app.tickets.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.avantiwestcoast.R;
import com.selridex.app.App;

import app.base.BackInterceptor;
import app.base.BaseFragment;
import app.base.BaseFragment2;
import app.tickets.inject.TicketsModule;

import search2.TicketsPresentation;

import javax.inject.Inject;

public class TicketsFragment extends BaseFragment implements TicketsListener, BackInterceptor {

    @Inject
    TicketsPresentation presenter;

    public TicketsFragment() {}

    @Override
    protected void initViews() {
        // presenter stays null until this runs; onViewCreated, onHiddenChanged, consumeBackPress
        // and reloadTickets all use it and assume injection has already happened.
        App.getInstance().getComponent().plus(new TicketsModule(this)).inject(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The hidden flag is passed on unchanged, so the presenter receives true when the fragment
        // is being hidden.
        presenter.setCurrentPageEnabled(hidden);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter.onViewCreated(view, savedInstanceState);
    }

    public static TicketsFragment newInstance() {
        return new TicketsFragment();
    }

    // The selected page's tag goes to the parent fragment, the tab root (its getTabTag).
    @Override
    public void showError(final String errorMessage) {
        ((BaseFragment2) getParentFragment()).showErrorMessage(errorMessage);
    }

    @Override
    public boolean consumeBackPress() {
        // Returns the presenter's answer, where true means the presenter handled the back press.
        return presenter.handleBackPressed();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tickets, container, false);
    }

    public void reloadTickets() {
        // Reloading is done by switching the presenter to its second tab.
        presenter.showSecondTab();
    }
}

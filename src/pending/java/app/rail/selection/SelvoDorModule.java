package app.rail.selection;

import android.app.Activity;

import app.payment.wallet.SelvoDorView;
import app.dorvirix.SelvoDorContract;
import app.dorvirix.SelvoDorPresenter;
import com.selridex.app.model.selvodor.SelvoDor;
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment;
import com.selridex.main.tabs.tickets.rail.selvodor.ui.SelvoDorPresentationImpl;
import app.selectticket.analytics.SelectTicketAnalytics;
import selectanalytics.SelectTicketAnalyticsImpl;
import selectioncache.SelectionCache;
import store.SelectionStore;

public class SelvoDorModule {

    private SelvoDorFragment fragment;

    public SelvoDorModule(SelvoDorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getActivity returns null while the fragment is detached, and the factory's null check then
     * throws.
     */
    Activity provideActivity(){
        return fragment.getActivity();
    }

    /**
     * Returns a new SelectionCache on every call.
     */
    SelectionStore<SelvoDor> provideSelectionCache(){
        return new SelectionCache();
    }

    SelectTicketAnalytics provideSelectionInteractor(SelectTicketAnalyticsImpl interactor) {
        return interactor;
    }

    /**
     * The fragment itself is the SelvoDorView.
     */
    SelvoDorView provideSelectionView(){
        return fragment;
    }

    SelvoDorContract provideSelectionRouter(SelvoDorPresenter interactor) {
        return interactor;
    }

    selvodor.presenter.SelvoDorView provideSelectionPresenter(SelvoDorPresentationImpl presenter) {
        return presenter;
    }
}

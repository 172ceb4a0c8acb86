package app.rail.selection;

import dagger.Module;
import dagger.Provides;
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

@Module
public class SelvoDorModule {

    private SelvoDorFragment fragment;

    public SelvoDorModule(SelvoDorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * getActivity returns null while the fragment is detached, and the factory's null check then
     * throws.
     */
    @Provides
    Activity provideActivity(){
        return fragment.getActivity();
    }

    /**
     * Returns a new SelectionCache on every call.
     */
    @Provides
    SelectionStore<SelvoDor> provideSelectionCache(){
        return new SelectionCache();
    }

    @Provides
    SelectTicketAnalytics provideSelectionInteractor(SelectTicketAnalyticsImpl interactor) {
        return interactor;
    }

    /**
     * The fragment itself is the SelvoDorView.
     */
    @Provides
    SelvoDorView provideSelectionView(){
        return fragment;
    }

    @Provides
    SelvoDorContract provideSelectionRouter(SelvoDorPresenter interactor) {
        return interactor;
    }

    @Provides
    selvodor.presenter.SelvoDorView provideSelectionPresenter(SelvoDorPresentationImpl presenter) {
        return presenter;
    }
}

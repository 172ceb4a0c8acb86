/*
 * Binds the ticket selection screen's dependencies from one SelvoDorFragment. The activity and the
 * wallet-side view come from that fragment, a selection store is built here, and three interfaces
 * are bound to implementation classes that the graph constructs. The fragment is read each time a
 * binding is requested, not when the module is built. As a result, the activity binding reflects
 * the fragment's state at that moment.
 */
package app.rail.selection;

import dagger.Module;
import dagger.Provides;
import android.app.Activity;

import app.payment.wallet.TicketSelectionView;
import app.dorvirix.TicketSelectionContract;
import app.dorvirix.TicketSelectionPresenter;
import com.selridex.app.model.selvodor.TicketSelection;
import com.selridex.main.tabs.tickets.rail.selvodor.controller.SelvoDorFragment;
import com.selridex.main.tabs.tickets.rail.selvodor.ui.TicketSelectionPresentationImpl;
import app.selectticket.analytics.SelectTicketAnalytics;
import selectanalytics.SelectTicketAnalyticsImpl;
import selectioncache.SelectionCache;
import store.SelectionStore;

@Module
public class TicketSelectionModule {

    private SelvoDorFragment fragment;

    public TicketSelectionModule(SelvoDorFragment fragment) {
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
    SelectionStore<TicketSelection> provideSelectionCache(){
        return new SelectionCache();
    }

    /**
     * The graph builds SelectTicketAnalyticsImpl, and this method only returns it under the
     * analytics interface.
     */
    @Provides
    SelectTicketAnalytics provideSelectionInteractor(SelectTicketAnalyticsImpl interactor) {
        return interactor;
    }

    /**
     * The fragment itself is the TicketSelectionView.
     */
    @Provides
    TicketSelectionView provideSelectionView(){
        return fragment;
    }

    /**
     * The router contract is backed by the TicketSelectionPresenter it receives, returned as is.
     */
    @Provides
    TicketSelectionContract provideSelectionRouter(TicketSelectionPresenter interactor) {
        return interactor;
    }

    /**
     * Two TicketSelectionView types are bound in this module: this selvodor.presenter one is the
     * presentation, and the imported app.payment.wallet one is the fragment.
     */
    @Provides
    selvodor.presenter.TicketSelectionView provideSelectionPresenter(TicketSelectionPresentationImpl presenter) {
        return presenter;
    }
}

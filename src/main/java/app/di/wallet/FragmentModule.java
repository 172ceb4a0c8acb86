/*
 * Dagger module for one WalletFragment's graph: it hands out the fragment itself, its context and
 * its parent fragments, and maps concrete presenter, tracker, analytics, repository, navigator,
 * view and formatter classes onto the interfaces consumers ask for.
 */
package app.di.wallet;

import android.content.Context;

import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ui.WalletPresentationImpl;

import app.base.BaseFragment2;

import app.addon.WalletRelativeDateFormatter;
import app.addon.WalletRelativeDateFormatterImpl;

import wallet2.WalletPresenter;
import navigator.WalletPresenterContract;
import app.tickets.ui.TicketsFragment;
import app.wallet3.WalletView;

import dagger.Module;
import dagger.Provides;
import javax.inject.Named;

@Module
public class FragmentModule {

    /**
     * Every provider below reads this one fragment.
     */
    private mytickets2.WalletFragment fragment;

    public FragmentModule(mytickets2.WalletFragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @Named("screen")
    Context getContext() {
        return fragment.getContext();
    }

    /**
     * The fragment doubles as its own WalletListener.
     */
    @Provides
    mytickets2.WalletListener getHost() {
        return fragment;
    }

    /**
     * The host also answers the wallet list's pull to refresh, login action and row clicks.
     */
    @Provides
    mytickets.TicketsRequester getTicketsRequester() {
        return fragment;
    }

    @Provides
    BaseFragment2 getParentActivity() {
        // Walks two levels up, so the fragment needs a parent whose own parent is a BaseFragment2
        // or the cast throws ClassCastException; a missing parent throws NullPointerException.
        return (BaseFragment2) fragment.getParentFragment().getParentFragment();
    }

    @Provides
    TicketsFragment getParentView() {
        // The direct parent must be a TicketsFragment, or this cast fails.
        return (TicketsFragment) fragment.getParentFragment();
    }

    @Provides
    app.mvp.Presenter bindPresenter(feature.mytickets.MyTicketsPresenterImpl presenterImpl) {
        return presenterImpl;
    }

    @Provides
    mytickets.MyTicketsTracker bindInteractor(mytickets.MyTicketsTrackerImpl interactor) {
        return interactor;
    }

    /**
     * AnalyticsImpl backs both WalletAnalytics and AnalyticsTracker here.
     */
    @Provides
    walletanalytics.WalletAnalytics bindRouter(analytics.AnalyticsImpl router) {
        return router;
    }

    @Provides
    ticketanalytics.AnalyticsTracker bindTicketAnalytics(analytics.AnalyticsImpl analytics) {
        return analytics;
    }

    @Provides
    wallet.WalletTicketRepository bindService(wallet.WalletTicketRepositoryImpl service) {
        return service;
    }

    @Provides
    protected WalletPresenterContract bindNavigator(WalletPresenter navigator) {
        return navigator;
    }

    @Provides
    WalletView bindWalletView(WalletPresentationImpl walletView) {
        return walletView;
    }

    @Provides
    WalletRelativeDateFormatter createCardStore(@Named("screen") Context context) {
        return new WalletRelativeDateFormatterImpl(context);
    }

}

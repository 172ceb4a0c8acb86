/*
 * Fragment that shows the signed-in user's ticket wallet. On resume it either shows the logged-out
 * state or may start a load. fetchWallet shows the cached copy from secure storage, sets
 * refreshing and asks walletService for the wallet; the answer comes back through the
 * WalletListener callbacks, each of which sets the view flags and redraws via showWallet. Most
 * ticket taps pass through one PublishSubject throttled so only the first tap in each second opens
 * details. The walletRequested, pendingRefresh and offline flags decide when a refresh runs, and a
 * ticket id in preferences marks a ticket to open once a wallet is shown.
 */
package mytickets2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import app.addon.WalletRelativeDateFormatter;
import app.alerts.ErrorAlertsKt;
import app.analytics.factory.AnalyticsScreen;
import app.base.BaseFragment2;
import app.base.ContentFragment;
import app.config.FlavourProvider;
import app.di.wallet.FragmentModule;
import app.storage.AuthDao;
import app.tickets.ui.TicketsFragment;
import app.wallet3.WalletTicketsKt;
import app.wallet3.WalletView;

import com.avantiwestcoast.R;
import com.selridex.app.App;
import com.selridex.app.model.Addon;
import com.selridex.app.persistence.PreferencesManager;
import com.selridex.app.persistence.SecureStorageManager;
import com.selridex.feature.ticketdetails.mvp.TicketDetailsActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.ActionListTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Attributes;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.BaseTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.DirectFulfillmentTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.GooglePayTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.Ticket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.TodTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicket;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.UnifiedTicketKt;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletData;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.net.models.WalletDataKt;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.bus.controller.BusTicketDetailsActivity;
import com.selridex.main.tabs.tickets.rail.dashboard.tabs.mytickets.ticketdetails.train.ticketinfo.brarofen.controller.BraroFenActivity;
import com.selridex.net.models.UnsupportedLocationError;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import mytickets.MyTicketsTracker;

import search2.HasDispatchingInjector;

import config.ConfigManager;

import walletanalytics.WalletAnalytics;

import navigator.WalletPresenterContract;

public class WalletFragment extends ContentFragment implements WalletListener, HasDispatchingInjector {

    @Inject
    AuthDao userSession;

    @Inject
    ConfigManager config;

    @Inject
    WalletAnalytics analytics;

    @Inject
    MyTicketsTracker reviewPrompt;

    @Inject
    PreferencesManager preferences;

    @Inject
    FlavourProvider resourceProvider;

    @Inject
    WalletPresenterContract walletService;

    @Inject
    BaseFragment2 ticketLoader;

    @Inject
    WalletView walletView;

    @Inject
    SecureStorageManager secureStorage;

    @Inject
    TicketsFragment buyTabController;

    @Inject
    WalletRelativeDateFormatter router;

    /**
     * Ticket-tap subscription, created in each onResume for a logged-in user and disposed in
     * onPause.
     */
    private Disposable subscription;

    /**
     * Indicate if there is a wallet refresh that was requested before the fragment is visible
     */
    private boolean pendingRefresh = false;


    /**
     * MUTABLE STATE
     */
    private WalletData wallet;
    /**
     * Set when a load is requested, and cleared on a successful load, when the user is logged out,
     * or when login is cancelled; initWallet starts a new load only while it is false.
     */
    private boolean walletRequested = false;
    /**
     * Receives the taps from the throttled click handlers; the subscription in onResume passes
     * them on to onTicketSelected.
     */
    private final PublishSubject<BaseTicket> ticketSubject = PublishSubject.create();
    /**
     * Set by onWalletOffline and cleared by fetchWallet; refreshIfNeeded fetches again only when
     * this is false or no wallet is held.
     */
    private boolean offline = false;
    /**
     * Mirrors onHiddenChanged and starts as true; refreshState tracks nothing while it is true.
     */
    private boolean hidden = true;

    public static WalletFragment newInstance() {
        return new WalletFragment();
    }

    @Override
    public CharSequence getTitle() {
        return App.getInstance().getString(R.string.title_mtickets);
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_wallet, container, false);
    }

    @Override
    protected void initViews() {
        // The injected fields stay null until this runs, and several methods null-check
        // userSession, walletView, analytics or reviewPrompt before use.
        App.getInstance().getComponent()
            .plus(new FragmentModule(this))
            .inject(this);
    }

    @Override
    protected AnalyticsScreen getHostController() {
        return null;
    }

    @Override
    public void onWalletError(WalletData wallet, Throwable err) {
        // showWallet draws the wallet passed with the error when it is non-empty, or shows the
        // loading state when it is null or empty. Then an UnsupportedLocationError opens a dialog,
        // while any other error shows the empty view.
        walletView.setRefreshing(false);
        walletView.setOffline(true);
        showWallet(wallet);
        walletView.setActionsEnabled(false);
        walletView.setHeaderVisible(false);
        if (err instanceof UnsupportedLocationError) {
            ErrorAlertsKt.showTocDialog(getActivity());
        } else {
            walletView.showEmpty();
        }
    }

    @Override
    public void onWalletLoaded(WalletData wallet) {
        // Clearing the flag lets a later initWallet start another load.
        walletRequested = false;
        walletView.setRefreshing(false);
        showWallet(wallet);
        walletView.setActionsEnabled(false);
        walletView.setHeaderVisible(true);
        walletView.setOffline(false);
    }

    @Override
    public void onCachedWalletLoaded() {
        walletView.setActionsEnabled(false);
        walletView.setHeaderVisible(false);
        // The cache is read here rather than passed in; a null cache leaves the view as it was,
        // and any pending ticket id is still consumed.
        WalletData wallet = loadCachedWallet();
        if (wallet != null) {
            showWallet(wallet);
        }
        openPendingTicket();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored for refreshState, which skips its tracking while the fragment is hidden.
        this.hidden = hidden;
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the new subscription made in each onResume, so taps are not delivered twice
        // after a pause and resume.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the same view state that fetchWallet sets for a logged-out user. Returning here
        // also skips the tap subscription, so ticket taps go unhandled until the fragment resumes
        // while logged in.
        if (userSession != null && !userSession.isUserLoggedIn()) {
            walletRequested = false;
            walletView.showLoading();
            walletView.setActionsEnabled(true);
            walletView.setOffline(false);
            walletView.setHeaderVisible(false);
            return;
        }

        walletRequested = true;
        walletView.setOffline(true);
        walletView.hideLoading();


        // A stored ticket id forces an immediate fetch. Otherwise, because walletRequested was
        // just set to true, initWallet always takes its refreshIfNeeded(false) branch, which
        // fetches only if pendingRefresh is set.
        if(preferences.getTicketId() != null){
            loadWallet();
        } else {
            initWallet();
        }

        /** Handle the click of ticket to navigate to the   Ticket-Details Activity*/
        subscription = ticketSubject.throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onTicketSelected);
    }

    private void initWallet(){
        // Starts a load only when none is marked requested and the user is logged in; otherwise it
        // falls back to a refresh that runs only if one is pending.
        if (!walletRequested && userSession.isUserLoggedIn()) {
            walletRequested = true;
            refreshWallet();
        } else {
            refreshIfNeeded(false);
        }
    }

    private void refreshIfNeeded(boolean force) {
        // When the refresh is not forced and none is pending, nothing happens.
        if (!force && !pendingRefresh) {
            return;
        }
        // Fetches when no usable wallet is held or the last result was not offline. For example,
        // after onWalletOffline has shown a cached wallet, a pending refresh only redraws that
        // wallet and makes no request.
        if (isWalletEmpty(wallet) || !offline) {
            fetchWallet();
        } else {
            showAttributes();
        }
        // The pending flag is cleared on both branches.
        pendingRefresh = false;
    }

    private void refreshWallet() {
        walletView.setActionsEnabled(false);
        walletView.setHeaderVisible(false);
        loadWallet();
    }

    /**
     * Called when the user selects a ticket
     */
    public void onTicketSelected(BaseTicket ticket) {
        // Marks a refresh as pending, so the next onResume with no stored ticket id, such as one
        // after the details screen closes, fetches the wallet again.
        pendingRefresh = true;
        // Taps before any wallet has been shown are dropped, and nothing opens when mapBaseTicket
        // returns null.
        if(wallet != null) {
            UnifiedTicket unifiedTicket = UnifiedTicketKt.mapBaseTicket(
                    ticket,
                    wallet,
                    resourceProvider);
            if (unifiedTicket != null) {
                TicketDetailsActivity.launch(this, unifiedTicket);
            }
        }

    }

    public void onUserStateChanged() {
        // Same logged-out handling as in onResume.
        if (userSession != null && !userSession.isUserLoggedIn()) {
            walletRequested = false;
            walletView.showLoading();
            walletView.setActionsEnabled(true);
            walletView.setOffline(false);
            walletView.setHeaderVisible(false);
            return;
        }

        // walletView is null-checked because this can run before injection.
        if (walletView != null) {
            walletRequested = true;
            walletView.setOffline(true);
        }

        // Refreshes now if the fragment is resumed; otherwise the refresh is deferred.
        refreshWhenVisible();
        if (analytics != null) {
            analytics.trackUserStateChanged();
        }
    }

    private void openPendingTicket() {
        // The id is cleared after the attempt whether or not a matching ticket was found, so each
        // stored id is tried only once.
        String requestedCaseId = preferences.getTicketId();
        if (requestedCaseId == null) return;

        WalletTicketsKt.openMatchingTicket(
            this,
            wallet,
            requestedCaseId,
            resourceProvider.usesOrderStatus()
        );
        preferences.setTicketId(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the getWallet request made in fetchWallet.
        walletService.cancel();
    }

    @Override
    public void onDirectFulfillmentTicketClicked(DirectFulfillmentTicket ticket) {
        ticketSubject.onNext(ticket);
        analytics.trackTicketClicked("DirectFulfillmentTicket");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        walletView.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void loadWallet() {
        fetchWallet();
    }

    private void showAttributes() {
        // wallet must be non-null here. Callers reach this only through showWallet with a
        // non-empty wallet, or through refreshIfNeeded when isWalletEmpty(wallet) is false.
        Attributes attributes = wallet.getAttributes();
        walletView.showTickets(
            attributes.getTickets(),
            attributes.getAddons(),
            attributes.getTodTickets(),
            attributes.getGooglePayTicketsList(),
            attributes.getActionListTicketsList(),
            attributes.getDirectFulfillmentTickets(),
            secureStorage.getWalletUpdateTime()
        );
    }

    private boolean isWalletEmpty(WalletData data) {
        // Null and empty wallets are treated alike.
        return data == null || data.isEmpty();
    }

    @Override
    public void onTicketClicked(Ticket ticket) {
        ticketSubject.onNext(ticket);
        analytics.trackTicketClicked("Ticket");
    }

    @Override
    public void onLoginRequired() {
        walletView.setActionsEnabled(false);
        // 50 is the request code that onActivityResult checks for the login result.
        openMyAccount(50);

        // Which pair of analytics events fires depends on walletView.isLoading().
        if (walletView.isLoading()) {
            analytics.trackLoginWithTickets();
            reviewPrompt.trackOpenedWithTickets(getContext());
        } else {
            analytics.trackLoginNoTickets();
            reviewPrompt.trackOpenedNoTickets(getContext());
        }
    }

    @Override
    protected void refreshState() {
        // Tracks nothing while the fragment is hidden or before analytics and reviewPrompt are
        // injected.
        if (analytics != null && reviewPrompt != null && !hidden) {
            if (walletView.isLoading()) {
                analytics.trackOpenedWithTickets();
                reviewPrompt.trackOpenedWithTickets(getContext());
            } else {
                analytics.trackOpenedNoTickets();
                reviewPrompt.trackOpenedNoTickets(getContext());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // For request code 400 with an OK result and data, "switch_to_buy_tab" reloads the buy
        // tab. Otherwise a "refresh_wallet_and_open_ticket_detail" id is stored and a fetch
        // starts, so openPendingTicket can open that ticket later. A non-OK result or missing data
        // is ignored.
        if (requestCode == 400) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    boolean switchToBuy =
                            data.getBooleanExtra("switch_to_buy_tab", false);
                    if (switchToBuy) {
                        buyTabController.reloadTickets();
                    } else {
                        String ticketToOpen =
                            data.getStringExtra("refresh_wallet_and_open_ticket_detail");
                        if (ticketToOpen != null) {
                            preferences.setTicketId(ticketToOpen);
                            loadWallet();
                        }
                    }
                }
            }
        } else if (requestCode == 50) {
            // Result of openMyAccount(50): success marks a request and reloads; any other result
            // clears the flag and re-enables the actions.
            if (resultCode == Activity.RESULT_OK) {
                walletRequested = true;
                refreshWallet();
            } else {
                walletRequested = false;
                walletView.setActionsEnabled(true);
            }
        }
        // super runs after the handling above, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBusTicketClicked(Addon addon) {
        // Bus tickets bypass the throttled subject and open directly with request code 150, which
        // onActivityResult does not handle.
        BusTicketDetailsActivity.startForResult(this, 150, addon);
        analytics.trackTicketClicked("BusTicket");
    }

    @Override
    public void onTodTicketClicked(TodTicket ticket) {
        ticketSubject.onNext(ticket);
        analytics.trackTicketClicked("TodTicket");
    }

    @Override
    public void onActionListTicketClicked(ActionListTicket ticket) {
        ticketSubject.onNext(ticket);
        analytics.trackTicketClicked("ZendeDor");
    }

    @Override
    public void onGooglePayTicketClicked(GooglePayTicket ticket) {
        // Google Pay tickets also bypass the throttled subject.
        startActivity(new Intent(getActivity(), BraroFenActivity.class));
        analytics.trackTicketClicked("BraroFen");
    }

    @Override
    public void onWalletOffline() {
        // Setting offline makes a later pending refresh redraw the held wallet instead of fetching
        // again.
        offline = true;
        walletView.setRefreshing(false);
        walletView.setOffline(true);
        walletView.setActionsEnabled(false);
        walletView.setHeaderVisible(false);
        WalletData wallet = loadCachedWallet();
        if (wallet != null) {
            showWallet(wallet);
        }
        openPendingTicket();
    }

    /**
     * Refreshes the wallet if the fragment is resumed,
     * otherwise marks a refresh as pending
     */
    public void refreshWhenVisible() {
        // When the fragment is not resumed, pendingRefresh is set here and consumed later by
        // refreshIfNeeded.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            refreshIfNeeded(true);
        } else {
            pendingRefresh = true;
        }
    }

    /**
     * Fetch the wallet from the api for the user if logged
     */
    public void fetchWallet() {
        // The flag takes the current login state, so it ends up false after a fetch attempted
        // while logged out.
        walletRequested = userSession.isUserLoggedIn();
        if (walletRequested) {
            // The cached wallet is shown first so something is on screen during the request; a
            // null or empty cache shows the loading state.
            showWallet(loadCachedWallet());
            walletView.setRefreshing(true);
            // Clearing offline before the request means only a new onWalletOffline sets it again.
            offline = false;
            walletService.getWallet();
            walletView.setActionsEnabled(false);
        } else {
            walletView.showLoading();
            walletView.setActionsEnabled(true);
            walletView.setOffline(false);
        }
    }

    private void showWallet(WalletData walletDate) {
        // A null or empty wallet changes only the view and keeps the previously held wallet in the
        // field; only a non-empty wallet replaces it.
        if (isWalletEmpty(walletDate)) {
            walletView.showLoading();
        } else {
            wallet = walletDate;
            showAttributes();
        }
    }

    private WalletData loadCachedWallet() {
        // The cache is kept as a string and parsed by toWalletData; a missing entry yields null.
        String wallet = secureStorage.getWallet();
        return wallet != null ? WalletDataKt.toWalletData(wallet) : null;
    }
}

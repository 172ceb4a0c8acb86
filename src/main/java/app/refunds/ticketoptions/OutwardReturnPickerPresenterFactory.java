/*
 * Dagger factory that makes a new ChangeJourneyPresenter on each get() call by pulling one value
 * from each of its seven providers. create() and the constructor only store the providers.
 * newInstance() builds the presenter and can also be called directly with any set of providers.
 */
package app.refunds.ticketoptions;

import app.renmerio.ChangeOfJourneyPresenter;
import app.config.FlavourProvider;
import app.config.ResourceProvider;
import app.tickets.api.TicketApi;
import ralrilin.ChangeOfJourneyTracker;

import app.scheduling.SchedulerProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ChangeJourneyPresenter from seven providers. Field names do not describe what each one
 * holds, so go by the declared generic types.
 */
public final class OutwardReturnPickerPresenterFactory implements Factory<ChangeJourneyPresenter> {
    private final Provider<ChangeOfJourneyTracker> analyticsProvider;
    private final Provider<SchedulerProvider> fareProvider;
    private final Provider<ResourceProvider> journeyProvider;
    private final Provider<TicketApi> ticketApiProvider;
    private final Provider<TicketOptionsReducer> requestProvider;
    private final Provider<ChangeOfJourneyPresenter> routerProvider;
    private final Provider<FlavourProvider> settingsProvider;

    /**
     * The parameter order here must match the order newInstance passes values to the
     * ChangeJourneyPresenter constructor.
     */
    public OutwardReturnPickerPresenterFactory(Provider<TicketApi> provider, Provider<ChangeOfJourneyTracker> provider2, Provider<ResourceProvider> provider3, Provider<SchedulerProvider> provider4, Provider<FlavourProvider> provider5, Provider<TicketOptionsReducer> provider6, Provider<ChangeOfJourneyPresenter> provider7) {
        // Each parameter goes to the field that newInstance() later passes in the same position.
        this.ticketApiProvider = provider;
        this.analyticsProvider = provider2;
        this.journeyProvider = provider3;
        this.fareProvider = provider4;
        this.settingsProvider = provider5;
        this.requestProvider = provider6;
        this.routerProvider = provider7;
    }

    public static OutwardReturnPickerPresenterFactory create(Provider<TicketApi> provider, Provider<ChangeOfJourneyTracker> provider2, Provider<ResourceProvider> provider3, Provider<SchedulerProvider> provider4, Provider<FlavourProvider> provider5, Provider<TicketOptionsReducer> provider6, Provider<ChangeOfJourneyPresenter> provider7) {
        return new OutwardReturnPickerPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    public static ChangeJourneyPresenter newInstance(Provider<TicketApi> provider, Provider<ChangeOfJourneyTracker> provider2, Provider<ResourceProvider> provider3, Provider<SchedulerProvider> provider4, Provider<FlavourProvider> provider5, Provider<TicketOptionsReducer> provider6, Provider<ChangeOfJourneyPresenter> provider7) {
        // Each provider's get() runs once per presenter, in parameter order. Whether two
        // presenters share a dependency depends on what each provider returns.
        return new ChangeJourneyPresenter(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get());
    }

    @Override
    public ChangeJourneyPresenter get() {
        // Fields are passed in constructor order, not in the order their names suggest:
        // fareProvider supplies the SchedulerProvider fourth, settingsProvider the FlavourProvider
        // fifth, requestProvider the TicketOptionsReducer sixth and routerProvider the
        // ChangeOfJourneyPresenter last.
        return newInstance(this.ticketApiProvider, this.analyticsProvider, this.journeyProvider, this.fareProvider, this.settingsProvider, this.requestProvider, this.routerProvider);
    }
}

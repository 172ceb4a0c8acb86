/*
 * Supplies the confirmation screen's dependencies from the fragment given to the constructor,
 * binding implementation classes to their interfaces.
 */
package app.ralrilin

import app.ralrilin.analytics.ConfirmationAnalytics
import app.ralrilin.analytics.ConfirmationAnalyticsImpl
import app.ralrilin.parent.ConfirmationController
import app.tickets.view.DirectFulfilmentPresenter
import app.tickets.view.RefundConfirmationFragment as RefundConfirmationFragment2
import app.tickets.view.TicketsPresenter
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ConfirmationModule(private val fragment: RefundConfirmationFragment2) {

    @Provides
    fun getController(): ConfirmationController {
        // A nested fragment reports to its parent fragment, a top-level one to its activity;
        // either host must implement ConfirmationController or the cast throws.
        return if (fragment.parentFragment != null) {
            fragment.parentFragment as ConfirmationController
        } else {
            fragment.activity as ConfirmationController
        }
    }

    @Provides
    fun provideAnalytics(analytics: ConfirmationAnalyticsImpl): ConfirmationAnalytics = analytics

    /**
     * The fragment's context, which may be null when the fragment is not attached.
     */
    @Provides
    @Named("screen")
    fun getContext() = fragment.context

    @Provides
    fun providePresenter(presenter: DirectFulfilmentPresenter): TicketsPresenter = presenter

}

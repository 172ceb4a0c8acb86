/*
 * Dagger module that binds the refund confirmation presenter and analytics interfaces to
 * implementations that Dagger builds. It also exposes the fragment's host activity as a ModalView.
 */
package app.di.data

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.modalview.ModalView as RefundsController
import com.selridex.feature.refunds.refundconfirmation.mvp.RefundConfirmationFragment
import dagger.Module
import dagger.Provides
import refund.confirmation.RefundConfirmationPresenter
import refund.confirmation.RefundConfirmationPresenterImpl

@Module
class RefundConfirmationModule(private val fragment: RefundConfirmationFragment){

    @Provides
    fun providePresenter(presenter: RefundConfirmationPresenterImpl): RefundConfirmationPresenter = presenter

    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    /**
     * The fragment must be attached to an activity that implements ModalView; if the activity is
     * null or of another type, this cast throws.
     */
    @Provides
    fun provideRefundsController(): RefundsController = fragment.activity as RefundsController
}

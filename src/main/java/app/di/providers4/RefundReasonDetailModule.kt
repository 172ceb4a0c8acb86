/*
 * Dagger module built around one RefundReasonDetailFragment that binds the analytics and presenter
 * interfaces to their concrete classes, hands out the fragment's host activity as the controller,
 * and supplies a reducer.
 */
package app.di.providers4

import app.refund.AnalyticsRefundReporter
import app.refund.RefundAnalytics
import app.modalview.ModalView as RefundsController
import com.selridex.feature.refunds.refundreasondetail.mvi.RefundReasonDetailFragment
import dagger.Module
import dagger.Provides
import refunds.reasondetail.RefundSelectionContract
import refunds.reasondetail.RefundSelectionPresenter
import refunds.reasondetail.RefundSelectionReducer

@Module
class RefundReasonDetailModule(private val fragment: RefundReasonDetailFragment) {

    @Provides
    fun provideAnalytics(analytics: AnalyticsRefundReporter): RefundAnalytics = analytics

    @Provides
    fun providePresenter(presenter: RefundSelectionPresenter): RefundSelectionContract = presenter

    /**
     * The fragment must be attached to an activity that is a ModalView, or this cast fails when
     * the controller is provided.
     */
    @Provides
    fun provideController(): RefundsController = fragment.activity as RefundsController

    /**
     * The method is unscoped, so each injection request gets a new reducer.
     */
    @Provides
    fun provideDefaults() = RefundSelectionReducer()
}

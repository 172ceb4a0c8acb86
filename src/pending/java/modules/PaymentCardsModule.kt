package modules

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.PaymentCardsPresenter
import app.injection.PaymentCardsPresenterImpl
import app.payment.wallet.SelvoDorView
import app.payment2.PaymentItemAdapter
import app.paymentcards.PaymentCardsView

/**
 * Bindings of a payment cards screen (the full screen or the bottom sheet): its context, a new
 * card list adapter, the presenter, the card analytics and the hosting selection screen.
 */
class PaymentCardsModule(private val fragment: Fragment) {

    fun provideContext(): Context? = fragment.context

    fun provideClient(): PaymentItemAdapter = PaymentItemAdapter()

    fun providePresenter(presenter: PaymentCardsPresenterImpl): PaymentCardsPresenter = presenter

    fun provideRouter(analytics: app.paymentcards.PaymentCardsPresenter): PaymentCardsView = analytics

    /** The host activity shows the next screens (the payment web page). */
    fun provideStore(): SelvoDorView = fragment.requireActivity() as SelvoDorView
}

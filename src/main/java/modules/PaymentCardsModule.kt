package modules

import android.content.Context
import androidx.fragment.app.Fragment
import app.injection.PaymentCardsPresenter
import app.injection.PaymentCardsPresenterImpl
import app.payment.wallet.TicketSelectionView
import app.payment2.PaymentItemAdapter
import app.paymentcards.PaymentCardsView
import dagger.Module
import dagger.Provides
import javax.inject.Named

/**
 * Bindings of a payment cards screen (the full screen or the bottom sheet): its context, a new
 * card list adapter, the presenter, the card analytics and the hosting selection screen.
 */
@Module
class PaymentCardsModule(private val fragment: Fragment) {

    @Provides
    @Named("screen")
    fun provideContext(): Context? = fragment.context

    @Provides
    fun provideClient(): PaymentItemAdapter = PaymentItemAdapter()

    @Provides
    fun providePresenter(presenter: PaymentCardsPresenterImpl): PaymentCardsPresenter = presenter

    @Provides
    fun provideRouter(analytics: app.paymentcards.PaymentCardsPresenter): PaymentCardsView = analytics

    /** The hosting selection screen shows the next screens (the payment web page). */
    @Provides
    fun provideStore(): TicketSelectionView = fragment.parentFragment as TicketSelectionView
}

/*
 * Supplies Dagger bindings for a module built around one ItsoLoadTicketFragment. The ITSO
 * framework and the transaction controller come from their getInstance calls, and the two
 * remaining providers bind interfaces to their implementations.
 */
package selvodor.module

import analytics.AnalyticsImpl
import ticketanalytics.AnalyticsTracker
import app.welvimex.load.ItsoLoadTicketFragment
import com.ixmeto.rtd.enabler.IITSOFramework
import dagger.Module
import dagger.Provides
import com.ixmeto.rtd.enabler.ITSOFramework
import com.ixmeto.rtd.enabler.ITransactionController
import com.ixmeto.rtd.enabler.TransactionController
import wallet.WalletTicketRepository
import wallet.WalletTicketRepositoryImpl

@Module
class TicketSelectionModule(private val mFragment: ItsoLoadTicketFragment) {

    /**
     * There is no scope annotation here, so each injection calls getInstance again; any sharing of
     * the instance depends on getInstance itself.
     */
    @Provides
    fun getItsoFramework(): IITSOFramework = ITSOFramework.getInstance()

    @Provides
    fun getTransactionController(): ITransactionController = TransactionController.getInstance()

    /**
     * Both providers bind a concrete implementation to its interface by returning the argument
     * unchanged.
     */
    @Provides
    fun provideAnalytics(analytics: AnalyticsImpl): AnalyticsTracker = analytics

    @Provides
    fun provideLoadTicketManager(loadTicketManager: WalletTicketRepositoryImpl): WalletTicketRepository =
        loadTicketManager
}

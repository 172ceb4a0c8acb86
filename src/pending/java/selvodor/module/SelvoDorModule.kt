package selvodor.module

import analytics.AnalyticsImpl
import ticketanalytics.AnalyticsTracker
import app.welvimex.load.ItsoLoadTicketFragment
import com.ixmeto.rtd.enabler.IITSOFramework
import com.ixmeto.rtd.enabler.ITSOFramework
import com.ixmeto.rtd.enabler.ITransactionController
import com.ixmeto.rtd.enabler.TransactionController
import wallet.WalletTicketRepository
import wallet.WalletTicketRepositoryImpl

class SelvoDorModule(private val mFragment: ItsoLoadTicketFragment) {

    fun getItsoFramework(): IITSOFramework = ITSOFramework.getInstance()

    fun getTransactionController(): ITransactionController = TransactionController.getInstance()

    /**
     * Both providers bind a concrete implementation to its interface by returning the argument
     * unchanged.
     */
    fun provideAnalytics(analytics: AnalyticsImpl): AnalyticsTracker = analytics

    fun provideLoadTicketManager(loadTicketManager: WalletTicketRepositoryImpl): WalletTicketRepository =
        loadTicketManager
}

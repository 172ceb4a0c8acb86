/*
 * Implements WalletDataSource on top of the given wallet database queries.
 */
package app.wallet

import wallet.WalletDataSource
import walletdb.WalletDatabaseQueries

class WalletRepository(private val walletDatabaseQueries: WalletDatabaseQueries) : WalletDataSource {

}

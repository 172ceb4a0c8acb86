/*
 * SQLDelight query holder for the wallet database; it declares no queries.
 */
package walletdb

import com.squareup.sqldelight.Transacter

public interface WalletDatabaseQueries : Transacter

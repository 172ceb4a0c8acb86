/*
 * Entry point to the wallet's SQLDelight database: invoking the companion with a driver builds the
 * implementation in walletdb.app, and Schema exposes that implementation's schema.
 */
package walletdb

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import walletdb.app.newInstance
import walletdb.app.schema

public interface WalletDatabase : Transacter {
  public val walletDatabaseQueries: WalletDatabaseQueries

  public companion object {
    public val Schema: SqlDriver.Schema
      get() = WalletDatabase::class.schema

    public operator fun invoke(driver: SqlDriver): WalletDatabase =
        WalletDatabase::class.newInstance(driver)
  }
}

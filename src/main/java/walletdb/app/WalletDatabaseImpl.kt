/*
 * Backs WalletDatabase. The KClass extensions let the interface's companion reach the private
 * implementation and its schema without exposing either. The database and its queries object share
 * one driver. The schema reports version 1, and both create and migrate have empty bodies, so
 * creating or upgrading through it runs no statements.
 */
package walletdb.app

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import kotlin.Int
import kotlin.Unit
import kotlin.reflect.KClass
import walletdb.WalletDatabase
import walletdb.WalletDatabaseQueries

internal val KClass<WalletDatabase>.schema: SqlDriver.Schema
  get() = WalletDatabaseImpl.Schema

internal fun KClass<WalletDatabase>.newInstance(driver: SqlDriver): WalletDatabase =
    WalletDatabaseImpl(driver)

private class WalletDatabaseImpl(
  driver: SqlDriver
) : TransacterImpl(driver), WalletDatabase {
  public override val walletDatabaseQueries: WalletDatabaseQueriesImpl =
      WalletDatabaseQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 1

    public override fun create(driver: SqlDriver): Unit {
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ): Unit {
    }
  }
}

private class WalletDatabaseQueriesImpl(
  private val database: WalletDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), WalletDatabaseQueries

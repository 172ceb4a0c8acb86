/*
 * Builds an SQLDelight Android driver for the wallet database from its schema and file name.
 * appContext must be assigned before createDriver runs, or lateinit access throws.
 */
@file:JvmName("WalletModule")

package app.wallet

import android.content.Context
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import walletdb.WalletDatabase

lateinit var appContext: Context

fun createDriver(): SqlDriver = AndroidSqliteDriver(WalletDatabase.Schema, appContext, "wallet.db")

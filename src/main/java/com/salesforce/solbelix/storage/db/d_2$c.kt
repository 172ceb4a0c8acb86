/*
 * Supplies the fixed message used when InboxMessage ContentValues can't be built.
 */
package com.salesforce.solbelix.storage.db

internal object `d_2$c` : () -> String {
  override fun invoke(): String {
    return "Unable to create ContentValues for InboxMessage.  Update failed"
  }
}

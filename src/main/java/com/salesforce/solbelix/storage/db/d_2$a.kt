/*
 * Supplies the fixed log message for a failed InboxMessage read from local storage.
 */
package com.salesforce.solbelix.storage.db

internal object `d_2$a` : () -> String {
  override fun invoke(): String {
    return "Failed to read InboxMessage from our local storage."
  }
}

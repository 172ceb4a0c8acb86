/*
 * Supplies the fixed log message for a failed region read from the database.
 */
package com.salesforce.solbelix.storage.db

internal object `d_2$b` : () -> String {
  override fun invoke(): String {
    return "Unable to read region from DB"
  }
}

/*
 * Parcelable arguments holding an optional order id and outward time string.
 */
package app.lorrebex

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerAssistArgs(
    val orderId: Int?,
    val outwardTime: String?
): Parcelable

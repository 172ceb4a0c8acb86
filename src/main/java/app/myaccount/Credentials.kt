/*
 * Parcelable holder for a token, with refresh token and customer key optional.
 */
package app.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Credentials(
    val token: String,
    val refreshToken: String = "",
    val customerKey: String = "",
) : Parcelable

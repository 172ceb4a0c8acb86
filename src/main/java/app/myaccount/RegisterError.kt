/*
 * Parcelable error with a title and a detail, both optional.
 */
package app.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterError(
    val title: String = "",
    val detail: String = ""
) : Parcelable

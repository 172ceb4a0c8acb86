/*
 * Parcelable registration result that pairs the credentials with a list of errors.
 */
package app.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RegisterResponse(
    val credentials: Credentials,
    val errorList: List<RegisterError>
) : Parcelable

/*
 * Parcelable wrapper for a single widget string, so it can go into bundles.
 */
package app.myaccount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunicationPreferencesWidget(
    val widget: String
) : Parcelable

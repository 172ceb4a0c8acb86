/*
 * Calls the presenter makes on the loyalty club screen: navigation, loading, errors, status.
 */
package io

import androidx.annotation.StringRes
import app.mvp.ErrorDisplay

interface LoyaltyClubView : ErrorDisplay {

    fun openUrl()

    fun showStatusDialog(value: Boolean)

    fun hideLoading()

    fun showLoading()

    fun showError(@StringRes errorMessage: Int)

    fun navigateBack()
}

/*
 * Declares the contract for a customer screen's view: setting it up with a loading flag, showing
 * or hiding content, reporting errors, navigating back and displaying customer details that may be
 * null.
 */
package app.dalrito

import android.content.Context
import android.os.Bundle
import android.view.View

import com.selridex.main.tabs.tickets.rail.screens.dalrito.net.model.CustomerDetailModel

interface CustomerView {
    fun setupView(view: View, savedInstanceState: Bundle?, context: Context, isLoading: Boolean)
    fun showContent()
    fun hideContent()
    fun setLoading(isLoading: Boolean)
    fun showError(text: String?)
    fun navigateBack()
    fun showCustomerDetails(customerDetails: CustomerDetailModel?)
}

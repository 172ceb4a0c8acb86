/*
 * Contract for the fare selection screen, through which a presenter pushes every piece of state
 * the screen shows, from fare class and ticket count to prices and an empty state. It extends
 * ViewCreatedCallback, so implementers also take that callback.
 */
package selvodor.fare.view

import android.graphics.drawable.Drawable
import androidx.fragment.app.FragmentActivity
import com.selridex.app.model.selvodor.DoubleSingleFare
import com.selridex.app.model.selvodor.Fare
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.provider.model.FareClassType
import app.navigation.ViewCreatedCallback

interface FareSelectionView : ViewCreatedCallback {

    fun onPause()

    fun showNotice(title: String?, message: String?, showDismiss: Boolean)

    fun showWarning(message: String)

    fun hideContent()

    fun showTitle(title: String?)

    fun showFareClassSelection(
        activity: FragmentActivity,
        isMultiClass: Boolean,
        fareClass: FareClassType
    )

    fun setFareClass(fareClass: FareClassType)

    fun setLoadingVisible(visible: Boolean)

    /**
     * Only actionText is required; every other argument defaults to null, so callers pass just the
     * fields they need by name.
     */
    fun showEmptyStateView(
        title: String? = null,
        subtitle: String? = null,
        description: String? = null,
        actionText: String,
        actionIcon: Drawable? = null,
        footer: String? = null,
        linkText: String? = null,
        linkUrl: String? = null
    )

    /**
     * The ticket count comes with its minimum and step as well as the current value.
     */
    fun showTicketCount(min: Int, step: Int, count: Int)

    fun showFareDetails(
        hasMultiClass: Boolean,
        multiClassType: Boolean,
        currentFareClass: FareClassType,
        showRailcardLabels: Boolean,
        totalPrice: Double?,
        titleText: String?,
        ticketSubtitle: String?,
        doubleSingleFare: DoubleSingleFare?,
        fares: List<Fare>?,
        isPriceDetailsExpanded: Boolean,
        notification: ServiceNotification?

    )

}

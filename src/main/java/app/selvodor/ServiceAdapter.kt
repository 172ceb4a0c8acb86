/*
 * Builds the list of train services for ticket selection, with sticky date and passenger headers.
 * updateServices turns services and banner notifications into one row list, diffs it against
 * viewData and then marks section edges. The row order is: optional fee warning, notifications,
 * placeholder, top divider, service cards, bottom divider. setPassengerInfo should come first,
 * because updateServices reads showDepartureHeader and header binding reads the passenger counts.
 * Card taps pass through an internal listener that keeps one row selected and remembers its id
 * before forwarding to serviceClickListener.
 */
package app.selvodor

import adapter.BaseAdapter
import adapter.BaseItem
import base.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.config.FlavourProvider
import app.config.ResourceProvider
import app.journey.selection.SelectServiceType
import app.selvodor.notices.RENoticeCache
import app.selvodor.servicecard.MessageBannerViewHolder
import app.selvodor.servicecard.NotificationViewHolder
import app.selvodor.servicecard.PlaceholderViewHolder
import app.selvodor.servicecard.ServiceCardViewHolder
import app.selvodor.servicecard.ServiceHeaderViewHolder
import app.selvodor.servicecard.ShowMoreViewHolder
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.ServiceNotification
import com.selridex.app.model.selvodor.TicketService
import logging.Logger2
import config.ConfigManager as ConfigManager2
import servicedata.AdditionalPriceFeeWarningData
import servicedata.NotificationItem
import servicedata.PlaceholderItem
import servicedata.ServiceDividerViewData
import servicedata.ServiceViewData
import stickyheader.StickyHeaderAdapter

class ServiceAdapter(
    private val configManager: ConfigManager2,
    private val noticeCacheManager: RENoticeCache,
    private val flavourProvider: FlavourProvider,
    private val resourceProvider: ResourceProvider,
    dataSet: List<BaseItem> = emptyList()
) : BaseAdapter<BaseViewHolder<in BaseItem>, BaseItem>(dataSet),
    StickyHeaderAdapter<ServiceHeaderViewHolder> {

    /**
     * Read when each ShowMoreViewHolder is created, so a listener set later does not reach holders
     * that already exist.
     */
    var headerListener: TicketSelectionListener? = null

    var serviceClickListener: ServiceClickListener? = null

    /**
     * Id of the last selected service; updateServices re-applies it to the matching new row, so
     * the selection survives a refresh.
     */
    var selectedServiceId: String? = null
    /**
     * Replaced wholesale by updateServices, while its items are mutated in place for selection,
     * expansion and section flags.
     */
    override var viewData: List<BaseItem> = dataSet

    /**
     * Passenger counts shown in each sticky header; only setPassengerInfo changes them.
     */
    private var adultCount: Int = 0
    private var childCount: Int = 0
    private var infantCount: Int = 0
    private var selectionType: SelectServiceType = SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
    private var showPriceDetails: Boolean = false
    private var showDepartureHeader: Boolean = false

    /**
     * Given to every ServiceCardViewHolder; each callback forwards to serviceClickListener, or
     * logs a warning when none is set.
     */
    private val serviceItemListener =
        object : ServiceClickListener {

            override fun onServiceInfoClicked(serviceViewData: ServiceViewData) {
                serviceClickListener?.onServiceInfoClicked(serviceViewData) ?: run {
                    Logger2.logWarning("Attempted to invoke onServiceInfoClicked(), but listener was null.")
                }
            }

            override fun onServiceClicked(serviceViewData: ServiceViewData) {
                // Clears every previously selected row first, so at most one row ends up selected;
                // each cleared row is redrawn.
                viewData.forEachIndexed { index, baseItem ->
                    if (baseItem is ServiceViewData && baseItem.isSelected) {
                        baseItem.isSelected = false
                        notifyItemChanged(index)
                    }
                }
                // Matches by service id rather than identity; if no row has that id, nothing is
                // selected and selectedServiceId keeps its old value.
                viewData.filterIsInstance<ServiceViewData>()
                    .find { it.service.id == serviceViewData.service.id }?.let {
                        it.isSelected = true
                        selectedServiceId = it.service.id
                        notifyItemChanged(viewData.indexOf(it))
                    }
                serviceClickListener?.onServiceClicked(serviceViewData) ?: run {
                    Logger2.logWarning("Attempted to invoke onServiceClicked(), but listener was null.")
                }
            }

            override fun onServiceMessageClicked(serviceViewData: ServiceViewData) {
                serviceClickListener?.onServiceMessageClicked(serviceViewData) ?: run {
                    Logger2.logWarning("Attempted to invoke onServiceMessageClicked(), but listener was null.")
                }
            }
        }

    fun updateServices(
        services: List<TicketService>,
        bannerNotifications: List<ServiceNotification>,
        serviceLabel: String?,
        isSelectable: Boolean,
        showAdditionalPriceFeeWarning: Boolean
    ) {
        val tempList = mutableListOf<BaseItem>()

        // The fee warning needs both the caller's flag and the flavour switch; when it shows, both
        // dividers are left out.
        val shouldShowAdditionalPriceFee = showAdditionalPriceFeeWarning && flavourProvider.isAdditionalPriceFeeEnabled()
        if (shouldShowAdditionalPriceFee) {
            tempList.add(AdditionalPriceFeeWarningData(R.string.ticket_warning_additional_price_fee))
        }

        tempList.addAll(bannerNotifications.map { NotificationItem(it) })

        if (showDepartureHeader) {
            tempList.add(PlaceholderItem(showDepartureHeader))
        }
        // A top divider is added only when no service has isFirstInDay and no fee warning shows; a
        // list whose first service starts a day gets none.
        if (services.firstOrNull { it.isFirstInDay } == null && !shouldShowAdditionalPriceFee) {
            tempList.add(ServiceDividerViewData(true))
        }

        val serviceViewDataList = services.map {
            // A service without an id is never marked unavailable, because the notice cache is
            // asked only about non-null ids. showServiceNotMessage is the negation of
            // isPurchasable with the configured departure cutoff in minutes.
            ServiceViewData(
                service = it,
                messageCardText = serviceLabel,
                showServiceNotAvailable = it.id?.let { id -> noticeCacheManager.hasNotices(id) } ?: false,
                showServiceNotMessage = !it.isPurchasable(configManager.serviceDepartureCutoffMinutes),
                isSelectable = isSelectable
            )
        }
        tempList.addAll(serviceViewDataList)

        if (services.firstOrNull { it.isLastInDay } == null && !shouldShowAdditionalPriceFee) {
            tempList.add(ServiceDividerViewData(false))
        }
        // Marks the remembered service in the new rows before diffing, so it stays selected after
        // a refresh.
        selectedServiceId?.let { id ->
            tempList.filterIsInstance<ServiceViewData>()
                .find { it.service.id == id }?.isSelected = true
        }

        val finalList = tempList.toList()
        // ServiceDiffCallback takes the new list first and the old list second.
        val diffResult = DiffUtil.calculateDiff(ServiceDiffCallback(finalList, viewData))
        diffResult.dispatchUpdatesTo(this)
        viewData = finalList
        // Section flags depend on the header ids of neighbouring rows, so they are computed only
        // once viewData holds the final list; every row is then redrawn, not only service rows.
        viewData.forEachIndexed { index, baseItem ->
            if (baseItem is ServiceViewData) {
                baseItem.isFirstInSection = isFirstInSection(index)
                baseItem.isLastInSection = isLastInSection(index, viewData.size)
            }
            notifyItemChanged(index)
        }
    }

    fun setPassengerInfo(
        adultCount: Int,
        childCount: Int,
        infantCount: Int,
        selectionType: SelectServiceType?,
        showPriceDetails: Boolean,
        showDepartureHeader: Boolean
    ) {
        // Only stores the values and redraws nothing: counts reach headers at their next bind, and
        // showDepartureHeader takes effect at the next updateServices. A null selectionType falls
        // back to single.
        this.adultCount = adultCount
        this.childCount = childCount
        this.infantCount = infantCount
        this.selectionType = selectionType ?: SelectServiceType.SELECT_SERVICE_TYPE_SINGLE
        this.showPriceDetails = showPriceDetails
        this.showDepartureHeader = showDepartureHeader
    }

    /**
     * Collapses each expanded divider and clears its loading flag, redrawing only the dividers
     * that changed.
     */
    fun clearExpandedServices() {
        viewData.filterIsInstance<ServiceDividerViewData>().forEach { divider ->
            if (divider.isExpanded) {
                divider.isExpanded = false
                divider.isLoading = false
                notifyItemChanged(viewData.indexOf(divider))
            }
        }
    }

    /**
     * Maps a row to the service row whose headerId it shares: a service uses itself, a fee warning
     * the next row, a placeholder the row two below, a top divider the row below and a bottom
     * divider the row above. With rows [placeholder, top divider, service A], positions 0 and 1
     * both resolve to position 2 and return A's headerId. Notifications return -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (position >= viewData.size) {
            return -1L // the position may lie beyond the current data set
        }
        val baseItem = viewData[position]
        val newItem = when (baseItem) {
            is ServiceViewData -> position
            is AdditionalPriceFeeWarningData -> position + 1
            is PlaceholderItem -> position + 2
            is ServiceDividerViewData -> if (!baseItem.isTop) position - 1 else position + 1
            else -> -1
        }
        // getOrNull absorbs offsets outside the list, such as a bottom divider at position 0.
        val serviceViewData = viewData.getOrNull(newItem)
        return if (serviceViewData is ServiceViewData) {
            serviceViewData.headerId
        } else {
            Logger2.logWarning("getHeaderID referred to a position that is not a ServiceViewData")
            -1L
        }
    }

    /**
     * The view type is the row's layout id, and unknown layouts fall back to a service card. The
     * cast lets one when expression return holders of different item types.
     */
    override fun onCreateViewHolder(view: View, viewType: Int): BaseViewHolder<BaseItem> {
        return when (viewType) {
            R.layout.item_service_card_update -> {
                ServiceCardViewHolder(
                    view,
                    serviceItemListener,
                    flavourProvider,
                    resourceProvider,
                    configManager
                )
            }
            R.layout.item_selection_messaging_banner -> MessageBannerViewHolder(view)
            R.layout.item_service_notification_card -> NotificationViewHolder(view)
            R.layout.item_paginate_services_card_update -> ShowMoreViewHolder(view, headerListener)
            R.layout.item_discount_code_layout -> PlaceholderViewHolder(view)
            else -> ServiceCardViewHolder(
                view,
                serviceItemListener,
                flavourProvider,
                resourceProvider,
                configManager
            )
        } as BaseViewHolder<BaseItem>
    }

    /**
     * Uses the same row-to-service offsets as getHeaderId; if they don't land on a service, a
     * warning is logged and the header stays unbound. Unlike getHeaderId, position is not
     * range-checked, so it must lie inside viewData.
     */
    override fun onBindHeaderViewHolder(holder: ServiceHeaderViewHolder, position: Int) {

        val baseItem = viewData[position]

        val service = when (baseItem) {
            is ServiceViewData -> position
            is AdditionalPriceFeeWarningData -> position + 1
            is PlaceholderItem -> position + 2
            is ServiceDividerViewData -> if (!baseItem.isTop) position - 1 else position + 1
            else -> -1
        }

        val serviceViewData = viewData.getOrNull(service)

        val serviceData =
            if (serviceViewData is ServiceViewData) {
                serviceViewData
            } else {
                Logger2.logWarning("Something catastrophic went wrong.")
                return
            }
        holder.bindService(
            serviceData.service,
            adultCount,
            childCount,
            infantCount
        )
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): ServiceHeaderViewHolder {
        return ServiceHeaderViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header_date_passenger_count, parent, false
                ).apply {
                    isFocusable = true
                }
        )
    }

    /**
     * True only when the row is not the final one and the next row has a different header id; the
     * final row itself returns false.
     */
    private fun isLastInSection(position: Int, size: Int): Boolean {
        return !(position == size - 1
                || getHeaderId(position) == getHeaderId(position + 1))
    }

    /**
     * Position 0 always starts a section, and so does any row whose header id differs from the
     * previous one; service rows with header ids 5, 5, 7 get first flags true, false, true.
     */
    private fun isFirstInSection(position: Int): Boolean {
        return position == 0
                || getHeaderId(position) != getHeaderId(position - 1)
    }
}

/*
 * Custom FrameLayout that inflates the basket ticket layout and gathers its five extra-item slots,
 * with a Parcelable state holder for a basket, its reservation data and optional outbound and
 * return services. The state class writes its fields in a fixed order and its creator reads them
 * back in that same order. Each service is preceded by an int flag (1 present, 0 absent), so a
 * nullable value costs one int when it is missing. The view's property initializers run in
 * declaration order, so the layout is inflated before the synthetic view references are read.
 */
package com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.customviews

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.avantiwestcoast.R
import com.selridex.app.model.selvodor.TicketAndReservationData
import com.selridex.app.model.selvodor.TicketService
import com.selridex.main.tabs.tickets.rail.screens.reviewyourorder.model.BasketExtraType
import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.BasketData
import kotlinx.android.synthetic.main.view_ticket_basket.view.*

class BasketTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // All BasketExtraType constants, in declaration order.
    private val extraTypes = BasketExtraType.values().toList()

    companion object {
        private val TAG = BasketTicketView::class.java.simpleName
    }

    // Must stay above extraViews, because the synthetic lookups there only find children after
    // this inflate.
    init {
        inflate(context, R.layout.view_ticket_basket, this)
    }

    private var extraViews: List<TicketExtraView> = listOf(
        ticketExtra1,
        ticketExtra2,
        ticketExtra3,
        ticketExtra4,
        ticketExtra5
    )

    class BasketTicketState(
        val basket: BasketData,
        private val ticketReservationData: TicketAndReservationData,
        val outboundService: TicketService?,
        val returnService: TicketService?,
        private val hasReturn: Boolean
    ) : Parcelable {
        override fun describeContents() = 0

        // Order is basket, reservation data, flag and outbound, flag and return, then hasReturn as
        // 1 or 0. For example, an outbound-only state writes the outbound data after a 1, then a
        // lone 0, then the hasReturn int.
        override fun writeToParcel(out: Parcel, flags: Int) {
            basket.writeToParcel(out, flags)
            ticketReservationData.writeToParcel(out, flags)
            outboundService?.let {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } ?: out.writeInt(0)
            returnService?.let {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } ?: out.writeInt(0)
            out.writeInt(if (hasReturn) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BasketTicketState> = BasketTicketStateCreator()
        }

        class BasketTicketStateCreator : Parcelable.Creator<BasketTicketState> {
            /**
             * Constructor arguments are evaluated left to right, so each read lines up with the
             * writeToParcel order; a flag of 0 yields null without reading a service.
             */
            override fun createFromParcel(parcel: Parcel): BasketTicketState {
                return BasketTicketState(
                    BasketData.CREATOR.createFromParcel(parcel),
                    TicketAndReservationData.CREATOR.createFromParcel(parcel),
                    when(parcel.readInt() != 0) {
                        false -> null
                        true -> TicketService.CREATOR.createFromParcel(parcel)
                    },
                    when(parcel.readInt() != 0) {
                        false -> null
                        true -> TicketService.CREATOR.createFromParcel(parcel)
                    },
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<BasketTicketState?> {
                return arrayOfNulls(size)
            }
        }
    }
}

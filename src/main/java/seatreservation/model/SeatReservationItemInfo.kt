package seatreservation.model

import app.ui.util.AppLogger
import java.io.Serializable

/** The title of a seat reservation option row and the kind of information it stands for. */
data class SeatReservationItemInfo(
    val title: String?,
    val itemInfoType: AppLogger.ItemInfoType?
) : Serializable

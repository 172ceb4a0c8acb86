package dates

import com.selridex.app.model.UnavailableDatesData

/** Receives the dates on which no journeys can be booked, or a failure (its message may be null). */
interface UnavailableDatesListener {
    fun onSuccess(unavailableDatesData: UnavailableDatesData)
    fun onFailure(errorMessage: String?)
}

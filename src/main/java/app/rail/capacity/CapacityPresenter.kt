/*
 * Contract for starting capacity watches on a service or one train; exposes the last scheduledTime
 * and tocCode seen.
 */
package app.rail.capacity

import api.BasePresenter
import java.util.Date

interface CapacityPresenter: BasePresenter {
    val scheduledTime: Date?
    val tocCode: String?

    fun watchService(serviceId: String, trainId: String, serviceOnly: Boolean)
    fun watchTrain(train: String, date: Date, tocCode: String?)
}

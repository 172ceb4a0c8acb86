package deliverymodel

import app.deliveryoptions.DeliveryError

/** The load-at-station option can't be used: the row is shown disabled with this message. */
class ITSODeliveryDisabled(message: String?) : DeliveryError(message, 0)

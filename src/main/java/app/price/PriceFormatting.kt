package app.price

import com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice

/** This amount in pence as a price, e.g. 1250 gives "£12.50". */
fun Int.toFormattedPrice(): String = formatPrice(this)

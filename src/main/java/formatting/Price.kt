package formatting

/** A price in pounds as the fare screens show it, e.g. 12.5 → "£12.50". */
fun Double.formatPrice(): String = com.selridex.main.tabs.tickets.rail.selvodor.model.basket.formatPrice(this)

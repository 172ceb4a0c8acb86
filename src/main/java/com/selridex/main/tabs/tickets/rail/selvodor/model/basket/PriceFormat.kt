package com.selridex.main.tabs.tickets.rail.selvodor.model.basket

import java.util.Locale

/** A price in pence shown in pounds: 1250 gives "£12.50", 123456 gives "£1,234.56". */
fun formatPrice(pence: Int): String = formatPrice(pence / 100.0)

/** A price in pounds with two decimals: 7.5 gives "£7.50". */
fun formatPrice(pounds: Double): String = "£%,.2f".format(Locale.UK, pounds)

/** The same as formatPrice(pence), called on the pence. */
@JvmName("formatPence")
fun Int.formatPrice(): String = formatPrice(this)

/** The same as formatPrice(pounds), called on the pounds. */
@JvmName("formatPounds")
fun Double.formatPrice(): String = formatPrice(this)

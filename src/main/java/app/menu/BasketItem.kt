package app.menu

/** The expandable menu's top-level entry, as this package names it. */
typealias BasketItem = expandable.BasketItem

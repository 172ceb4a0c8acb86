package seatreservation.base

/** The expandable menu's child row, as this package names it. */
typealias BaseChildItem = expandable.BaseChildItem

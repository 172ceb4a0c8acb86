package travelcardmodel

/** A travelcard zone choice and which ticket times it allows. */
class Zone(
    val zoneName: String?,
    val isAnyTimeAllowed: Boolean,
    val isOffPeakAllowed: Boolean
)

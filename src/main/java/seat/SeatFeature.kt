package seat

/**
 * The seat attributes a reservation place or a seat-map seat can carry. code is the attribute code
 * the server sends (also found in a seat's data-seat-properties); analyticsName is the name the
 * seat-picker and seat-reservation analytics report.
 */
enum class SeatFeature(val code: String, val analyticsName: String) {
    AISLE("AISLE", "aisle"),
    WINDOW("WINDOW", "window"),
    BACKWARD("BACKWARD", "backward facing"),
    BACK("BACK", "back to back"),
    FORWARD("FORWARD", "forward facing"),
    FACE("FACE", "face to face"),
    NEAR_TOILET("NEAR_TOILET", "near toilet"),
    QUIET_COACH("QUIET_COACH", "quiet coach"),
    NEAR_LUGGAGE("NEAR_LUGGAGE", "near luggage"),
    POWER_SOCKET("POWER_SOCKET", "power socket"),
    TABLE("TABLE", "table"),
    AIRLINE("AIRLINE", "airline"),
    PRIORITY_SEAT("PRIORITY_SEAT", "priority seat"),
    RESTRICTED_VIEW("RESTRICTED_VIEW", "restricted view"),
    FREE_WIFI("FREE_WIFI", "free wifi");

    /** The seat-map value of this feature, as it appears in data-seat-properties. */
    val value: String get() = code

    /** The name the seat picker's success analytics report. */
    val label: String get() = analyticsName

    companion object {
        /**
         * Splits a seat's data-seat-properties (codes separated by spaces, commas or semicolons)
         * into (feature, value) pairs; a value no feature has pairs with null.
         */
        fun parse(properties: String): List<Pair<SeatFeature?, String>> =
            properties.split(' ', ',', ';')
                .map { it.trim() }
                .filter { it.isNotEmpty() }
                .map { value -> values().firstOrNull { it.code == value } to value }
    }
}

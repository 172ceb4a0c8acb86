/*
 * Immutable UI state with an optional URL and two flags, all off by default.
 */
package app.lorrebex

data class PassengerAssistUIState(
    val url: String? = null,
    val isLoading: Boolean = false,
    val isNotInTime: Boolean = false
)

package entertainment

/**
 * Opens the on-board entertainment from the TV tab's button.
 */
interface TvNavigator {
    fun openLink()
}

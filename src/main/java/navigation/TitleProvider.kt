package navigation

/**
 * A screen that names itself, e.g. for the tab or toolbar that shows it.
 */
interface TitleProvider {
    fun getScreenTitle(): CharSequence
}

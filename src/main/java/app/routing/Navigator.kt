package app.routing

/**
 * Screen-level navigation of an activity. BaseActivity calls [goBack] after each back press it
 * handles.
 */
interface Navigator {
    fun goBack()
}

package app.servicefilter

import app.mvp.Presenter

/**
 * Presenter for the service filter screen. Edited values live in SharedPreferences until save
 * copies them back.
 */
interface ServiceFilterPresenter : Presenter<ServiceFilterView> {
    /**
     * Saves the filter service selections
     */
    fun save()

    /**
     * Only closes the view. The edited values are not copied back to the stored filter map.
     */
    fun cancel()
}

/*
 * Presenter lifecycle: attaching sets the view then notifies; destroying clears the view.
 */
package app.mvp

interface Presenter<V : ErrorDisplay> {
    fun attachView(view: V) {
        setView(view)
        onViewAttached()
    }

    fun setView(view: V?)
    fun onDestroy() {
        setView(null)
    }
    fun onViewAttached() {}
    fun onStop() {}
}

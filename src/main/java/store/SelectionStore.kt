package store

/** Holds the current selection and tells its listeners when it changes. */
interface SelectionStore<T> {
    var data: T?

    fun addListener(listener: SelectionListener)

    fun removeListener(listener: SelectionListener)
}

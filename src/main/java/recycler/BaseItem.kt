package recycler

/** A row of a recycler list; the layout it names is also its view type. */
abstract class BaseItem {
    abstract fun layoutId(): Int
}

package listadapter

/** A row of the seat lists; its layout is its view type. */
abstract class ListItem {
    abstract fun getLayoutId(): Int
}

package app.ui.adapter

/** The one row holder of the lists, base.BaseViewHolder, under the name this package's files import. */
typealias BaseViewHolder<T> = base.BaseViewHolder<T>

// Stand-in for the futureplatforms recycler adapter library (not served here), under the package
// the code imports (recyclerview): BaseAdapterViewHolder, the holder that binds one row's data.
// It is the library's one holder class (com.futureplatforms.recyclerview): the same holders are
// handed to the adapters of both packages.
package recyclerview

typealias BaseAdapterViewHolder<T> = com.futureplatforms.recyclerview.BaseAdapterViewHolder<T>

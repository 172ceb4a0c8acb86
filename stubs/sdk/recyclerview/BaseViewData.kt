// Stand-in for the futureplatforms recycler adapter library (agency-internal, not served here),
// under the package the code imports (recyclerview): BaseViewData, an adapter row, which names
// the layout it is shown with. The layout id is the row's view type.
package recyclerview

interface BaseViewData {
    val layoutId: Int
}

// Stand-in for the futureplatforms recycler adapter library (com.futureplatforms.recyclerview,
// agency-internal, not served here): BaseAdapterItem, an adapter row, which names the layout it is
// shown with. The layout id is the row's view type.
package com.futureplatforms.recyclerview

interface BaseAdapterItem {
    val layoutId: Int
}

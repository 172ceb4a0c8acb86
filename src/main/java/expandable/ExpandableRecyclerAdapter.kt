package expandable

/** The expandable menu list adapter, as the bus add-on list names it. */
typealias ExpandableRecyclerAdapter<VH> = ExpandableAdapter<VH>

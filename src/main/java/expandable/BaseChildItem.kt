package expandable

/** A child row of an expandable menu group; childType is the row's view type. */
abstract class BaseChildItem(open var childType: Int) : ListItem

package expandable

/** A row of an expandable menu list: a group heading (BasketItem) or one of its children. */
interface ListItem

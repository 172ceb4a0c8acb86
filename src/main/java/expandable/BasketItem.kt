package expandable

/**
 * A top-level entry of the expandable menu lists (basket, delivery, seat and bike options): a group
 * heading with its child rows.
 */
interface BasketItem : ListItem {
    var children: List<BaseChildItem>
}

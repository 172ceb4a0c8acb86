package expandable

/** A group of the expandable menu: its heading (name) and the child rows shown under it. */
open class GroupItem(
    val name: String?,
    override var children: List<BaseChildItem>
) : BasketItem {
    /** The heading as the menu adapters read it. */
    val groupName: String? get() = name
}

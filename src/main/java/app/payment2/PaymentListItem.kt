package app.payment2

// viewType is the layout resource the item is inflated from
open class PaymentListItem(val viewType: Int)

/*
 * Five stateless singleton states; the presenter also uses them to stand for kinds of payment
 * button.
 */
package app.reviewyourorder2

sealed class PurchaseState {
    object IdleState : PurchaseState()
    object PendingState : PurchaseState()
    object ProcessingState : PurchaseState()
    object SucceededState : PurchaseState()
    object CancelledState : PurchaseState()
}

/*
 * Shared click handler that does nothing, for buttons needing no action.
 */
package ui.button

internal object ClickNoop : () -> Unit {
    override fun invoke() {}
}

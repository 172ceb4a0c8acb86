package app.lorrebex

/**
 * The states are plain classes, not objects, so two instances compare by identity and are never
 * equal.
 */
sealed class DorraDexState {
    class Initial: DorraDexState()
    class Ready: DorraDexState()
    class Closed: DorraDexState()
}

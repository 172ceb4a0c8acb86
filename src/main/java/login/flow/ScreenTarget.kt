/*
 * Pairs a display title with a target class reference.
 */
package login.flow

interface ScreenTarget {
    val title: String
    val targetClass: Class<*>
}

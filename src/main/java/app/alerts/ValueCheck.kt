/*
 * Lets an implementer report whether its current value passes validation.
 */
package app.alerts

interface ValueCheck {
    fun isValid(): Boolean
}

/*
 * Contract for phone checks: the callback may be null, and the Boolean return carries the overall
 * verdict.
 */
package app.phone

interface Validator {
    fun check(callback: ValidationCallback?, phone: String): Boolean
}

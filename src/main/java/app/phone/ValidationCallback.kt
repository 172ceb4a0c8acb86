/*
 * Receives the detailed PhoneNumberValidation that Validator.check computes.
 */
package app.phone

interface ValidationCallback {
    fun onResult(phone: PhoneNumberValidation)
}

/*
 * Turns a phone string into a PhoneNumberValidation, reports it to the optional callback, and
 * returns its overall verdict.
 */
package app.phone

class PhoneNumberValidator : Validator{

    private fun validate(phone: String?) = phone?.let {
                    // The second regex needs a 0 or + followed by 10–12 digits, so "07123456789"
                    // passes.
                    PhoneNumberValidation(it.contains(".*^[+|0].*".toRegex()), it.contains("^[0+]\\d{10,12}$".toRegex()))
                } ?: PhoneNumberValidation.empty

    override fun check(callback: ValidationCallback?, phoneNumber: String): Boolean {
        val checkPhone: PhoneNumberValidation = validate(phoneNumber)
        callback?.onResult(checkPhone)

        return checkPhone.isValid()
    }

}

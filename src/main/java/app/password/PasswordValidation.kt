package app.password

/**
 * Holds the results of six separate password rules; isValid is true only when all six are true.
 */
data class PasswordValidation(

        val atLeastOneLowerCase: Boolean,
        val atLeastOneUpperCase: Boolean,
        val atLeastOneNumber: Boolean,
        val validateSpecialCharacters: Boolean,
        val notEqualToNameOrEmail: Boolean,
        val isLengthValid: Boolean
) {

    val isValid: Boolean
        get() = atLeastOneLowerCase &&
                atLeastOneUpperCase &&
                atLeastOneNumber &&
                validateSpecialCharacters &&
                notEqualToNameOrEmail &&
                isLengthValid

    companion object {
        /**
         * Every rule is false here, so empty.isValid is false.
         */
        val empty: PasswordValidation = PasswordValidation(false, false, false, false, false, false)
    }
}
